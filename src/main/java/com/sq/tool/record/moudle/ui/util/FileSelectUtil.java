/*
 * Turns a picked Uri into a file path by passing it straight to ShareFileUtil.getFileFromUri,
 * adding no logic of its own.
 */
package com.sq.tool.record.moudle.ui.util;

import android.content.Context;
import android.net.Uri;

import com.sq.tool.record.moudle.tool.ShareFileUtil;

public class FileSelectUtil {

    private FileSelectUtil() {
    }

    /**
     * The file path of a picked Uri (see ShareFileUtil.getFileFromUri).
     */
    public static String getFilePath(Context context, Uri uri) {
        return ShareFileUtil.getFileFromUri(context, uri);
    }
}
