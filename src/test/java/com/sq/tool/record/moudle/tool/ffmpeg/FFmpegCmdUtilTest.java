/*
 * Runs the app's ffmpeg commands from FFmpegExUtil on real audio and checks what they produce.
 * Each test writes its input into a per-test temporary folder. It runs the built command through
 * TestAudio.run, which drives FFmpegCmdUtil and blocks until the end callback. It then reads the
 * output back with the system's ffprobe, so ffprobe must be on the path. The assertions cover the
 * callbacks' exit result, begin count and last progress, and the output's format, duration and
 * sample rate.
 */
package com.sq.tool.record.moudle.tool.ffmpeg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;


import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FFmpegCmdUtilTest {

    /**
     * A fresh directory for every test, removed afterwards, so the fixed names in.wav and out.mp3
     * never collide between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void convertingAWavGivesAnMp3OfTheSameLength() throws Exception {
        File wav = TestAudio.writeWav(folder.newFile("in.wav"), 44100, 3.0);
        // Only a path: the output file does not exist until ffmpeg writes it.
        File mp3 = new File(folder.getRoot(), "out.mp3");

        TestAudio.Run run = TestAudio.run(FFmpegExUtil.transformAudio(wav.getPath(), mp3.getPath()));

        assertEquals(0, run.result);
        // One transformAudio run is expected to fire the begin callback exactly twice; the count
        // pins that behaviour.
        assertEquals(2, run.begins);
        // The last progress time should equal the 3-second input expressed as 3000, within 50.
        assertEquals(3000, run.lastProgress, 50);
        assertEquals("mp3", TestAudio.probe(mp3, "format=format_name"));
        assertEquals(3.0, Double.parseDouble(TestAudio.probe(mp3, "format=duration")), 0.1);
    }

    @Test
    public void cuttingAConvertedFileKeepsWholeSecondsOfTheSpan() throws Exception {
        File wav = TestAudio.writeWav(folder.newFile("in.wav"), 44100, 5.0);
        File mp3 = new File(folder.getRoot(), "converted.mp3");
        // The cut works on the converted mp3, not on the wav; this conversion's result is not
        // asserted.
        TestAudio.run(FFmpegExUtil.transformAudio(wav.getPath(), mp3.getPath()));
        File cut = new File(folder.getRoot(), "cut.mp3");

        // 1500 to 4200 ms is a 2.7 s span; the expected 2.0 s result shows the cut keeps only
        // whole seconds of it.
        TestAudio.Run run = TestAudio.run(FFmpegExUtil.cutAudio(mp3.getPath(), cut.getPath(), 1500, 4200));

        assertEquals(0, run.result);
        assertEquals(2.0, Double.parseDouble(TestAudio.probe(cut, "format=duration")), 0.1);
    }

    @Test
    public void recordedPcmIsSavedAsAnMp3OfItsLength() throws Exception {
        File pcm = folder.newFile("record.pcm");
        try (FileOutputStream out = new FileOutputStream(pcm)) {
            // Raw 16-bit little-endian mono PCM with no header: 16000 × 2.0 = 32000 samples, 64000
            // bytes.
            out.write(TestAudio.sine(16000, 2.0));
        }
        File mp3 = new File(folder.getRoot(), "record.mp3");

        TestAudio.Run run = TestAudio.run(FFmpegExUtil.mergePcmToMp3(pcm.getPath(), mp3.getPath()));

        assertEquals(0, run.result);
        // The PCM has no header, so the 16000 Hz read back here can only come from the rate the
        // command assumes for its input.
        assertEquals("16000", TestAudio.probe(mp3, "stream=sample_rate"));
        assertEquals(2.0, Double.parseDouble(TestAudio.probe(mp3, "format=duration")), 0.1);
    }

    @Test
    public void aFileThatIsNoAudioEndsWithAnErrorAndNoOutput() throws Exception {
        // The .wav name is deliberate, but the content is text, so decoding has to fail.
        File notAudio = folder.newFile("notes.wav");
        try (FileOutputStream out = new FileOutputStream(notAudio)) {
            out.write("not a sound".getBytes());
        }
        File mp3 = new File(folder.getRoot(), "out.mp3");

        TestAudio.Run run = TestAudio.run(FFmpegExUtil.transformAudio(notAudio.getPath(), mp3.getPath()));

        assertNotEquals(0, run.result);
        // msg doubles as the assertion message, so a failure prints ffmpeg's own text; the error
        // must name the input file.
        assertTrue(run.msg, run.msg.contains("notes.wav"));
        // A failed conversion must leave no partial output behind.
        assertFalse(mp3.exists());
    }
}
