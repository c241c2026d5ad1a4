/*
 * Runs the app's media requests end to end against a BackendStandIn started afresh for each test.
 * Setup points the sq.record.api, sq.record.tts and sq.record.upload system properties at it, and
 * teardown clears them again. Every request answers through a callback that fills a list owned by
 * the test. waitFor polls such a list while pumping the main looper, so callbacks posted there get
 * delivered. download fetches a returned address through FileDownloadMgr, so each result can be
 * read back and compared with what was sent.
 */
package com.sq.tool.record.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.sq.tool.record.data.bean.XjSentence;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.moudle.tool.FileUtils;
import com.sq.tool.record.moudle.tool.TimeTool;
import com.sq.tool.record.moudle.ui.activity.txt2voice.Txt2VoiceConfig;
import com.sq.tool.record.moudle.ui.activity.txt2voice.TxtToVoiceModel;
import com.sq.tool.record.moudle.ui.util.FileConfigManager;
import com.sq.tool.record.network.config.NetworkConfig;
import com.sq.tool.record.network.download.FileDownloadMgr;
import com.sq.tool.record.network.req.auth.AliTokenRequest;
import com.sq.tool.record.network.req.data.AliToken;
import com.sq.tool.record.network.req.data.VoiceBgm;
import com.sq.tool.record.network.req.share.SharePdfReq;
import com.sq.tool.record.network.req.share.ShareTokenReq;
import com.sq.tool.record.network.req.share.ShareUrlReq;
import com.sq.tool.record.network.req.share.ShareWordReq;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.Reference;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

