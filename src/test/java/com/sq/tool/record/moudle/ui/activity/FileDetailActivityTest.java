package com.sq.tool.record.moudle.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.idst.nui.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sq.tool.record.R;
import com.sq.tool.record.StandInBackend;
import com.sq.tool.record.data.bean.FileType;
import com.sq.tool.record.data.bean.XScene;
import com.sq.tool.record.data.bean.XjSentence;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.data.sp.Profile;
import com.sq.tool.record.databinding.SqActivityFileItemDetailBinding;
import com.sq.tool.record.db.DbManager;
import com.sq.tool.record.moudle.tool.FileUtils;
import com.sq.tool.record.moudle.tool.ffmpeg.TestAudio;
import com.sq.tool.record.moudle.tool.TimeTool;
import com.sq.tool.record.moudle.ui.activity.takevip.PayVipActivity;
import com.sq.tool.record.network.req.auth.GetIdentifyScenesRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The file detail screen, opened the way the lists open it (FileDetailActivity.start) on a recording saved as the
 * app saves one: an mp3, its .txt and _sentence.txt beside it, and a FileItem row.
 */
@RunWith(RobolectricTestRunner.class)
public class FileDetailActivityTest {

    private static final long RECORDING_MS = 30000;

    @Rule
    public StandInBackend standIn = new StandInBackend();

    private Application app;
    private ActivityController<FileDetailActivity> controller;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // The host's MediaPlayer reads no file: it answers the recording's length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo((int) RECORDING_MS, 0));
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void shareAsLinkUploadsTheRecordingAndSharesItsLink() throws Exception {
        standIn.backend().trustOwnCertificate();
        System.setProperty("sq.record.upload", standIn.backend().uploadHost());
        try {
            FileItem item = saveRecording("meeting", tone(), "First point.");
            standIn.logIn("13600002222");
            FileDetailActivity screen = open(item, false);

            screen.onShareSelectDialogMore(item);
            Intent[] started = new Intent[1];
            waitFor(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);

            String text = started[0].<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(text, text.endsWith(".mp3") && text.contains(standIn.backend().baseUrl() + "/media/share-guid_"));
        } finally {
            System.clearProperty("sq.record.upload");
        }
    }

    @Test
    public void savedRecordingShowsItsTranscript() throws Exception {
        FileItem item = saveRecording("meeting", tone(), "First point. Second point.");

        FileDetailActivity screen = open(item, false);

        assertEquals("First point. Second point.", binding(screen).transcriberEdit.getText().toString().trim());
        assertEquals("meeting", binding(screen).detailTitle.getText().toString());
        assertTrue(binding(screen).scrollViewRecord.isShown());
        assertTrue(binding(screen).scrollViewRecord.getHeight() > binding(screen).getRoot().getHeight() / 3);
    }

