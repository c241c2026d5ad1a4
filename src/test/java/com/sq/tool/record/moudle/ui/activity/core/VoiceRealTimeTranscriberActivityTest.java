/*
 * Drives the recording screen end to end under Robolectric. A Microphone feeds ShadowAudioRecord
 * with speech made by espeak-ng and ffmpeg, and a BackendStandIn server on a local URL answers the
 * app's requests. Each test opens the recorder from Home's header and uses await to poll its
 * state, advancing the main looper and real time together. The tests cover three flows: record
 * then save, the one-minute limit without VIP, and the scene picker. setUp clears the static
 * double-tap time and sets the base-URL properties before any activity is built. tearDown clears
 * the shared audio source and stops the server.
 */
package com.sq.tool.record.moudle.ui.activity.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sq.tool.record.data.bean.FileType;
import com.sq.tool.record.data.bean.XScene;
import com.sq.tool.record.data.bean.XjSentence;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.data.sp.Profile;
import com.sq.tool.record.db.DbManager;
import com.sq.tool.record.moudle.ui.activity.FileDetailActivity;
import com.sq.tool.record.moudle.ui.activity.main.MainCenterActivity;
import com.sq.tool.record.moudle.ui.activity.takevip.PayVipActivity;
import com.sq.tool.record.moudle.ui.dialog.TranscriberNoticeDialog;
import com.sq.tool.record.moudle.ui.fragment.home.HomeFragment;
import com.sq.tool.record.moudle.ui.util.ClickUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import backend.BackendStandIn;

