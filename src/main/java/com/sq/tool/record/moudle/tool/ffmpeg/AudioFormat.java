/*
 * Lists audio container types; getFormat returns each lowercase name, e.g. M4A gives "m4a".
 */
package com.sq.tool.record.moudle.tool.ffmpeg;

public enum AudioFormat {
    AAC, MP3, AMR, M4A, WMA, WAV, OGG, FLAC;

    public String getFormat() {
        return name().toLowerCase();
    }
}