    @Test
    public void playAndTenSecondStepsMoveThePosition() throws Exception {
        FileDetailActivity screen = open(saveRecording("lecture", tone(), "Some words."), false);
        SqActivityFileItemDetailBinding binding = binding(screen);
        ViewGroup playRow = (ViewGroup) binding.startPauseBtn.getParent();
        int play = playRow.indexOfChild(binding.startPauseBtn);

        binding.startPauseBtn.performClick();
        waitFor(() -> screen.getViewModel().isPlaying());
        playRow.getChildAt(play + 1).performClick();
        idle();
        assertEquals("00:10", binding.duration2.getText().toString());

        playRow.getChildAt(play + 1).performClick();
        playRow.getChildAt(play - 1).performClick();
        idle();
        assertEquals("00:10", binding.duration2.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals("00:15", binding.duration2.getText().toString());
    }

    @Test
    public void transcribingAFileWithNoTextFillsTheTranscript() throws Exception {
        assertTrue(CommonUtils.copyAssetsData(app));
        cacheScenesAsTheHomeScreenDoes();
        FileItem item = saveRecording("interview", speech(), null);
        logInAsVip("13600001111");

        FileDetailActivity screen = open(item, false);
        assertEquals("", binding(screen).transcriberEdit.getText().toString());
        assertTrue(binding(screen).audioTranscriberLayout.isShown());
        assertFalse(binding(screen).audioVipTranscriberLayout.isShown());
        binding(screen).audioTranscriberLayout.getChildAt(0).performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        clickText(picker, "确定");

        waitFor(() -> !binding(screen).transcriberEdit.getText().toString().isEmpty());
        String transcript = binding(screen).transcriberEdit.getText().toString().toLowerCase(Locale.ROOT);
        List<String> heard = new ArrayList<>();
        for (String word : Arrays.asList("want", "go", "home", "thank", "very", "much")) {
            if (transcript.contains(word)) {
                heard.add(word);
            }
        }
        assertTrue(transcript, heard.size() >= 3);
        String base = item.getMp3FilePath().substring(0, item.getMp3FilePath().lastIndexOf(".mp3"));
        assertEquals(transcript.trim(), FileUtils.readFileOnLine(base + ".txt").toLowerCase(Locale.ROOT).trim());
    }

    @Test
    public void transcribingWithNoScenesCachedFetchesThemIntoThePicker() throws Exception {
        logInAsVip("13600004444");
        FileDetailActivity screen = open(saveRecording("memo", tone(), null), false);

        binding(screen).audioTranscriberLayout.getChildAt(0).performClick();
        waitFor(() -> !Profile.get(app).getDataList(app, "scenes", XScene.class).isEmpty());
        idle();
        ArrayList<View> scenes = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(scenes, "普通话", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, scenes.size());
    }

    @Test
    public void editedTextIsSavedToTheTranscriptFile() throws Exception {
        FileItem item = saveRecording("notes", tone(), "Buy milk.");
        FileDetailActivity screen = open(item, true);
        SqActivityFileItemDetailBinding binding = binding(screen);

        binding.editorBtn.performClick();
        idle();
        assertEquals(View.VISIBLE, binding.keyboardTopLayout.getVisibility());
        binding.transcriberEdit.getText().insert("Buy milk.".length(), " Buy bread.");
        binding.btnFinish.performClick();
        idle();

        assertEquals(View.GONE, binding.keyboardTopLayout.getVisibility());
        assertEquals("Buy milk. Buy bread.", FileUtils.readFileOnLine(item.getTranslateResultPath()).trim());
    }

    @Test
    public void deletingAndReplacingASelectionIsSavedToTheTranscriptFile() throws Exception {
        FileItem item = saveRecording("notes", tone(), "Buy milk.", " Buy eggs.");
        FileDetailActivity screen = open(item, true);
        SqActivityFileItemDetailBinding binding = binding(screen);

        binding.editorBtn.performClick();
        idle();
        // a tap in the text a moment later, after which the screen follows each edit in the sentences
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        binding.transcriberEdit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        binding.transcriberEdit.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
        binding.transcriberEdit.getText().delete("Buy ".length(), "Buy milk. Buy ".length());
        idle();
        binding.transcriberEdit.getText().replace(0, "Buy".length(), "Get");
        idle();
        binding.btnFinish.performClick();
        idle();

        assertEquals("Get eggs.", binding.transcriberEdit.getText().toString().trim());
        assertEquals("Get eggs.", FileUtils.readFileOnLine(item.getTranslateResultPath()).trim());
    }

    @Test
    public void addingATagWritesTheTagFile() throws Exception {
        FileItem item = saveRecording("call", tone(), "Hello there.");
        FileDetailActivity screen = open(item, false);
        SqActivityFileItemDetailBinding binding = binding(screen);
        ViewGroup playRow = (ViewGroup) binding.startPauseBtn.getParent();

        binding.startPauseBtn.performClick();
        waitFor(() -> screen.getViewModel().isPlaying());
        playRow.getChildAt(playRow.indexOfChild(binding.startPauseBtn) + 1).performClick();
        idle();
        binding.handsetIcon.performClick();
        idle();

        File tagFile = new File(item.getMp3FilePath().replace(".mp3", "_tag.txt"));
        assertTrue(tagFile.exists());
        List<Map<String, String>> tags = new Gson().fromJson(
                new String(Files.readAllBytes(tagFile.toPath()), StandardCharsets.UTF_8),
                new TypeToken<List<Map<String, String>>>() {
                }.getType());
        assertEquals(1, tags.size());
        assertEquals("00:10", TimeTool.formatDurationMillionSecond2(Long.parseLong(tags.get(0).get("tag_time"))));
        assertEquals(tagFile.getPath(), DbManager.getInstance().getFileItem(item.getId()).getExtJson2());
    }

    @Test
    public void translateCopyAndTranscribeSendANonVipUserToThePlans() throws Exception {
        standIn.logIn("13600001111");
        FileDetailActivity screen = open(saveRecording("memo", tone(), null), false);

        assertFalse(binding(screen).audioTranscriberLayout.isShown());
        assertTrue(binding(screen).audioVipTranscriberLayout.isShown());
        binding(screen).audioVipTranscriberLayout.getChildAt(0).performClick();
        idle();
        assertEquals(PayVipActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        binding(screen).operation1.performClick();
        idle();
        assertEquals(PayVipActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        binding(screen).operation3.performClick();
        idle();
        assertEquals(PayVipActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, binding(screen).translateResult.getVisibility());
        assertFalse(clipboard().hasPrimaryClip());
    }

    @Test
    public void translatingShowsTheStandInsAnswerBelowTheTranscript() throws Exception {
        logInAsVip("13600002222");
        FileDetailActivity screen = open(saveRecording("talk", tone(), "Good morning."), false);

        translateInto(screen, "英文");

        assertEquals(View.VISIBLE, binding(screen).translateResult.getVisibility());
        assertEquals("[未翻译] Good morning.", binding(screen).translateResultEdit.getText().toString());
    }

    @Test
    public void copyingTakesTheTranscriptOrTheChosenTranslation() throws Exception {
        logInAsVip("13600003333");
        FileDetailActivity screen = open(saveRecording("plan", tone(), "Ship on Friday."), false);

        binding(screen).operation3.performClick();
        idle();
        assertEquals("Ship on Friday.", clipboard().getPrimaryClip().getItemAt(0).getText().toString());

        translateInto(screen, "中文");
        binding(screen).operation3.performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.type_2).performClick();
        idle();
        assertEquals("[未翻译] Ship on Friday.", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** VIP on the stand-in's side only: the app learns it from the SMS login's answer. */
    private void logInAsVip(String phone) {
        standIn.backend().register(phone).vip = "2";
        standIn.logIn(phone);
    }

    /** Operation 1 opens the language list that /home/translation-list served; a tap on a language translates. */
    private static void translateInto(FileDetailActivity screen, String language) {
        binding(screen).operation1.performClick();
        idle();
        RecyclerView languages = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        languages.measure(0, 0);
        languages.layout(0, 0, 1000, 1000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < languages.getChildCount(); i++) {
            titles.add(((TextView) languages.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        assertEquals(Arrays.asList("中文", "英文"), titles);
        languages.getChildAt(titles.indexOf(language)).performClick();
        idle();
    }

    private ClipboardManager clipboard() {
        return (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /** The mp3, transcript and sentence files and the row, as the app writes them (TxtToVoiceModel's naming). */
    private FileItem saveRecording(String name, File audio, String text, String... moreSentences) throws IOException {
        String mp3Path = FileUtils.getImportFilePath(app, name + ".mp3");
        Files.copy(audio.toPath(), new File(mp3Path).toPath());
        String base = mp3Path.substring(0, mp3Path.lastIndexOf(".mp3"));
        FileItem item = new FileItem();
        item.setFileName(name);
        item.setMp3FilePath(mp3Path);
        item.setFileSize(FileUtils.getFormatFilesLongSize(new File(mp3Path)));
        item.setCreateTime(System.currentTimeMillis());
        item.setFileType(FileType.AUDIO_IMPORT);
        if (text != null) {
            List<String> texts = new ArrayList<>(Arrays.asList(moreSentences));
            texts.add(0, text);
            List<XjSentence> sentences = new ArrayList<>();
            for (String words : texts) {
                XjSentence sentence = new XjSentence();
                sentence.setSentence(words);
                sentence.setStartTime(0);
                sentence.setEndTime(RECORDING_MS);
                sentence.setSentenceId(String.valueOf(sentences.size() + 1));
                sentences.add(sentence);
            }
            FileUtils.saveTxt2File(String.join("", texts), new File(base + ".txt"));
            FileUtils.saveTxt2File(new Gson().toJson(sentences), new File(base + "_sentence.txt"));
            item.setTranslateResultPath(base + ".txt");
            item.setSentencesPath(base + "_sentence.txt");
        }
        long id = DbManager.getInstance().insert(item);
        return DbManager.getInstance().getFileItem(id);
    }

    /** Started from a screen, as the lists start it. */
    private FileDetailActivity open(FileItem item, boolean itemOnclick) {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        FileDetailActivity.start(list, item, false);
        Intent intent = shadowOf(list).getNextStartedActivity();
        intent.putExtra("item_onclick", itemOnclick);
        controller = Robolectric.buildActivity(FileDetailActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    private static SqActivityFileItemDetailBinding binding(FileDetailActivity screen) {
        return screen.binding();
    }

    private void cacheScenesAsTheHomeScreenDoes() throws InterruptedException {
        new GetIdentifyScenesRequest().postRequest(new GetIdentifyScenesRequest.GetInentifyScenesback() {
            @Override
            public void GetIdentifyScenesComplete(List<XScene> scenes) {
                Profile.get(app).setDataList(app, "scenes", scenes);
            }

            @Override
            public void GetIdentifyScenesFail(String message) {
            }
        });
        waitFor(() -> !Profile.get(app).getDataList(app, "scenes", XScene.class).isEmpty());
    }

    private File tone() throws IOException, InterruptedException {
        return TestAudio.writeMp3(File.createTempFile("tone", ".mp3"), RECORDING_MS / 1000);
    }

    private File speech() throws IOException, InterruptedException {
        File wav = File.createTempFile("speech", ".wav");
        run("espeak-ng", "-m", "-v", "en-us+f3", "-s", "150", "-w", wav.getPath(),
                "<speak>I want to go home now. <break time=\"2s\"/> Thank you very much.</speak>");
        File mp3 = File.createTempFile("speech", ".mp3");
        run("ffmpeg", "-v", "error", "-y", "-i", wav.getPath(), "-ar", "16000", "-ac", "1", mp3.getPath());
        return mp3;
    }

    private static void run(String... command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IOException(String.join(" ", command) + " failed");
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; the player and the transcriber work on other threads. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 120000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }

    private static void clickText(Dialog dialog, String text) {
        assertNotNull(dialog);
        ArrayList<View> views = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
        idle();
    }
}
