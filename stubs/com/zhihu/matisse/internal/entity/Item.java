/*
 * Stand-in for the Matisse picker (com.zhihu.matisse; not served by any registry here). One media item as a filter sees it: its Uri, MIME type and size in bytes.
 */
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

/**
 * Lacks the id and duration of Matisse's Item.
 */
public class Item {
    private final Uri uri;
    private final String mimeType;
    private final long size;

    public Item(Uri uri, String mimeType, long size) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.size = size;
    }

    public Uri getContentUri() {
        return uri;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getSize() {
        return size;
    }
}
