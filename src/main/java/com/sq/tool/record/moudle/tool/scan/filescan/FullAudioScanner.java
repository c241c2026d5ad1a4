/*
 * Finds audio files by walking external storage with CoreScanner. It keeps files that have one of
 * seven suffixes, a nonzero length and no RecoverUtil.isWxVoices match, then replaces the stored
 * scan table with them and answers keyword queries grouped by source. As the CoreScanner callback,
 * onCoreScannerFindFile runs concurrently on pool threads and appends to mList under a lock.
 * onCoreScannerComplete saves the list through ThreadManager and, 100 ms later on the main thread,
 * sets SCANNED and reruns the last requested query. queryListByType remembers its keyword and
 * starts a scan or reports a failure until the status is SCANNED. release drops the callback, so
 * later results go nowhere.
 */
package com.sq.tool.record.moudle.tool.scan.filescan;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.hd.importaudio.scan.util.RecoverUtil;
import com.sq.tool.record.db.ScanFileDbManager;
import com.sq.tool.record.moudle.tool.ThreadManager;
import com.sq.tool.record.moudle.tool.scan.bean.EnScanStatus;
import com.sq.tool.record.moudle.tool.scan.bean.EnScanType;
import com.sq.tool.record.moudle.tool.scan.bean.ScanFile;
import com.sq.tool.record.moudle.tool.scan.callback.AudioScannerCallback;
import com.sq.tool.record.moudle.tool.scan.util.SafeCollections;
import com.sq.tool.record.moudle.tool.scan.util.ScanUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

/**
 * 全盘扫描本地音频文件管理类
 */
public class FullAudioScanner implements CoreScanner.CoreScannerCallback {

    private static final String TAG = "FullAudioScanner";
    private AudioScannerCallback mCallback;
    private CoreScanner mCoreScanner;
    /**
     * Matched with List.contains, an exact string comparison against ScanUtil.getSuffix's result.
     * This list has one more suffix, .aac, than the MediaStore query in DbAudioScanner.
     */
    private List<String> mSuffixes = Arrays.asList(".mp3", ".wav", ".wma", ".amr", ".m4a", ".ogg", ".aac");
    /**
     * Appended to under synchronized(mList) by pool threads; cleared at the start of a scan and
     * read by the completion and query code.
     */
    private List<ScanFile> mList = new ArrayList<>();

    private EnScanStatus mScanStatus = EnScanStatus.NEED_INIT;


    public FullAudioScanner(AudioScannerCallback callback) {
        mCallback = callback;
        mCoreScanner = new CoreScanner(this);
    }

    public EnScanStatus getScanStatus() {
        return mScanStatus;
    }

    public void scanAsync(File file) {
        // Set on the calling thread before the work starts, so a query made right after this call
        // takes the failure path instead of starting a second scan.
        onAudioScannerStatusChange(EnScanStatus.SCANNING);
        Executors.newSingleThreadExecutor().execute(() -> {
            mList.clear();
            // Blocks this executor thread until the walk ends and onCoreScannerComplete has been
            // called.
            mCoreScanner.startScan(file);
        });
    }

    public void scanAsync() {
        File file = Environment.getExternalStorageDirectory();
        scanAsync(file);
    }

    @Override
    public void onCoreScannerFindFile(File file) {
        // Missing and zero-byte files are skipped before any suffix check.
        if (!file.exists() || file.length() == 0) {
            return;
        }

         Log.e("check_File","file:"+file.getAbsolutePath());
        String suffix = ScanUtil.getSuffix(file.getAbsolutePath());

        // Files without a suffix are never kept.
        if (TextUtils.isEmpty(suffix)) {
            return;
        }
        if (mSuffixes.contains(suffix)) {
            // 如果suffix包含在mSuffixes中
            if(RecoverUtil.INSTANCE.isWxVoices(file.getAbsolutePath())){
                return;
            }

            ScanFile bean = new ScanFile(file);
            // Called concurrently from CoreScanner pool threads, so adds are synchronized on mList.
            synchronized (mList) {
                mList.add(bean);
            }
        }
    }

