/*
 * Runs SqAudioFileTranslator end to end on two real files: one of synthesized speech and one of
 * plain text bytes. transcribe registers a listener that puts either the result or the FAILED
 * marker into a blocking queue, initialises the SDK with a main-looper handler, starts the file
 * job and waits up to two minutes for an answer. The speech test reads the transcript and sentence
 * files the result names and checks their paths, content and timing. The broken-file test expects
 * the marker, and @After releases the translator after each test.
 */
package com.sq.tool.record.moudle.core.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.idst.nui.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sq.tool.record.data.bean.XjFileTranscriberResult;
import com.sq.tool.record.data.bean.XjSentence;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** File transcription: a file of speech gives its transcript and sentence timings; a broken file gives a failure. */
@RunWith(RobolectricTestRunner.class)
public class SqAudioFileTranslatorTest {

    /**
     * Put into the queue by the failure callback, so one queue carries both outcomes and the test
     * compares by equality.
     */
    private static final String FAILED = "failed";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit makes a new instance for each test, so every test gets its own translator.
     */
    private final SqAudioFileTranslator translator = new SqAudioFileTranslator();

    @After
    public void release() {
        translator.release();
    }

    private Object transcribe(File file) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // The SDK's asset data is copied first, and a false return fails the test here instead of
        // later inside transcription.
        assertTrue(CommonUtils.copyAssetsData(context));
        // The callbacks may run on another thread; the queue is thread-safe, and poll blocks the
        // test until an answer arrives.
        BlockingQueue<Object> results = new LinkedBlockingQueue<>();
        translator.setTranscriberResultListener(new SqAudioFileTranslator.FileTranscriberResultListener() {
            @Override
            public void fileTranscriberSuccess(XjFileTranscriberResult result) {
                results.add(result);
            }

            @Override
            public void fileTranscriberFailed() {
                results.add(FAILED);
            }
        });
        translator.initAudioSdk(context, new Handler(Looper.getMainLooper()));
        translator.startFileTranscriber(file.getPath());
        // Runs what is already posted to the main looper once; from then on the answer comes
        // through the queue.
        shadowOf(Looper.getMainLooper()).idle();
        // poll returns null after two minutes if neither callback fired.
        Object result = results.poll(2, TimeUnit.MINUTES);
        assertNotNull("no answer from the transcriber", result);
        return result;
    }

    @Test
    public void spokenFileGivesItsTranscriptAndSentenceTimes() throws Exception {
        File wav = SpokenAudio.speak(folder.newFile("talk.wav"));

        XjFileTranscriberResult result = (XjFileTranscriberResult) transcribe(wav);

        // Result files are written next to the input and named after it: talk.wav gives talk.txt
        // and talk_sentences.txt.
        assertEquals(new File(folder.getRoot(), "talk.txt").getPath(), result.getFileResultPath());
        String transcript = new String(Files.readAllBytes(new File(result.getFileResultPath()).toPath()),
                StandardCharsets.UTF_8);
        assertTrue(transcript, SpokenAudio.spokenWordsIn(transcript) >= 3);
        assertEquals(new File(folder.getRoot(), "talk_sentences.txt").getPath(), result.getSentencesPath());
        // The sentences file is a JSON array of XjSentence, read through a TypeToken to keep the
        // list's element type.
        List<XjSentence> sentences = new Gson().fromJson(
                new String(Files.readAllBytes(new File(result.getSentencesPath()).toPath()), StandardCharsets.UTF_8),
                new TypeToken<List<XjSentence>>() {
                }.getType());
        // The 2 s break must split the speech into exactly two sentences.
        assertEquals(2, sentences.size());
        XjSentence first = sentences.get(0);
        XjSentence second = sentences.get(1);
        assertTrue(first.getStartTime() < first.getEndTime());
        // The gap must be at least BREAK_MS / 2 = 1000 ms, which leaves room for the recognizer's
        // sentence edges.
        assertTrue(second.getStartTime() - first.getEndTime() >= SpokenAudio.BREAK_MS / 2);
        assertTrue(second.getStartTime() < second.getEndTime());
        // The transcript is exactly the two sentence texts joined with no separator.
        assertEquals(transcript, first.getSentence() + second.getSentence());
    }

    @Test
    public void fileThatIsNoAudioFails() throws Exception {
        File broken = folder.newFile("broken.mp3");
        // Text bytes under an .mp3 name are not valid audio, so the failure callback is expected.
        Files.write(broken.toPath(), "not a sound".getBytes(StandardCharsets.UTF_8));

        assertEquals(FAILED, transcribe(broken));
    }
}
