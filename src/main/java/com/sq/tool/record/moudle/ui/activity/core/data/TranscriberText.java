/*
 * Mutable holder pairing a transcriber result string with a highlight-words string; both come from
 * the two-argument constructor or the setters, nothing is validated, and after the no-argument
 * constructor both stay null until set.
 */
package com.sq.tool.record.moudle.ui.activity.core.data;

public class TranscriberText {
    private String  transcriberResult;

    private String  highlightWords;


    public  String getTranscriberResult() {
        return transcriberResult;
    }
    public  void setTranscriberResult(String transcriberResult) {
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
