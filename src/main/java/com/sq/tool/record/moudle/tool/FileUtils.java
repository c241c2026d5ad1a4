package com.sq.tool.record.moudle.tool;

import android.content.Context;
import android.text.TextUtils;

import com.sq.tool.record.moudle.tool.scan.util.MediaPlayerFileUtils;
import com.sq.tool.record.moudle.ui.share.FileRWExtUtil;
import com.sq.tool.record.moudle.ui.share.IOUtil;
import com.sq.tool.record.moudle.ui.util.ByteConst;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * 文件相关工具类: the app's own directory, sizes, and the text and duration helpers.
 */
public class FileUtils {

    private static final String ROOT_DIR_NAME = "record";

    private FileUtils() {
    }

    /**
     * The app's directory on its external files storage, or on internal storage when there is none.
     */
    private static File getRootDir(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return new File(base, ROOT_DIR_NAME);
    }

    public static void createRootDir(Context context) {
        FileTool.createDir(getRootDir(context).getAbsolutePath());
    }

    public static String getImportFilePath(Context context, String fileName) {
        createRootDir(context);
        return new File(getRootDir(context), fileName).getAbsolutePath();
    }

    public static String createAudioPcmFile(Context context, String pcmName) {
        return getImportFilePath(context, pcmName);
    }

    public static long getAudioDuration(String path) {
        return MediaPlayerFileUtils.getAudioDuration(path);
    }

    public static long getFormatFilesLongSize(File file) {
        return file != null && file.exists() ? file.length() : 0L;
    }

    public static String getFormatFilesSize(File file) {
        long size = getFormatFilesLongSize(file);
        if (size >= ByteConst.GB) {
            return String.format(Locale.getDefault(), "%.2fGB", (double) size / ByteConst.GB);
        } else if (size >= ByteConst.MB) {
            return String.format(Locale.getDefault(), "%.2fMB", (double) size / ByteConst.MB);
        } else if (size >= ByteConst.KB) {
            return String.format(Locale.getDefault(), "%.2fKB", (double) size / ByteConst.KB);
        }
        return size + "B";
    }

    public static String readFileOnLine(String path) {
        return FileRWExtUtil.readFileOnLine(path);
    }

    public static void saveTxt2File(String text, File file) {
        FileRWExtUtil.saveText(text, file.getAbsolutePath());
    }

    public static void deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Reads an asset into a String; "" when it cannot be read.
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (Exception e) {
        } finally {
            IOUtil.safeClose(reader);
        }
        return builder.toString();
    }
}
