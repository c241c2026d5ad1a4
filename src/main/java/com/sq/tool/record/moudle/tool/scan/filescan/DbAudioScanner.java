/*
 * Builds a list of local audio files, taken from the app's own scan table when it has rows and
 * otherwise from Android's MediaStore, then groups that list by source and filters it by keyword.
 * scanAsync runs scan on a background thread. scan moves the status to SCANNING, fills mList, then
 * moves it to SCANNED, reporting each change tagged DB_SCAN. queryListByType depends on that
 * status: the first call only starts a scan, calls made while scanning get a failure callback, and
 * later calls sort newest first and deliver the grouped lists. The four group lists are fields
 * that are cleared and refilled on every query.
 */
package com.sq.tool.record.moudle.tool.scan.filescan;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.sq.tool.record.db.ScanFileDbManager;
import com.sq.tool.record.moudle.tool.scan.bean.EnScanStatus;
import com.sq.tool.record.moudle.tool.scan.bean.EnScanType;
import com.sq.tool.record.moudle.tool.scan.bean.ScanFile;
import com.sq.tool.record.moudle.tool.scan.callback.AudioScannerCallback;
import com.sq.tool.record.moudle.tool.scan.util.SafeCollections;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

/**
 * 扫描本地音频文件管理类
 */
public class DbAudioScanner {

    private String tag = "AudioScanner";
    /**
     * Filled by scan on a background thread and read by the query methods on the caller's thread.
     */
    private List<ScanFile> mList = new ArrayList<>();

    private ContentResolver mContentResolver;

    private AudioScannerCallback mCallback;
    /**
     * Only the scan path moves this away from NEED_INIT, and that decides how queryListByType
     * answers.
     */
    private EnScanStatus mScanStatus = EnScanStatus.NEED_INIT;
    private SafeCollections<ScanFile> mCollections = new SafeCollections<>();


    public DbAudioScanner(Context context, AudioScannerCallback callback) {
        mContentResolver = context.getApplicationContext().getContentResolver();
        mCallback = callback;

    }

    /**
     * 异步扫描
     */
    public void scanAsync() {
        // scan runs off the caller's thread, so its status callbacks arrive on this executor's
        // thread.
        Executors.newSingleThreadExecutor().execute(() -> {
            scan();
        });
    }

    private void scan() {
        onAudioScannerStatusChange(EnScanStatus.SCANNING);
        // Cleared first so that a second scan replaces the list instead of appending to it.
        mList.clear();
        // Any row in the table wins: a size of 0 queries MediaStore, while a size of 5 loads just
        // those 5 stored files. Nothing here writes MediaStore results back to the table.
        int dbSize = ScanFileDbManager.getSize();
        if (dbSize == 0) {
            scanSystemDb();
        } else {
            List<ScanFile> dbFiles = ScanFileDbManager.loadAll();
            mList.addAll(dbFiles);
        }

        onAudioScannerStatusChange(EnScanStatus.SCANNED);
    }