/** The recording screen, opened from Home: live text while recording, and a save that lands in the library. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRealTimeTranscriberActivityTest {

    /**
     * Holds the synthesized WAV and PCM files for one test and is deleted after it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Started fresh for each test; actionLog collects what the app reports.
     */
    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        // The double-tap guard's last tap is static: one from an earlier test in this JVM is no tap of this one.
        Field lastClickTime = ClickUtils.class.getDeclaredField("lastClickTime");
        lastClickTime.setAccessible(true);
        lastClickTime.setLong(null, 0);
        // The URL properties below read backend.baseUrl(), so the server has to be running first.
        backend = BackendStandIn.start(0);
        // These are set before MainCenterActivity is built, so every request the screens make goes
        // to this server.
        System.setProperty("sq.record.api", backend.baseUrl());
        System.setProperty("sq.record.web", backend.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // Granting these up front means recording and saving run without a permission prompt
        // interrupting the flow.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopBackend() {
        // The audio source is static in ShadowAudioRecord. Without clearing it, the next test
        // would read this test's Microphone.
        ShadowAudioRecord.clearSource();
        backend.stop();
    }

    /** The host's microphone: the speech, then silence, at the pace of 16 kHz mono 16-bit audio. */
    private static class Microphone implements ShadowAudioRecord.AudioRecordSource {
        private final byte[] speech;
        /**
         * A byte count that runs across reads, so the speech plays once and every later byte is
         * silence.
         */
        private long position;

        Microphone(byte[] speech) {
            this.speech = speech;
        }

        @Override
        public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
            for (int i = 0; i < sizeInBytes; i++, position++) {
                // Past the end of the speech every byte is zero, which is silence in 16-bit PCM.
                audioData[offsetInBytes + i] = position < speech.length ? speech[(int) position] : 0;
            }
            try {
                // 16,000 samples per second at 2 bytes each is 32,000 bytes per second. A
                // 3,200-byte read sleeps 100 ms, so audio arrives at its real pace.
                Thread.sleep(sizeInBytes * 1000L / 32000);
            } catch (InterruptedException e) {
                // Sets the interrupt flag again so the recording thread can still see that it was
                // interrupted.
                Thread.currentThread().interrupt();
            }
            // Always reports a full buffer, so the recorder never reaches an end of input.
            return sizeInBytes;
        }
    }

    /**
     * Turns text into raw PCM in the format Microphone plays. espeak-ng writes a WAV, then ffmpeg
     * resamples it to 16 kHz mono, signed 16-bit little-endian, with no header. Both tools must be
     * on the PATH. -y overwrites any earlier output.
     */
    private byte[] speech(String text) throws Exception {
        File wav = new File(folder.getRoot(), "speech.wav");
        File pcm = new File(folder.getRoot(), "speech.pcm");
        run("espeak-ng", "-v", "en-us", "-s", "130", "-w", wav.getPath(), text);
        run("ffmpeg", "-v", "error", "-y", "-i", wav.getPath(), "-ar", "16000", "-ac", "1", "-f", "s16le", pcm.getPath());
        return Files.readAllBytes(pcm.toPath());
    }

    private static void run(String... command) throws Exception {
        // Fails the test, with the command line as the message, when a tool exits nonzero.
        // inheritIO sends the tool's output to the test log.
        assertEquals(String.join(" ", command), 0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }

    private static void await(String what, long timeoutMillis, Callable<Boolean> condition) throws Exception {
        // Each round advances the main looper 50 ms and sleeps 50 ms. A 10,000 ms timeout
        // therefore allows about 200 checks before the assertion fails.
        long end = System.nanoTime() + timeoutMillis * 1_000_000L;
        while (!condition.call()) {
            assertTrue(what, System.nanoTime() < end);
            // The app's clock follows the real one, as the taps' double-click guard and the trial timer read it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private static HomeFragment home(MainCenterActivity main) {
        // Takes the first HomeFragment the main activity holds. get() throws if Home has not been
        // added.
        return (HomeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof HomeFragment).findFirst().get();
    }

    @Test
    public void recordingShowsLiveTextAndSaveStoresTheRecordingAndOpensItsDetailScreen() throws Exception {
        // The source has to be in place before recording starts, or the recorder reads no speech.
        ShadowAudioRecord.setSource(new Microphone(speech("Thank you very much.")));
        MainCenterActivity main = Robolectric.buildActivity(MainCenterActivity.class).setup().get();
        VoiceRealTimeTranscriberActivity recorder = openRecorderFromHome(main);
        Intent opened = recorder.getIntent();
        recorder.binding().ivRecordBtn.performClick();
        // The checkbox turns on once recording is running.
        await("recording did not start", 10000, () -> recorder.binding().cbRecordBtn.isChecked());
        // The first recognized sentence can take a while. It comes back through the backend and
        // the recognizer pipeline, hence the long timeout.
        await("no sentence heard", 60000, () -> recorder.getViewModel().transcriberResult.getValue() != null);
        String liveText = recorder.binding().transcriberEdit.getText().toString().trim();
        assertFalse(liveText.isEmpty());

        recorder.binding().btnAddTag.performClick();
        recorder.binding().saveBtn.performClick();
        // Saving encodes the MP3 and writes the text files before the screen finishes, so this
        // waits for isFinishing.
        await("the recording was not saved", 60000, recorder::isFinishing);

        ShadowActivity shadowRecorder = shadowOf(recorder);
        assertEquals(Activity.RESULT_OK, shadowRecorder.getResultCode());
        // The saved item comes back in the result intent under "file_item". Its id is then looked
        // up in the database to check the stored row, not the copy.
        FileItem item = (FileItem) shadowRecorder.getResultIntent().getSerializableExtra("file_item");
        FileItem stored = DbManager.getInstance().getFileItem(item.getId());
        assertEquals(FileType.RECORD_AND_TRANSLATING, stored.getFileType());
        File mp3 = new File(stored.getMp3FilePath());
        assertTrue(mp3.getName().endsWith(".mp3"));
        assertTrue(mp3.length() > 0);
        // The save writes the text and its sentences as they stand when it ends; a sentence heard after Save may be in them.
        String text = new String(Files.readAllBytes(new File(stored.getTranslateResultPath()).toPath()), StandardCharsets.UTF_8);
        List<XjSentence> sentences = new Gson().fromJson(new String(Files.readAllBytes(new File(stored.getSentencesPath()).toPath()),
                StandardCharsets.UTF_8), new TypeToken<List<XjSentence>>() { }.getType());
        // The text file is exactly the sentences joined without separators, so the two saved files
        // agree.
        assertEquals(sentences.stream().map(XjSentence::getSentence).collect(Collectors.joining()), text);
        // The live text began before Save, so it starts with the first saved sentence even if more
        // were heard afterwards.
        assertTrue(liveText.startsWith(sentences.get(0).getSentence().trim()));
        // The file at extJson2 must hold more than an empty JSON array.
        assertFalse(new String(Files.readAllBytes(new File(stored.getExtJson2()).toPath()), StandardCharsets.UTF_8).equals("[]"));
        // The save is reported to the backend asynchronously, so this polls briefly.
        await("the save was not logged", 5000, () -> !backend.actionLog.isEmpty());

        // Hands the recorder's result back to Home as if the screen had returned. Main reacts by
        // opening FileDetailActivity for the same id, with translator_save set.
        shadowOf(main).receiveResult(opened, shadowRecorder.getResultCode(), shadowRecorder.getResultIntent());
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(FileDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getBooleanExtra("translator_save", false));
        assertEquals(item.getId(), ((FileItem) detail.getSerializableExtra("file_item")).getId());
    }

    /**
     * Taps Home's record icon and checks which activity main started for a result. It then builds
     * the recorder from that same intent so its extras match what Home sent.
     */
    private static VoiceRealTimeTranscriberActivity openRecorderFromHome(MainCenterActivity main) {
        home(main).binding().head.recordTranslateImg.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(VoiceRealTimeTranscriberActivity.class.getName(), opened.intent.getComponent().getClassName());
        VoiceRealTimeTranscriberActivity recorder = Robolectric.buildActivity(VoiceRealTimeTranscriberActivity.class, opened.intent).setup().get();
        // A moment passes before the first tap, as the double-tap guard needs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return recorder;
    }

    @Test
    public void withoutVipRecordingStopsAfterItsMinuteAndOffersVip() throws Exception {
        // Empty speech means the microphone sends only silence, so nothing is transcribed and only
        // the timer matters.
        ShadowAudioRecord.setSource(new Microphone(new byte[0]));
        MainCenterActivity main = Robolectric.buildActivity(MainCenterActivity.class).setup().get();
        VoiceRealTimeTranscriberActivity recorder = openRecorderFromHome(main);
        recorder.binding().ivRecordBtn.performClick();
        await("recording did not start", 10000, () -> recorder.binding().cbRecordBtn.isChecked());

        // 61 seconds of looper time passes the one-minute limit without the real wait. The trial
        // timer runs on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

        assertFalse(recorder.binding().cbRecordBtn.isChecked());
        assertEquals(PayVipActivity.class.getName(), shadowOf(recorder).getNextStartedActivity().getComponent().getClassName());
        // Tapping record again after the limit does not restart recording. It shows
        // TranscriberNoticeDialog.
        recorder.binding().cbRecordBtn.performClick();
        assertFalse(recorder.binding().cbRecordBtn.isChecked());
        assertTrue(ShadowDialog.getLatestDialog() instanceof TranscriberNoticeDialog);
    }

    @Test
    public void theScenePickerOffersTheScenesHomeCachedAndTheChoiceIsKept() throws Exception {
        MainCenterActivity main = Robolectric.buildActivity(MainCenterActivity.class).setup().get();
        Profile profile = Profile.get(main);
        // Home loads the scenes from the backend and caches them in Profile under "scenes". The
        // picker reads that cache, so the test waits for it.
        await("scenes not cached", 5000, () -> !profile.getDataList(main, "scenes", XScene.class).isEmpty());
        VoiceRealTimeTranscriberActivity recorder = openRecorderFromHome(main);

        ((View) recorder.binding().sceneName.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<ListView> columns = new ArrayList<>();
        // The columns are gathered depth-first, so their order in the list follows their order in
        // the picker's view tree.
        collectListViews(picker.getWindow().getDecorView(), columns);
        assertEquals("普通话", textOfItem(columns.get(0), 0));
        // Choosing position 1 in the second column refills the third column, which is read after
        // idling the looper.
        columns.get(1).performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("英语通用", textOfItem(columns.get(2), 0));
        ArrayList<View> confirm = new ArrayList<>();
        // The confirm button is found by its label because the test has no id for it.
        picker.getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The shown name joins the first and third columns' choices with " | ".
        assertEquals("普通话 | 英语通用", recorder.binding().sceneName.getText().toString());
        // Confirming also stores the chosen scene in Profile, so it is still there on the next
        // visit.
        assertEquals("english", profile.getSceneData().getAppKey());
    }

    private static void collectListViews(View view, List<ListView> found) {
        // A ListView is collected and not descended into, so its own rows are never scanned.
        if (view instanceof ListView) {
            found.add((ListView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectListViews(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    private static String textOfItem(ListView listView, int position) {
        // Asks the adapter for a new row view, so no layout pass is needed. It assumes each row is
        // a TextView; the cast fails otherwise.
        return ((TextView) listView.getAdapter().getView(position, null, listView)).getText().toString();
    }
}
