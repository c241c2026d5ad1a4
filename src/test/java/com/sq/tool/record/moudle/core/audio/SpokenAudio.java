/*
 * Produces test speech by running espeak-ng and ffmpeg as external processes, and scores
 * transcripts by word overlap. speak renders the SSML-marked text to a WAV file, and pcm converts
 * that WAV to raw PCM in the recording format. spokenWordsIn compares lower-cased word sets. Both
 * commands must be on the host's path, or run fails with an IOException.
 */
package com.sq.tool.record.moudle.core.audio;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/** Known English speech made by Debian's espeak-ng, and a count of how much of it a transcript holds. */
final class SpokenAudio {

    static final String FIRST = "I want to go home now.";
    static final String SECOND = "Thank you very much.";
    /** The two sentences with a two-second silence between them. */
    static final String TEXT = "<speak>" + FIRST + " <break time=\"2s\"/> " + SECOND + "</speak>";
    /**
     * Matches the break time in TEXT; tests accept a gap of half this between the two sentences.
     */
    static final long BREAK_MS = 2000;

    private SpokenAudio() {
    }

    static File speak(File wav) throws IOException, InterruptedException {
        // -m makes espeak-ng read the SSML markup, so the break tag becomes silence instead of
        // spoken text; -s 150 sets the speaking speed.
        run("espeak-ng", "-m", "-v", "en-us+f3", "-s", "150", "-w", wav.getPath(), TEXT);
        return wav;
    }

    /** The speech as 16 kHz mono 16-bit PCM, as the app records. */
    static byte[] pcm(File folder) throws IOException, InterruptedException {
        File wav = speak(new File(folder, "spoken.wav"));
        File pcm = new File(folder, "spoken.pcm");
        // s16le at -ar 16000 and -ac 1 gives headerless little-endian samples at 32000 bytes per
        // second.
        run("ffmpeg", "-v", "error", "-y", "-i", wav.getPath(), "-ar", "16000", "-ac", "1", "-f", "s16le",
                pcm.getPath());
        return Files.readAllBytes(pcm.toPath());
    }

    /** How many different words of the spoken sentences the text holds. */
    static int spokenWordsIn(String text) {
        // A fresh set is built on every call because retainAll changes it.
        Set<String> spoken = words(FIRST + " " + SECOND);
        spoken.retainAll(words(text));
        return spoken.size();
    }

    private static Set<String> words(String text) {
        // Splits on runs of anything other than a–z and the apostrophe, so punctuation, digits and
        // spaces all separate words.
        return new HashSet<>(Arrays.asList(text.toLowerCase(Locale.ROOT).split("[^a-z']+")));
    }

    private static void run(String... command) throws IOException, InterruptedException {
        // inheritIO sends each tool's output to the test's own console.
        Process process = new ProcessBuilder(command).inheritIO().start();
        // A nonzero exit becomes an IOException that names the whole command.
        if (process.waitFor() != 0) {
            throw new IOException(String.join(" ", command) + " failed");
        }
    }
}
