/*
 * Plays a generated WAV through XjExoPlayer on Robolectric's ShadowMediaPlayer and checks position
 * and callbacks against the shadow clock. The sine file is written here, and its duration is read
 * back from its header and registered with ShadowMediaPlayer, because the shadow plays no real
 * audio and only knows the duration it is given. Advancing the main looper clock then moves
 * playback. At 600 ms the position is 600 and completion has not fired; after the rest of the
 * duration, the event list ends with completion.
 */
package com.sq.tool.record.moudle.core.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XjExoPlayerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void playingAFileReportsItsPositionAndThenCompletion() throws IOException {
        // 8000 Hz for 1500 ms gives 12000 samples, which is 24000 data bytes.
        File wav = writeSineWav(folder.newFile("tone.wav"), 8000, 1500);
        // Read back from the header: 24000 × 1000 / 16000 = 1500 ms.
        int durationMs = readWavDurationMs(wav);
        // The second MediaInfo argument is ShadowMediaPlayer's preparation delay; zero lets
        // preparation finish at the next idle.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(wav.getPath()),
                new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        List<String> events = new ArrayList<>();
        XjExoPlayer player = new XjExoPlayer(RuntimeEnvironment.getApplication(), new XjMediaPlayerCallback() {
            @Override
            public void onMediaPlayerLoadChanged(boolean isLoading) {
                events.add("load " + isLoading);
            }

            @Override
            public void onMediaPlayerStart() {
                events.add("start");
            }

            @Override
            public void onMediaPlayerPause() {
                events.add("pause");
            }

            @Override
            public void onMediaPlayerError(String message) {
                events.add("error " + message);
            }

            @Override
            public void onMediaPlayerCompletion() {
                events.add("completion");
            }
        });

        player.setAudioUrl(wav.getPath());
        player.start();
        // Draining the looper runs the preparation and start callbacks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The shadow clock moved exactly 600 ms, so the position is exactly 600.
        assertEquals(600, player.getCurrentPosition());
        assertFalse(events.contains("completion"));

        // The remaining 900 ms carries playback to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(durationMs - 600));
        // Exact order: loading starts and ends, playback starts, then completion, with no pause or
        // error in between.
        assertEquals(List.of("load true", "load false", "start", "completion"), events);
        assertFalse(player.isPlaying());
    }

    /** A mono 16-bit PCM sine wave of 440 Hz in a RIFF/WAVE file. */
    private static File writeSineWav(File file, int sampleRate, int durationMs) throws IOException {
        // For example, 8000 × 1500 / 1000 = 12000; int arithmetic is enough at these sizes.
        int samples = sampleRate * durationMs / 1000;
        // Two bytes per 16-bit sample.
        int dataSize = samples * 2;
        // A 44-byte canonical header followed by the samples, all little-endian as WAV requires.
        ByteBuffer buffer = ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is the file length minus 8: 4 bytes for WAVE, 24 for the fmt chunk, 8 for
        // the data header, plus the data, which makes 36 + dataSize.
        buffer.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVE".getBytes());
        // A 16-byte fmt chunk: format 1 (PCM), 1 channel, the sample rate, byte rate rate × 2,
        // block align 2 and 16 bits per sample.
        buffer.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(sampleRate).putInt(sampleRate * 2).putShort((short) 2).putShort((short) 16);
        buffer.put("data".getBytes()).putInt(dataSize);
        for (int i = 0; i < samples; i++) {
            // An amplitude of 12000 keeps every sample well inside the short range of ±32767.
            buffer.putShort((short) (Math.sin(2 * Math.PI * 440 * i / sampleRate) * 12000));
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(buffer.array());
        }
        return file;
    }

    private static int readWavDurationMs(File file) throws IOException {
        byte[] header = new byte[44];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.readFully(header);
        }
        ByteBuffer buffer = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
        // Offsets 28 and 40 hold the byte rate and data size in the 44-byte layout written above;
        // other headers would not match.
        int byteRate = buffer.getInt(28);
        int dataSize = buffer.getInt(40);
        // Multiplying as a long avoids overflow: 24000 × 1000 / 16000 = 1500.
        return (int) (dataSize * 1000L / byteRate);
    }
}
