/*
 * Holds one transcription result string together with a string of words to highlight in it. Both
 * are plain mutable fields, left null by the no-argument constructor until the setters fill them.
 */
package com.sq.tool.record.ui.activity.core.data;

public class TranscriberText {
    private String transcriberResult;
    private String highlightWords;

    public String getTranscriberResult() {
        return transcriberResult;
    }

    public void setTranscriberResult(String transcriberResult) {
        this.transcriberResult = transcriberResult;
    }

    public String getHighlightWords() {
        return highlightWords;
    }

    public void setHighlightWords(String highlightWords) {
        this.highlightWords = highlightWords;
    }

    public TranscriberText(String transcriberResult, String highlightWords) {
        this.transcriberResult = transcriberResult;
        this.highlightWords = highlightWords;
    }

    public TranscriberText() {

    }
}
