/*
 * Drives live transcription through RealTimeTranscriberModel, with Robolectric's AudioRecord fed
 * by Microphone, which plays synthesized speech and then silence in real time. The test waits
 * until the speech plus 1.5 s of silence has been served, asks the model to save, and polls
 * saveSuccess while idling the main looper. It then checks the saved text and sentence files
 * against the spoken sentences. A second test checks that SqAudioTranscriber gives the SDK no
 * audio once recording is stopped, and clearMicrophone removes the source after each test.
 */
package com.sq.tool.record.moudle.core.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sq.tool.record.data.bean.XjSentence;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.db.DbManager;
import com.sq.tool.record.moudle.ui.activity.core.model.RealTimeTranscriberModel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Live transcription as the recording screen runs it: the microphone hears spoken English, and the saved
 * recording's text and sentences come from that speech.
 */
@RunWith(RobolectricTestRunner.class)
public class SqAudioTranscriberTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearMicrophone() {
        ShadowAudioRecord.clearSource();
    }

    /** The host's microphone: the speech, then silence, at the pace of 16 kHz mono 16-bit audio. */
    private static class Microphone implements ShadowAudioRecord.AudioRecordSource {
        /**
         * 16000 samples per second × 1 channel × 2 bytes gives 32000.
         */
        private static final int BYTES_PER_SECOND = 32000;
        private final byte[] speech;
        /**
         * Counted down once the speech and its trailing silence have been read; the test awaits it
         * before saving.
         */
        private final CountDownLatch heard = new CountDownLatch(1);
        /**
         * The byte offset across all reads. It is a long, so it never wraps however long the
         * silence runs.
         */
        private long position;

        Microphone(byte[] speech) {
            this.speech = speech;
        }

        @Override
        public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
            // Copies speech bytes while any remain and zeros after that, so the stream never ends
            // and every read is filled.
            for (int i = 0; i < sizeInBytes; i++, position++) {
                audioData[offsetInBytes + i] = position < speech.length ? speech[(int) position] : 0;
            }
            // The threshold is the speech length plus 48000 bytes, that is 1.5 s of silence after
            // the speech.
            if (position >= speech.length + BYTES_PER_SECOND * 3 / 2) {
                heard.countDown();
            }
            try {
                // Sleeps as long as the bytes would take to record: a 3200-byte read sleeps 100
                // ms, which keeps the audio at real-time pace.
                Thread.sleep(sizeInBytes * 1000L / BYTES_PER_SECOND);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the reading thread can still see it.
                Thread.currentThread().interrupt();
            }
            return sizeInBytes;
        }
    }

    @Test
    public void recordingSpeechSavesTheSentencesSpoken() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The database is set up first because a successful save hands back a FileItem.
        DbManager.init(context);
        assertTrue(CommonUtils.copyAssetsData(context));
        // The speech is generated and converted to 16 kHz mono PCM in the temporary folder before
        // the microphone is built.
        Microphone microphone = new Microphone(SpokenAudio.pcm(folder.getRoot()));
        ShadowAudioRecord.setSource(microphone);
        RealTimeTranscriberModel model = new RealTimeTranscriberModel();
        // The model's results come through this main-looper handler, which is why the loop below
        // idles that looper.
        model.setSafeHandler(new Handler(Looper.getMainLooper()));
        List<String> partials = new ArrayList<>();
        // observeForever needs no lifecycle owner; the highlight words of every partial result are
        // collected.
        model.transcriberPartialResult.observeForever(text -> partials.add(text.getHighlightWords()));

        // The name and file arguments are passed as they stand.
        model.start(context, "talk", "talk.pcm");
        // Waits up to a minute of real time, because Microphone paces its reads by the wall clock.
        assertTrue("the microphone was not read", microphone.heard.await(1, TimeUnit.MINUTES));
        model.save(new ArrayList<>());
        FileItem saved = null;
        // Polls for up to 60 s and idles the main looper each round so posted results, including
        // saveSuccess, are delivered; getValue stays null until the save is done.
        for (long end = System.currentTimeMillis() + 60000; saved == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            saved = model.saveSuccess.getValue();
            Thread.sleep(50);
        }

        assertNotNull("the recording was not saved", saved);
        String text = new String(Files.readAllBytes(new File(saved.getTranslateResultPath()).toPath()),
                StandardCharsets.UTF_8);
        assertTrue(text, SpokenAudio.spokenWordsIn(text) >= 3);
        // At least one partial result must have arrived while recording.
        assertFalse(partials.isEmpty());
        List<XjSentence> sentences = new Gson().fromJson(
                new String(Files.readAllBytes(new File(saved.getSentencesPath()).toPath()), StandardCharsets.UTF_8),
                new TypeToken<List<XjSentence>>() {
                }.getType());
        assertEquals(2, sentences.size());
        // The same 1000 ms minimum gap as in file transcription.
        assertTrue(sentences.get(1).getStartTime() - sentences.get(0).getEndTime() >= SpokenAudio.BREAK_MS / 2);
        assertEquals(text, sentences.get(0).getSentence() + sentences.get(1).getSentence());
    }

    @Test
    public void theSdkGetsNoAudioOnceTheRecorderIsStopped() {
        SqAudioTranscriber transcriber = new SqAudioTranscriber();
        transcriber.forceStopRecord();
        // After forceStopRecord, a request for 3200 bytes is answered with -1 instead of audio.
        assertEquals(-1, transcriber.onNuiNeedAudioData(new byte[3200], 3200));
        // A close notice from the SDK still leaves the answer at -1.
        transcriber.onNuiAudioStateChanged(Constants.AudioState.STATE_CLOSE);
        assertEquals(-1, transcriber.onNuiNeedAudioData(new byte[3200], 3200));
    }
}
