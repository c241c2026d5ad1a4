/*
 * Checks that an imported mp3's length agrees across MediaPlayerFileUtils.getAudioDuration, the
 * WlMedia player and ffprobe, and that the player runs to completion as time advances. The mp3
 * comes from converting a 3.4 s 16 kHz WAV with FFmpegExUtil, and ffprobe's measured duration
 * serves as the reference. Results arrive only while Robolectric's main looper runs: idleUntil
 * pumps it until a value shows up, and idleFor advances the clock to move playback forward.
 */
package com.sq.tool.record.moudle.tool.scan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sq.tool.record.moudle.tool.ffmpeg.FFmpegExUtil;
import com.sq.tool.record.moudle.tool.ffmpeg.TestAudio;
import com.ywl5320.wlmedia.WlMedia;
import com.ywl5320.wlmedia.enums.WlBufferType;
import com.ywl5320.wlmedia.enums.WlComplete;
import com.ywl5320.wlmedia.enums.WlPlayModel;
import com.ywl5320.wlmedia.enums.WlSampleRate;
import com.ywl5320.wlmedia.listener.WlOnMediaInfoListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void anImportedFileHasItsRealDurationAndPlaysToTheEnd() throws Exception {
        File wav = TestAudio.writeWav(folder.newFile("voice.wav"), 16000, 3.4);
        File mp3 = new File(folder.getRoot(), "voice.mp3");
        TestAudio.run(FFmpegExUtil.transformAudio(wav.getPath(), mp3.getPath()));
        // The reference is the encoded file's measured length, not the 3.4 s that was written.
        double realSeconds = Double.parseDouble(TestAudio.probe(mp3, "format=duration"));

        // One-element arrays let the lambdas store results; -1 marks a value that has not been
        // delivered yet.
        long[] duration = {-1};
        MediaPlayerFileUtils.getAudioDuration(mp3, ms -> duration[0] = ms);
        idleUntil(() -> duration[0] >= 0);
        // The cast applies to realSeconds before the multiplication, so a measured 3.4x s becomes
        // 3 and then 3000. getAudioDuration is therefore expected to report whole seconds, in
        // milliseconds.
        assertEquals((long) realSeconds * 1000, duration[0]);

        double[] time = {-1, -1};
        boolean[] completed = {false};
        WlMedia player = new WlMedia();
        player.setSampleRate(WlSampleRate.SAMPLE_RATE_48000);
        player.setUseSoundTouch(true);
        player.setPlayModel(WlPlayModel.PLAYMODEL_ONLY_AUDIO);
        player.setOnMediaInfoListener(new Listener() {
            @Override
            public void onPrepared() {
                // Playback only starts once preparation has finished, from position 0.
                player.start();
                player.seek(0);
            }

            @Override
            public void onTimeInfo(double currentTime, double totalTime) {
                time[0] = currentTime;
                time[1] = totalTime;
            }

            @Override
            public void onComplete(WlComplete complete, String msg) {
                completed[0] = true;
            }
        });
        player.setSmoothTime(true);
        player.setBufferSize(WlBufferType.BUFFER_TIME, 1.0);
        player.setSource(mp3.getPath());
        // Starts preparing asynchronously; onPrepared, shown above, then starts playback.
        player.prepared();

        // Waits for the first onTimeInfo, which is the first point where the total time is known.
        idleUntil(() -> time[1] >= 0);
        // The player's total matches ffprobe to within 1 ms, unlike the whole seconds returned by
        // getAudioDuration.
        assertEquals(realSeconds, time[1], 0.001);
        assertTrue(player.isPlaying());

        // Advancing the looper clock by 1.5 s should move the reported position by the same
        // amount, within 0.15 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(1.5, time[0], 0.15);
        assertFalse(completed[0]);

        // The clock now stands at 4.5 s, past the roughly 3.4 s end, so completion has fired and
        // the position rests at the total.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(completed[0]);
        assertEquals(realSeconds, time[0], 0.001);
        assertFalse(player.isPlaying());
    }

    /** Runs the main looper until the player's worker thread has read the file. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // A 20-second real-time cap; when it runs out, the loop exits and the assertion below
        // fails.
        long waitUntil = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < waitUntil) {
            // The sleep gives the worker thread real time to run, and idle then delivers whatever
            // it posted to the main looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Supplies empty handlers for the callbacks the test ignores, so the anonymous listener
     * overrides only three of them. Both buffer methods return empty arrays.
     */
    private abstract static class Listener implements WlOnMediaInfoListener {
        @Override
        public void onError(int code, String msg) {
        }

        @Override
        public void onPause(boolean pause) {
        }

        @Override
        public void onLoad(boolean load) {
        }

        @Override
        public void onLoopPlay(int loop) {
        }

        @Override
        public void onSeekFinish() {
        }

        @Override
        public byte[] readBuffer(int length) {
            return new byte[0];
        }

        @Override
        public byte[] decryptBuffer(byte[] data) {
            return new byte[0];
        }
    }
}
