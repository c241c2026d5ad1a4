/*
 * Describes one background music entry by title, path and type. Equality and hashing use only path
 * and type, so two entries that differ only in title count as the same entry and share a hash.
 */
package com.sq.tool.record.network.req.data;

import java.util.Objects;

/**
 * Gson-filled background music. Equal when path and type are, since stored copies come back as new objects.
 */
public class VoiceBgm {
    private String title;
    /**
     * URL of the music.
     */
    private String path;
    /**
     * -1 means no music.
     */
    private int type;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VoiceBgm that = (VoiceBgm) o;
        // Title is left out: {title "A", path p, type 1} equals {title "B", path p, type 1}, and
        // Objects.equals also makes two null paths equal.
        return type == that.type && Objects.equals(path, that.path);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, as HashMap and HashSet require, so equal objects
        // always hash alike.
        return Objects.hash(path, type);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "VoiceBgm{" +
                "title='" + title + '\'' +
                ", path='" + path + '\'' +
                ", type=" + type +
                '}';
    }
}
