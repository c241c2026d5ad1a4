package com.alibaba.idst.nui;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Part of the stand-in for the NUI speech SDK (com.alibaba.idst.nui, not served by any registry): the SDK's cloud
 * service and Chinese models can't be had, so speech is recognised by Debian's pocketsphinx (package pocketsphinx)
 * with its US-English model (package pocketsphinx-en-us), run as a process on 16 kHz mono 16-bit PCM. It cuts the
 * audio into sentences at silences and prints each sentence's words with their times, which this class reads.
 */
final class PocketSphinx {
    private static final String PROGRAM = "/usr/bin/pocketsphinx_continuous";
    private static final String MODEL = "/usr/share/pocketsphinx/model/en-us";

    static final class Word {
        final String text;
        final long beginTime;
        final long endTime;
        final double probability;

        Word(String text, long beginTime, long endTime, double probability) {
            this.text = text;
            this.beginTime = beginTime;
            this.endTime = endTime;
            this.probability = probability;
        }
    }

    private PocketSphinx() {
    }

    static boolean isInstalled() {
        return new File(PROGRAM).canExecute() && new File(MODEL, "en-us").isDirectory();
    }

    /**
     * Recognises the raw PCM in the named file; "/dev/stdin" reads it from the process's input as it is written.
     */
    static Process start(String pcmPath) throws IOException {
        return new ProcessBuilder(PROGRAM, "-infile", pcmPath, "-time", "yes", "-logfn", "/dev/null",
                "-hmm", MODEL + "/en-us", "-lm", MODEL + "/en-us.lm.bin", "-dict", MODEL + "/cmudict-en-us.dict")
                .redirectError(ProcessBuilder.Redirect.DISCARD)
                .start();
    }

    /**
     * Reads the process's output to its end and hands on the words of each sentence that has any. Each sentence is
     * printed as its text and then one line per segment, "word begin end probability" (seconds from the start of
     * the audio), from "<s>" to "</s>"; silences and noises ("<sil>", "[NOISE]") are left out and an alternative
     * pronunciation's mark ("to(2)") is dropped.
     */
    static void readSentences(Process process, Consumer<List<Word>> listener) throws IOException {
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        List<Word> words = new ArrayList<>();
        String line;
        while ((line = reader.readLine()) != null) {
            String[] fields = line.trim().split("\\s+");
            if (fields.length != 4 || !isNumber(fields[1]) || !isNumber(fields[2]) || !isNumber(fields[3])) {
                continue;
            }
            String segment = fields[0];
            if (segment.equals("</s>")) {
                if (!words.isEmpty()) {
                    listener.accept(words);
                }
                words = new ArrayList<>();
            } else if (!segment.startsWith("<") && !segment.startsWith("[")) {
                int alternative = segment.indexOf('(');
                words.add(new Word(alternative > 0 ? segment.substring(0, alternative) : segment,
                        milliseconds(fields[1]), milliseconds(fields[2]), Double.parseDouble(fields[3])));
            }
        }
        if (!words.isEmpty()) {
            listener.accept(words);
        }
    }

    /**
     * A finished sentence's text: its words with a full stop, so that sentences joined one after another still
     * read apart.
     */
    static String sentence(List<Word> words) {
        return text(words) + ".";
    }

    /**
     * The words with a capital first letter.
     */
    static String text(List<Word> words) {
        StringBuilder text = new StringBuilder();
        for (Word word : words) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(word.text);
        }
        text.setCharAt(0, Character.toUpperCase(text.charAt(0)));
        return text.toString();
    }

    static double confidence(List<Word> words) {
        double sum = 0;
        for (Word word : words) {
            sum += word.probability;
        }
        return sum / words.size();
    }

    private static boolean isNumber(String field) {
        try {
            Double.parseDouble(field);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static long milliseconds(String seconds) {
        return Math.round(Double.parseDouble(seconds) * 1000);
    }
}