    private void scanSystemDb() {
        //从系统存储获取音频文件
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        //要查询的字段
        String[] projections = new String[]{
                MediaStore.Audio.Media._ID,//首先创建索引字段
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.DATE_MODIFIED
        };

        //设置查询音频文件的条件
        String selection = MediaStore.Audio.Media.DATA + " like ? or " +
                MediaStore.Audio.Media.DATA + " like ? or " +
                MediaStore.Audio.Media.DATA + " like ? or " +
                MediaStore.Audio.Media.DATA + " like ? or " +
                MediaStore.Audio.Media.DATA + " like ? or " +
                MediaStore.Audio.Media.DATA + " like ? ";
        String[] selectionArgs = null;
        // Six patterns, one for each ? in selection, so adding a suffix needs both a new clause
        // and a new argument. The leading % matches any prefix, so "%.mp3" matches any path that
        // ends in .mp3.
        selectionArgs = new String[]{
                "%" + ".mp3", // 设置需要搜索的后缀名
                "%" + ".wav",
                "%" + ".wma",
                "%" + ".amr",
                "%" + ".m4a",
                "%" + ".ogg"
        };

        //获取查询结果的集合
        Cursor cursor = mContentResolver.query(uri, projections, selection, selectionArgs, MediaStore.Audio.Media.DATE_MODIFIED + " desc");
        // A null cursor leaves mList empty, and the scan still reports SCANNED.
        if (cursor != null) {
            //遍历结果，保留仍存在的文件
            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the column is missing
                // from the result.
                String mPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)); // 取得音频的路径
                File scanfile = new File(mPath);
                // MediaStore rows whose file no longer exists on disk are dropped.
                if (scanfile.exists()) {
                    ScanFile bean = new ScanFile(scanfile);
                    mList.add(bean);
                }
            }
            cursor.close();//游标关闭
        }
    }

    /**
     * The field is updated before the callback runs, so the stored state and the reported state
     * agree.
     */
    private void onAudioScannerStatusChange(EnScanStatus status) {
        mScanStatus = status;
        if (mCallback != null) {
            mCallback.onAudioScannerStatusChange(EnScanType.DB_SCAN, mScanStatus);
        }
    }

    /**
     * 外部调用
     *
     * @param keyWord
     */
    public void queryListByType(String keyWord) {


        // The first query starts a scan and returns with no result. The caller has to query again
        // once SCANNED is reported.
        if (mScanStatus == EnScanStatus.NEED_INIT) {
            scanAsync();
            return;
        }
        // While a scan runs, the query is answered with a failure message instead of partial
        // results.
        if (mScanStatus == EnScanStatus.SCANNING) {
            if (mCallback != null) {
                mCallback.onAudioScannerQueryFail(EnScanType.FULL_SCAN, keyWord, "扫描失败");
            }
            return;
        }

        // Sorting changes the order of mList itself, and that order is also what getmList returns.
        listSortFile();
        queryChinaListByType(keyWord);
    }

    private void listSortFile() {
        mCollections.sort(mList, new ScanFileBeanComparator.CreateTimeDescComparator());
    }


    /**
     * 按扫描类型分组的文件列表
     */
    private ArrayList<ScanFile> listWeChat = new ArrayList<>();
    private ArrayList<ScanFile> listQQ = new ArrayList<>();
    private ArrayList<ScanFile> listRecorder = new ArrayList<>();
    private ArrayList<ScanFile> listOther = new ArrayList<>(), listGoogle = new ArrayList<>();


    /**
     * 按类型分组并按关键字过滤
     */
    public void queryChinaListByType(String keyWord) {
        // These lists are the same instances handed to the callback, so a caller that keeps them
        // will see them cleared and refilled on the next query.
        listWeChat.clear();
        listQQ.clear();
        listRecorder.clear();
        listOther.clear();
        // TextUtils.isEmpty is true for both null and "", and either one means no filtering.
        boolean isEmpty = TextUtils.isEmpty(keyWord);
        for (ScanFile scanFile : mList) {
            if (scanFile != null) {
                // Any type besides the first three, including OTHER and unknown values, goes to
                // listOther.
                switch (scanFile.getScanType()) {
                    case EnScanType.WE_CHAT:
                        if (isEmpty) {
                            listWeChat.add(scanFile);
                        } else {
                            if (isMatchFile(scanFile, keyWord)) {
                                listWeChat.add(scanFile);
                            }
                        }
                        break;
                    case EnScanType.QQ:
                        if (isEmpty) {
                            listQQ.add(scanFile);
                        } else {
                            if (isMatchFile(scanFile, keyWord)) {
                                listQQ.add(scanFile);
                            }
                        }
                        break;
                    case EnScanType.RECORD:
                        if (isEmpty) {
                            listRecorder.add(scanFile);
                        } else {
                            if (isMatchFile(scanFile, keyWord)) {
                                listRecorder.add(scanFile);
                            }
                        }
                        break;
                    case EnScanType.OTHER:
                        if (isEmpty) {
                            listOther.add(scanFile);
                        } else {
                            if (isMatchFile(scanFile, keyWord)) {
                                listOther.add(scanFile);
                            }
                        }
                        break;
                    default:
                        if (isEmpty) {
                            listOther.add(scanFile);
                        } else {
                            if (isMatchFile(scanFile, keyWord)) {
                                listOther.add(scanFile);
                            }
                        }
                        break;
                }
            }
        }

        if (mCallback != null) {
            // Delivered synchronously on the thread that called queryListByType.
            mCallback.onAudioScannerQueryAllResult(EnScanType.FULL_SCAN, keyWord, listWeChat, listQQ, listRecorder, listOther);
        }

    }


    /**
     * Returns the live list, which scan clears and refills.
     */
    public List<ScanFile> getmList() {
        return mList;
    }

    /**
     * Case-insensitive substring match on the file name: "Voice_01.mp3" matches "voice" or "01",
     * but not "rec".
     */
    private boolean isMatchFile(ScanFile file, String qry) {
        String filteredName = file.getFileName();
        String temporaryName = filteredName.toLowerCase(Locale.getDefault());
        return temporaryName.contains(qry.toLowerCase(Locale.getDefault()));
    }
}
