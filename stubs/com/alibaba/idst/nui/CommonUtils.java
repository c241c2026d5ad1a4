package com.alibaba.idst.nui;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the NUI speech SDK's helper (com.alibaba.idst.nui, not served by any registry). The SDK's own
 * models are not to be had; the stand-in NativeNui recognises with Debian's pocketsphinx and its US-English
 * model, so the workspace is only a directory in the app's files for the recogniser's working files.
 */
public class CommonUtils {
    private static final String WORKSPACE = "nui";

    /**
     * This stub only makes sure the workspace directory exists and copies nothing into it, unlike
     * the SDK, whose copyAssetsData copies its resource files from the app's assets into the
     * workspace.
     */
    public static boolean copyAssetsData(Context context) {
        File workspace = new File(getModelPath(context));
        return workspace.isDirectory() || workspace.mkdirs();
    }

    public static String getModelPath(Context context) {
        return new File(context.getFilesDir(), WORKSPACE).getAbsolutePath();
    }
}
