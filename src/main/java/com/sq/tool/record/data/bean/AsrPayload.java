/*
 * Holds the payload fields of one real-time recognition event with plain getters, setters and a
 * toString over every field. No value is checked, so unset numbers stay 0 and result stays null.
 * The two times together give the sentence length so far: begin_time 1200 and time 3500 mean the
 * sentence has lasted 2300 milliseconds.
 */
package com.sq.tool.record.data.bean;

/**
 * @Description: payload of a real-time recognition event
 */
public class AsrPayload {
    /**
     * Number of the sentence, from 1.
     */
    private int index;
    /**
     * Milliseconds from the start to the end of the sentence so far.
     */
    private long time;
    /**
     * Milliseconds from the start to the beginning of the sentence.
     */
    private long begin_time;
    /**
     * Text recognised so far; null until set.
     */
    private String result;
    /**
     * Stored as given, with no range check.
     */
    private double confidence;
    /**
     * Defaults to 0 when never set.
     */
    private int status;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(long begin_time) {
        this.begin_time = begin_time;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public double getConfidence() {
        return confidence;
    }

    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "AsrPayload{" +
                "index=" + index +
                ", time=" + time +
                ", begin_time=" + begin_time +
                ", result='" + result + '\'' +
                ", confidence=" + confidence +
                ", status=" + status +
                '}';
    }
}
