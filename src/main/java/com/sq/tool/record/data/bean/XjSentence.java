/*
 * One transcript sentence with its text, its time bounds in the audio and an id, with getters,
 * setters and a toString. Its length is endTime minus startTime: 2000 and 5600 give 3600
 * milliseconds. No field is checked, so the times default to 0 and the text and id to null.
 */
package com.sq.tool.record.data.bean;

/**
 * @Description: one sentence of a transcript, written to and read from the sentence files
 */
public class XjSentence {
    private String sentence;
    /**
     * Milliseconds from the start of the audio.
     */
    private long startTime;
    /**
     * Milliseconds from the start of the audio.
     */
    private long endTime;
    /**
     * Stored as given; nothing here makes it unique or non-null.
     */
    private String sentenceId;

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getSentenceId() {
        return sentenceId;
    }

    public void setSentenceId(String sentenceId) {
        this.sentenceId = sentenceId;
    }

    @Override
    public String toString() {
        return "XjSentence{" +
                "sentence='" + sentence + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", sentenceId='" + sentenceId + '\'' +
                '}';
    }
}
