/*
 * Stand-in for the Matisse picker (com.zhihu.matisse; not served by any registry here). The media types the app chooses (MP4) or filters (GIF).
 */
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/**
 * Two of Matisse's many media types.
 */
public enum MimeType {
    MP4("video/mp4"),
    GIF("image/gif");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        return EnumSet.of(type, rest);
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
