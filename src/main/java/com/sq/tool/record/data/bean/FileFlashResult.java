/*
 * Holds the sentence list of a file result; toString prints the list through each FIleSentence's
 * own toString, so the whole result appears on one line.
 */
package com.sq.tool.record.data.bean;

import java.util.List;

/**
 * @Description: the recognised sentences of a file
 */
public class FileFlashResult {
    /**
     * Null when the key is missing.
     */
    private List<FIleSentence> sentences;

    public List<FIleSentence> getSentences() {
        return sentences;
    }

    public void setSentences(List<FIleSentence> sentences) {
        this.sentences = sentences;
    }

    @Override
    public String toString() {
        return "FileFlashResult{" +
                "sentences=" + sentences +
                '}';
    }
}
