/*
 * Holds one sentence of a file recognition result: its text and its bounds in the audio, with
 * getters, setters and a toString. The length of the sentence is end_time minus begin_time; for
 * example begin_time 1500 and end_time 4200 give 2700 milliseconds. Nothing checks that end_time
 * is not before begin_time.
 */
package com.sq.tool.record.data.bean;

/**
 * @Description: one sentence of a file recognition result
 */
public class FIleSentence {
    private String text;
    /**
     * Milliseconds from the start of the audio.
     */
    private long begin_time;
    /**
     * Milliseconds from the start of the audio.
     */
    private long end_time;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(long begin_time) {
        this.begin_time = begin_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    @Override
    public String toString() {
        return "FIleSentence{" +
                "text='" + text + '\'' +
                ", begin_time=" + begin_time +
                ", end_time=" + end_time +
                '}';
    }
}
