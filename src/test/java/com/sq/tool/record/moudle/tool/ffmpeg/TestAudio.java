/*
 * Builds audio inputs for tests and reads ffmpeg's results. sine and writeWav produce PCM and WAV
 * in plain Java. writeMp3 calls the system ffmpeg directly, while writeMp4 goes through run. probe
 * reads a single property with ffprobe. run sends a command through the app's FFmpegCmdUtil and
 * turns its asynchronous callbacks into a synchronous call: it records them in a Run and blocks on
 * a latch until the end callback fires.
 */
package com.sq.tool.record.moudle.tool.ffmpeg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solnero.mediakits.fftools.FFmpegCmd;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Test input written with plain Java (a 440 Hz sine), and ffprobe to read what ffmpeg wrote. */
public final class TestAudio {

    /**
     * Returns 16-bit signed little-endian mono samples of a 440 Hz tone at amplitude 12000, which
     * stays below the short limit of 32767. The sample count is truncated: 44100 × 3.0 gives
     * 132300 samples, or 264600 bytes.
     */
    public static byte[] sine(int sampleRate, double seconds) {
        int samples = (int) (sampleRate * seconds);
        ByteBuffer buffer = ByteBuffer.allocate(samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < samples; i++) {
            buffer.putShort((short) (Math.sin(2 * Math.PI * 440 * i / sampleRate) * 12000));
        }
        return buffer.array();
    }

    /**
     * Writes the canonical 44-byte PCM WAV header followed by the samples, so ffmpeg can read the
     * rate and format from the file itself.
     */
    public static File writeWav(File file, int sampleRate, double seconds) throws IOException {
        byte[] data = sine(sampleRate, seconds);
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after the "RIFF" tag and this size field: 44 − 8 = 36
        // header bytes plus the data.
        header.put("RIFF".getBytes()).putInt(36 + data.length).put("WAVE".getBytes());
        // The fmt chunk holds: size 16, PCM format 1, one channel, the sample rate, a byte rate of
        // rate × 2 (mono, 2 bytes per sample), block align 2, and 16 bits per sample.
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(sampleRate).putInt(sampleRate * 2).putShort((short) 2).putShort((short) 16);
        header.put("data".getBytes()).putInt(data.length);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.write(header.array());
            out.write(data);
        }
        return file;
    }

    /** A 440 Hz tone of the given seconds as a 16 kHz mono mp3, made by the system's ffmpeg. */
    public static File writeMp3(File mp3, long seconds) throws IOException, InterruptedException {
        // ffmpeg generates the tone itself from the lavfi sine source. -y lets it overwrite the
        // output, which matters because callers pass files that File.createTempFile has already
        // created.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i",
                "sine=frequency=440:duration=" + seconds, "-ar", "16000", "-ac", "1", mp3.getPath())
                .redirectErrorStream(true).start();
        // stderr is merged into stdout and drained before waitFor, so the child can never block on
        // a full pipe.
        ffmpeg.getInputStream().readAllBytes();
        assertEquals(0, ffmpeg.waitFor());
        return mp3;
    }

    /** A 3-second MP4 (a 440 Hz tone over a blue frame) in the shared Movies folder, made with ffmpeg. */
    public static File writeMp4(File storage) throws InterruptedException {
        File movies = new File(storage, "Movies");
        movies.mkdirs();
        File mp4 = new File(movies, "clip.mp4");
        // Unlike writeMp3, this goes through the app's runner. -shortest ends the file at the
        // shorter of the two 3-second streams.
        assertEquals(0, run(new String[]{"ffmpeg", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=3",
                "-f", "lavfi", "-i", "color=c=blue:s=64x64:d=3", "-c:v", "mpeg4", "-c:a", "aac", "-shortest", mp4.getPath()}).result);
        return mp4;
    }

    /**
     * Prints only the value of the requested entry, with no keys or section wrappers. Just the
     * first line is read, so an entry that yields several lines returns only the first.
     */
    public static String probe(File file, String entry) throws IOException, InterruptedException {
        Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", entry,
                "-of", "default=noprint_wrappers=1:nokey=1", file.getPath()).start();
        String line;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            line = reader.readLine();
        }
        process.waitFor();
        // Returns "" when ffprobe printed nothing, for example on a missing file; the callers'
        // Double.parseDouble then throws.
        return line == null ? "" : line.trim();
    }

    /**
     * begins counts begin callbacks, lastProgress keeps only the latest progress time, and result
     * and msg come from the end callback.
     */
    public static class Run {
        public int begins;
        public int lastProgress;
        public int result;
        public String msg;
    }

    /** Runs the command through the app's FFmpegCmdUtil and waits for its end. */
    public static Run run(String[] command) throws InterruptedException {
        Run run = new Run();
        // Only onFfmpegHandlerEnd releases the latch, so progress and begin callbacks never end
        // the wait.
        CountDownLatch ended = new CountDownLatch(1);
        FFmpegCmdUtil.runCmd(command, new FFmpegCmd.OnCmdListener() {
            @Override
            public void onProgress(int time, int total) {
                run.lastProgress = time;
            }

            @Override
            public void onFfmpegHandlerBegin() {
                run.begins++;
            }

            @Override
            public void onFfmpegHandlerEnd(int result, String msg) {
                run.result = result;
                run.msg = msg;
                ended.countDown();
            }
        });
        // Waits at most 60 s, so a command that never reports its end fails the test instead of
        // hanging it.
        assertTrue(ended.await(60, TimeUnit.SECONDS));
        return run;
    }
}
