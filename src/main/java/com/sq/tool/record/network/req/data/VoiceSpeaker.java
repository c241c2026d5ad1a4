/*
 * Describes one speaker with a title, a description, a voice code and a sample path, plus two
 * screen flags. Identity rests on the code alone, so list lookups such as indexOf or contains find
 * a speaker even when the instance is different. Being Serializable lets it be put into an Intent
 * or Bundle; the transient flags are skipped there and start false on the receiving side.
 */
package com.sq.tool.record.network.req.data;

import java.io.Serializable;
import java.util.Objects;

/**
 * Gson-filled speaker, also passed in Intents and Bundles. Equal when the voice code is, since stored
 * and passed copies come back as new objects.
 */
public class VoiceSpeaker implements Serializable {
    private String title;
    private String describe;
    /**
     * The voice name sent to the speech service.
     */
    private String code;
    /**
     * URL of the sample.
     */
    private String path;
    /**
     * Screen state, left out of equals.
     */
    private transient boolean selected;
    /**
     * Screen state, left out of equals.
     */
    private transient boolean playing;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VoiceSpeaker that = (VoiceSpeaker) o;
        // Only code counts: two speakers with code "x" are equal whatever their title, path or
        // flags, and two null codes are equal too.
        return Objects.equals(code, that.code);
    }

    @Override
    public int hashCode() {
        // Hashes the single field that equals compares, so equal speakers share a hash; a null
        // code hashes to 0.
        return Objects.hashCode(code);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    @Override
    public String toString() {
        // Leaves out selected and playing, so the printed text shows only the four text fields.
        return "VoiceSpeaker{" +
                "title='" + title + '\'' +
                ", describe='" + describe + '\'' +
                ", code='" + code + '\'' +
                ", path='" + path + '\'' +
                '}';
    }
}
