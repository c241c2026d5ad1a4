/*
 * Supplies millisecond-timestamp file names and the absolute paths of the word and pdf folders
 * under the app's cache directory. Each path lookup reads the context from AppInitContext and
 * passes the folder to FileTool.createDir before returning it.
 */
package com.sq.tool.record.moudle.ui.util;

import android.content.Context;

import com.sq.tool.record.configs.profiles.AppInitContext;
import com.sq.tool.record.moudle.tool.FileTool;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileConfigManager {

    private static final String WORD_CACHE_DIR = "word";
    private static final String PDF_CACHE_DIR = "pdf";

    private FileConfigManager() {
    }

    /**
     * A name part from the current time down to the millisecond, e.g. 20240131153045123.
     */
    public static String createNewFileName() {
        // A new formatter on every call, since SimpleDateFormat is not thread-safe; two calls
        // within the same millisecond return the same name.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date());
    }

    public static String getWordCacheFilePath() {
        return getCacheDir(WORD_CACHE_DIR);
    }

    public static String getPdfCacheFilePath() {
        return getCacheDir(PDF_CACHE_DIR);
    }

    private static String getCacheDir(String name) {
        Context context = AppInitContext.INSTANCE.getContext();
        String path = new File(context.getCacheDir(), name).getAbsolutePath();
        // Called on every lookup, before the path is handed back.
        FileTool.createDir(path);
        return path;
    }
}