/**
 * The backend's media jobs, through the app's own requests against the backend stand-in: text to speech, Word and PDF
 * export of a transcript, and a recording shared as a link.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendMediaTest {

    private BackendStandIn backend;
    private Activity activity;

    @Before
    public void startBackend() throws IOException {
        backend = BackendStandIn.start(0);
        backend.trustOwnCertificate();
        // Set before the activity is built, so these addresses are already in place for anything
        // created from here on.
        System.setProperty("sq.record.api", backend.baseUrl());
        System.setProperty("sq.record.tts", backend.baseUrl());
        System.setProperty("sq.record.upload", backend.uploadHost());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopBackend() {
        backend.stop();
        // Cleared so that a later test in the same JVM does not inherit this test's backend
        // addresses.
        System.clearProperty("sq.record.api");
        System.clearProperty("sq.record.tts");
        System.clearProperty("sq.record.upload");
    }

    @Test
    public void typedTextIsSpokenOverTheMusicAndSavedWithItsSentences() throws Exception {
        // speechModel first fetches a speech token, so a synthesis request can only start once
        // that exchange has succeeded.
        TxtToVoiceModel model = speechModel();
        Txt2VoiceConfig config = new Txt2VoiceConfig();
        config.setContent("今天天气很好。我们去公园散步吧！");
        VoiceBgm music = new VoiceBgm();
        music.setPath(backend.baseUrl() + "/media/bgm-light.mp3");
        config.setBgm(music);
        config.setSpeakerDelay(1);

        // The output is a .wav under the import path, named from the current time so that runs do
        // not overwrite each other.
        String outPutPath = FileUtils.getImportFilePath(activity, "语音合成" + TimeTool.getSaveFileName() + ".wav");
        // requestDoSave answers asynchronously: fileSuccess holds null until the save ends, which
        // is what waitFor watches for.
        model.requestDoSave("天气", config, outPutPath, activity);
        waitFor(() -> model.fileSuccess.getValue() != null);

        FileItem saved = model.fileSuccess.getValue();
        assertEquals("天气", saved.getFileName());
        assertTrue(new File(saved.getMp3FilePath()).length() > 0);
        // The transcript file must hold the typed content unchanged.
        assertEquals("今天天气很好。我们去公园散步吧！", FileUtils.readFileOnLine(saved.getTranslateResultPath()).trim());
        List<XjSentence> sentences = new Gson().fromJson(FileUtils.readFileOnLine(saved.getSentencesPath()),
                new TypeToken<List<XjSentence>>() { }.getType());
        // The content splits into two sentences at 。 and ！, and each sentence keeps its closing
        // mark.
        assertEquals(2, sentences.size());
        assertEquals("今天天气很好。", sentences.get(0).getSentence());
        assertEquals("我们去公园散步吧！", sentences.get(1).getSentence());
        // With setSpeakerDelay(1) the first sentence is expected to start at 1000 rather than 0.
        assertEquals(1000, sentences.get(0).getStartTime());
        // Sentences must not overlap, and the second must have a positive length.
        assertTrue(sentences.get(0).getEndTime() <= sentences.get(1).getStartTime());
        assertTrue(sentences.get(1).getStartTime() < sentences.get(1).getEndTime());
    }

    @Test
    public void emptyTextIsRefused() throws Exception {
        TxtToVoiceModel model = speechModel();
        Txt2VoiceConfig config = new Txt2VoiceConfig();
        config.setContent("");

        // Empty content must still be answered: waitFor stops on any non-null value, so the
        // expected answer is an empty address, while a null would time out after 60 s.
        model.requestTextToVoiceForTry(config);
        waitFor(() -> model.tryResultUrl.getValue() != null);

        assertEquals("", model.tryResultUrl.getValue());
    }

    @Test
    public void transcriptExportsToWordAndPdfThatHoldItsWords() throws Exception {
        File transcript = new File(activity.getFilesDir(), "会议.txt");
        Files.write(transcript.toPath(), "会议纪要\n项目进度按计划推进, release on Friday.".getBytes(StandardCharsets.UTF_8));
        List<String> addresses = new ArrayList<>();

        // The Word and PDF requests run at the same time, so their answers can arrive in either
        // order.
        new ShareWordReq().postRequest(transcript, new ShareWordReq.ShareWordCallback() {
            @Override
            public void onGetWordUrlComplete(String wordUrl) {
                addresses.add(wordUrl);
            }

            @Override
            public void onGetWordRulFail(String msg) {
                fail(msg);
            }
        });
        new SharePdfReq().postRequest(transcript, new SharePdfReq.SharePdfCallback() {
            @Override
            public void onGetPdfUrlComplete(String pdfUrl) {
                addresses.add(pdfUrl);
            }

            @Override
            public void onGetPdfRulFail(String msg) {
                fail(msg);
            }
        });
        waitFor(() -> addresses.size() == 2);
        // Each address is picked by its extension, because the order of arrival is not fixed.
        String docxUrl = addresses.get(0).endsWith(".docx") ? addresses.get(0) : addresses.get(1);
        String pdfUrl = addresses.get(0).endsWith(".pdf") ? addresses.get(0) : addresses.get(1);
        // Each file is downloaded into the app's Word or PDF cache folder under the transcript's
        // name.
        File docx = download(docxUrl, FileConfigManager.getWordCacheFilePath() + File.separator + "会议.docx");
        File pdf = download(pdfUrl, FileConfigManager.getPdfCacheFilePath() + File.separator + "会议.pdf");

        // Apache POI reads the .docx back; the text must hold both the title line and the mixed
        // Chinese and English line, and the assertion message shows what was extracted.
        try (XWPFDocument document = new XWPFDocument(new FileInputStream(docx))) {
            String text = new XWPFWordExtractor(document).getText();
            assertTrue(text, text.contains("会议纪要") && text.contains("项目进度按计划推进, release on Friday."));
        }
        // PDFBox extracts the PDF's text for the same two checks.
        try (PDDocument document = Loader.loadPDF(pdf)) {
            String text = new PDFTextStripper().getText(document);
            assertTrue(text, text.contains("会议纪要") && text.contains("项目进度按计划推进, release on Friday."));
        }
    }

    @Test
    public void recordingUploadsAndComesBackAsALink() throws Exception {
        // 48,000 bytes from a Random seeded with 7: the same on every run, and compared byte for
        // byte after the round trip.
        byte[] audio = new byte[48_000];
        new Random(7).nextBytes(audio);
        File recording = new File(activity.getFilesDir(), "录音.mp3");
        Files.write(recording.toPath(), audio);
        FileItem item = new FileItem();
        item.setMp3FilePath(recording.getPath());
        List<String> tokens = new ArrayList<>();
        List<String> links = new ArrayList<>();
        ShareUrlReq.ShareUrlReqCallback linkCallback = new ShareUrlReq.ShareUrlReqCallback() {
            @Override
            public void onGetShareUrlComplete(String url, String type, FileItem sharedItem) {
                links.add(url);
            }

            @Override
            public void onGetShareUrlFail(String message) {
                fail(message);
            }
        };

        // First step: ask the backend for an upload credential for the item; the value handed back
        // as key is used below as the upload token.
        new ShareTokenReq().postRequest("YOUR_SHARE_SCENE_ID", "wx", item, new ShareTokenReq.ShareTokenReqCallback() {
            @Override
            public void onGetTokenShareUrlComplete(String key, String type, FileItem sharedItem) {
                tokens.add(key);
            }

            @Override
            public void onGetTokenShareUrlFail(String message) {
                fail(message);
            }
        });
        waitFor(() -> !tokens.isEmpty());
        // Upload settings: a 10 s connect timeout, a 60 s response timeout and the zone
        // NetworkConfig names.
        Configuration config = new Configuration.Builder()
                .connectTimeout(10)
                .zone(NetworkConfig.UPLOAD_ZONE())
                .responseTimeout(60)
                .build();
        // The object key is guid_ plus the current time in ms. On success the stored key is turned
        // into a share link; on failure a message goes into links, so waitFor still ends and the
        // startsWith assertion fails showing that message.
        new UploadManager(config, 3).put(recording, "guid_" + new Date().getTime(), tokens.get(0), (key, info, response) -> {
            if (info.isOK()) {
                new ShareUrlReq().postRequest(key, "wx", item, linkCallback);
            } else {
                links.add("upload failed: " + info);
            }
        }, new UploadOptions(null, null, true, (key, percent) -> { }, null));
        waitFor(() -> !links.isEmpty());

        // The link must point at the backend, and downloading it must give back exactly the
        // uploaded bytes.
        assertTrue(links.get(0), links.get(0).startsWith(backend.baseUrl()));
        File shared = download(links.get(0), new File(activity.getCacheDir(), "shared.mp3").getPath());
        assertArrayEquals(audio, Files.readAllBytes(shared.toPath()));
    }

    /** The model as the text-to-speech screen sets it up, with the speech token the main screen fetches. */
    private TxtToVoiceModel speechModel() throws InterruptedException {
        List<AliToken> tokens = new ArrayList<>();
        // The request holds its callback weakly, as the screens' models are held by their screens: keep it reachable.
        AliTokenRequest.AliAccessTokenReqCallback callback = new AliTokenRequest.AliAccessTokenReqCallback() {
            @Override
            public void onAliAccessTokenReqSuccess(AliToken data) {
                tokens.add(data);
            }

            @Override
            public void onAliAccessTokenReqError(String errMsg) {
                fail(errMsg);
            }
        };
        new AliTokenRequest(callback).requestAliToken();
        waitFor(() -> !tokens.isEmpty());
        // Ends the span in which callback must stay strongly reachable; without it the local could
        // be treated as dead as soon as the request is sent, before the answer arrives.
        Reference.reachabilityFence(callback);
        TxtToVoiceModel model = new TxtToVoiceModel();
        // A main-looper handler, so the model's posted work runs when waitFor idles the looper.
        model.setSafeHandler(new Handler(Looper.getMainLooper()));
        // Only the token's id is passed on to the model.
        model.setToken(tokens.get(0).getId());
        return model;
    }

    /**
     * Blocks until FileDownloadMgr reports success and returns the file at the path the callback
     * reports; a failure fails the test, naming the address.
     */
    private static File download(String url, String path) throws InterruptedException {
        List<String> results = new ArrayList<>();
        new FileDownloadMgr(new FileDownloadMgr.FileDownloadCallback() {
            @Override
            public void onFileDownloadSuccess(String downloadedUrl, String outPath) {
                results.add(outPath);
            }

            @Override
            public void onFileDownloadFail(String msg) {
                fail("download failed: " + url);
            }
        }).downLoad(url, path);
        waitFor(() -> !results.isEmpty());
        return new File(results.get(0));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // A 60 s deadline, checked before each poll; when it passes, the test fails with timed
        // out.
        long deadline = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Delivers work posted to the main looper, such as callbacks and LiveData updates; the
            // 20 ms sleep gives background threads time to progress between polls.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