    @Override
    public void onCoreScannerFindFolder(File file) {
    }

    @Override
    public void onCoreScannerComplete() {
        // Runs the table update through ThreadManager rather than on the scanner thread that calls
        // this method.
        ThreadManager.getInstance().execute(()->{
            //清空
            ScanFileDbManager.deleteAll();
            // Snapshots mList so that the insert works on a separate list.
            List<ScanFile> saveList = new ArrayList<>(mList.size());
            saveList.addAll(mList);
            Log.e("check_size","size:"+mList.size());
            //保存
            ScanFileDbManager.insertList(saveList);

            // Posted to the main looper after 100 ms, so SCANNED and the rerun query are delivered
            // from the main thread. If no query came first, mKeyWord is null, the rerun does no
            // filtering and every file is grouped.
            new Handler(Looper.getMainLooper()).postDelayed(()->{
                onAudioScannerStatusChange(EnScanStatus.SCANNED);
                queryListByType(mKeyWord);
            },100);
        });


    }

    /**
     * Holds the keyword of the last query, or null until the first one.
     */
    private String mKeyWord = null;
    /**
     * 外部调用
     *
     * @param keyWord
     */
    public void queryListByType(String keyWord) {
        // Stored even when the query can't be answered yet, so the rerun after scanning uses it.
        mKeyWord = keyWord;
        // The first query starts a full scan and returns; its results come later through the
        // completion path.
        if (mScanStatus == EnScanStatus.NEED_INIT) {
            scanAsync();
            return;
        }
        if (mScanStatus == EnScanStatus.SCANNING) {
            if (mCallback != null) {
                mCallback.onAudioScannerQueryFail(EnScanType.FULL_SCAN, keyWord, "扫描异常");
            }
            return;
        }

        // Sorting runs on the caller's thread and grouping on a new background thread, so results
        // reach the callback from that thread.
        listSortFile();
        Executors.newSingleThreadExecutor().execute(() -> {
            // New lists for each query, so a caller may keep them without later queries changing
            // them.
            final List<ScanFile> listWeChat = new ArrayList<>();
            final List<ScanFile> listQQ = new ArrayList<>();
            final List<ScanFile> listRecorder = new ArrayList<>();
            final List<ScanFile> listOther = new ArrayList<>();
            boolean isEmpty = TextUtils.isEmpty(keyWord);
            // Any exception while grouping is swallowed, and the lists gathered so far are still
            // delivered.
            try{
                for (ScanFile scanFile : mList) {
                    if (scanFile != null) {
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
            }catch (Exception e){
            }

            // Read into a local variable so that a release between the null check and the call
            // can't leave it null.
            AudioScannerCallback callback = mCallback;
            if (callback != null) {
                callback.onAudioScannerQueryAllResult(EnScanType.FULL_SCAN, keyWord, listWeChat, listQQ, listRecorder, listOther);
            }
        });
    }

    private void listSortFile() {
        SafeCollections<ScanFile> collections = new SafeCollections<>();
        collections.sort(mList, new ScanFileBeanComparator.CreateTimeDescComparator());
    }

    private void onAudioScannerStatusChange(EnScanStatus status) {
        mScanStatus = status;
        if (mCallback != null) {
            mCallback.onAudioScannerStatusChange(EnScanType.FULL_SCAN, mScanStatus);
        }
    }

    public List<ScanFile> getmList() {
        return mList;
    }

    /**
     * Case-insensitive substring match on the file name using the default locale: "Rec_02.amr"
     * matches "rec".
     */
    private boolean isMatchFile(ScanFile file, String qry) {
        String filteredName = file.getFileName();
        String temporaryName = filteredName.toLowerCase(Locale.getDefault());
        return temporaryName.contains(qry.toLowerCase(Locale.getDefault()));
    }

    /**
     * After this, status changes and query results are no longer reported to anyone.
     */
    public void release() {
        mCallback = null;
    }
}
