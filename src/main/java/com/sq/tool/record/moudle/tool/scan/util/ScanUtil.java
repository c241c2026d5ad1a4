/*
 * Classifies audio file paths by source folder on external storage (QQ, WeChat, system recorder or
 * other) and asks the media scanner to refresh those folders. The path fields are computed when
 * the class loads. initFilePath swaps the recorder folder for the one the device vendor uses and
 * refreshes its lowercase copy. getScanTypeByFilePath matches against the lowercase copies, so it
 * sees the vendor folder only after initFilePath has run.
 */
package com.sq.tool.record.moudle.tool.scan.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

public class ScanUtil {

    private static final String TAG = "ScanUtil";

    private ScanUtil() {

    }

    /**
     * The suffix keeps the dot and is lowercased with the default locale: "Song.MP3" gives ".mp3",
     * and "abc" gives null.
     */
    public static String getSuffix(String name) {
        int index = name.lastIndexOf(".");
        if (index >= 0 && index <= name.length()) {
            return name.substring(index).toLowerCase(Locale.getDefault());
        } else {
            return null;
        }
    }

    public static String PATH_QQ = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Tencent/MobileQQ";

    public static String PATH_QQ2 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.tencent.mobileqq";

    public static String PATH_WE_CHAT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Tencent/MicroMsg";

    /**
     * Default recorder folder until initFilePath replaces it.
     */
    public static String PATH_SYSTEM_RECORDER = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Sounds";
    /**
     * The first scan runs on the recorder folder as it was before this call; the second runs on
     * the vendor folder chosen here. The first matching RomUtil check wins, and the device model
     * "PCAM00" gets its own folder under Music.
     */
    public static void initFilePath(Context context) {
        notifySystemScanAll(context);
        String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        if (RomUtil.isNubia()) {
            PATH_SYSTEM_RECORDER = sdcardPath + File.separator + "neoRecorder";
        } else if (RomUtil.isMiui()) {
            PATH_SYSTEM_RECORDER = sdcardPath + File.separator + "MIUI" + File.separator + "sound_recorder";
        } else if (RomUtil.isOppo()) {
            if ("PCAM00".equals(Build.MODEL)) {
                PATH_SYSTEM_RECORDER = sdcardPath + File.separator + "Music" + File.separator + "Recordings";
            } else {
                PATH_SYSTEM_RECORDER = sdcardPath + File.separator + "Recordings";
            }
        } else if (RomUtil.isVivo()) {
            PATH_SYSTEM_RECORDER = sdcardPath + File.separator + "Record";
        } else if (RomUtil.isMeizu()) {
            PATH_SYSTEM_RECORDER = sdcardPath + File.separator + "Recorder";
        } else if (RomUtil.isTCL()) {
            PATH_SYSTEM_RECORDER = sdcardPath + File.separator + "SoundRecorder";
        } else {
            PATH_SYSTEM_RECORDER = sdcardPath + File.separator + "Sounds";
        }
        // The lowercase copy is derived, so it must be recomputed here, otherwise classification
        // would keep matching the old folder.
        PATH_SYSTEM_RECORDER_LOW_CASE = PATH_SYSTEM_RECORDER.toLowerCase();

        notifySystemScanAll(context);
    }

    /**
     * Lowercased once at class load; they never change afterwards.
     */
    public static final String PATH_QQ_LOW_CASE = PATH_QQ.toLowerCase();
    public static final String PATH_QQ2_LOW_CASE = PATH_QQ2.toLowerCase();
    public static final String PATH_WE_CHAT_LOW_CASE = PATH_WE_CHAT.toLowerCase();
    public static final String PATH_WE_CHAT_2_LOW_CASE = (Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.tencent.mm").toLowerCase();
    /**
     * Declared after PATH_SYSTEM_RECORDER, so static initialization sees the default "/Sounds"
     * value.
     */
    public static String PATH_SYSTEM_RECORDER_LOW_CASE = PATH_SYSTEM_RECORDER.toLowerCase();

    /**
     * Callers must pass a lowercased path, because only lowercase prefixes are compared. The
     * checks run in order QQ, WeChat, recorder, so "<sdcard>/tencent/micromsg/a.amr" gives
     * "WE_CHAT". A null path throws NullPointerException.
     */
    public static String getScanTypeByFilePath(String filePath) {
        if (filePath.startsWith(ScanUtil.PATH_QQ_LOW_CASE) ||
                filePath.startsWith(ScanUtil.PATH_QQ2_LOW_CASE)) {
            return "QQ";
        } else if (filePath.startsWith(ScanUtil.PATH_WE_CHAT_LOW_CASE) ||
                filePath.startsWith(ScanUtil.PATH_WE_CHAT_2_LOW_CASE)) {
            return "WE_CHAT";
        } else if (filePath.startsWith(ScanUtil.PATH_SYSTEM_RECORDER_LOW_CASE)) {
            return "RECORD";
        } else {
            return "OTHER";
        }
    }

    public static void notifySystemScanAll(Context context) {
        notifySystemScanAll(context, PATH_QQ);
        notifySystemScanAll(context, PATH_QQ2);
        notifySystemScanAll(context, PATH_WE_CHAT);
        notifySystemScanAll(context, PATH_SYSTEM_RECORDER);
    }

    //通知系统重新扫描指定路径，刷新MediaStore数据库
    public static void notifySystemScanAll(Context context, String path) {
        // Broadcasts a media scanner request for the given folder's file URI, so MediaStore picks
        // up new recordings there.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(path)));
        context.sendBroadcast(intent);
    }

}
