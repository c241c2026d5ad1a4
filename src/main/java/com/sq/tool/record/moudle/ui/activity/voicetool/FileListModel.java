/*
 * Loads the saved file records from the database and converts imported audio with FFmpeg,
 * reporting results to the UI through LiveData. getAllList reads and enriches records on a
 * ThreadManager worker, then hands them to the UI thread through safeHandler. onAudioConversion
 * builds a fresh destination path, runs the conversion and, when the output is valid audio,
 * inserts a record and reads it back before publishing it. setCommands and setSafeHandler must be
 * called first: without commands the clear-search command does nothing, and without a handler no
 * list or import success reaches observers.
 */
package com.sq.tool.record.moudle.ui.activity.voicetool;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.solnero.mediakits.fftools.FFmpegCmd;
import com.sq.tool.record.data.bean.FileType;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.db.DbManager;
import com.sq.tool.record.moudle.base.BaseViewModel;
import com.sq.tool.record.moudle.binding.command.BindingCommand;
import com.sq.tool.record.moudle.binding.command.BindingConsumer;
import com.sq.tool.record.moudle.tool.BroadcastMessageMgr;
import com.sq.tool.record.moudle.tool.FileUtils;
import com.sq.tool.record.moudle.tool.ThreadManager;
import com.sq.tool.record.moudle.tool.TimeTool;
import com.sq.tool.record.moudle.tool.ffmpeg.AudioFormat;
import com.sq.tool.record.moudle.tool.ffmpeg.FFmpegCmdUtil;
import com.sq.tool.record.moudle.tool.ffmpeg.FFmpegExUtil;
import com.sq.tool.record.moudle.tool.scan.util.MediaPlayerFileUtils;
import com.sq.tool.record.moudle.ui.util.FileConfigManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileListModel extends BaseViewModel {
    public static final int OPERATION_CLEAR_SEARCH = 2;

    FileListCommands commands;
    /**
     * Replaced whole by getAllList on a worker thread; volatile makes the new reference visible to
     * readers on the UI thread.
     */
    public volatile List<FileItem> allFiles = new ArrayList<>();

    /**
     * Overwritten on each onAudioConversion call, so it holds only the latest destination path.
     */
    private String mDestFilePath;

    public MutableLiveData<FileItem> importSuccess = new MutableLiveData<>();
    public MutableLiveData<Integer> importFailed = new MutableLiveData<>();

    /**
     * Only OPERATION_CLEAR_SEARCH (2) triggers anything; any other value, or a call before
     * setCommands, is ignored.
     */
    public BindingCommand clickedManager = new BindingCommand<Integer>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer type) {
            if (commands == null) {
                return;
            }
            if (type == OPERATION_CLEAR_SEARCH) {
                commands.clearSearch();
            }
        }
    });
    public MutableLiveData<List<FileItem>> fileItems = new MutableLiveData<>();
    /**
     * Every success result is posted through this handler, because LiveData.setValue may only run
     * on the main thread.
     */
    private Handler safeHandler;

    public FileListModel() {
    }

    public void setCommands(FileListCommands commands) {
        this.commands = commands;
    }
    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }
    public void getAllList() {
        //在线程中获取show的集合
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final List<FileItem> items = DbManager.getInstance().allFileItems();
                // Durations are worked out here, off the UI thread, because reading each audio
                // file can be slow; records with an empty mp3 path keep the duration they already
                // had.
                if (items != null && items.size() > 0) {
                    for (FileItem item : items) {
                        if (!TextUtils.isEmpty(item.getMp3FilePath())) {
                            item.setDuration(FileUtils.getAudioDuration(item.getMp3FilePath()));
                        }
                    }
                }
                // A new list is swapped in whole, so a search or a restore on the UI thread never
                // reads a list that is being changed. An empty result gives an empty list; a null
                // result would make the copy throw on the worker thread.
                allFiles = new ArrayList<>(items);
                if (safeHandler != null) {
                    safeHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Observers get the original list while allFiles holds a separate
                            // copy; both lists share the same FileItem objects.
                            fileItems.setValue(items);
                        }
                    });
                }
            }
        });
    }
    /**
     * srcFilePath is the source audio; the output goes to a new import path whose name joins a
     * timestamp with a generated name, e.g. "<time>_<name>.mp3" when audioFormat gives "mp3".
     */
    public void onAudioConversion(Context context, String srcFilePath,AudioFormat audioFormat) {
        // The timestamp name is used twice: in the output path and as the record's display name.
        final String fileName = TimeTool.getFomatFileName(System.currentTimeMillis());
        mDestFilePath = FileUtils.getImportFilePath(context, fileName + "_" + FileConfigManager.createNewFileName()+"." + audioFormat.getFormat());

        File tFile = new File(mDestFilePath);
        // If valid audio already sits at the new path, it is recorded at once and FFmpeg is not
        // run.
        if (MediaPlayerFileUtils.isTheAudioNormal(tFile)) {
            FileItem item = new FileItem();
            item.setFileName(fileName);
            item.setExtJson4("音频格式转换");
            item.setFileSize(FileUtils.getFormatFilesLongSize(tFile));
            item.setMp3FilePath(mDestFilePath);
            item.setCreateTime(System.currentTimeMillis());
            item.setFileType(FileType.AUDIO_CONVERSION);
            // The returned row id is used to read the stored record back, so observers receive the
            // item as the database holds it.
            long insert = DbManager.getInstance().insert(item);
            final FileItem queryItem = DbManager.getInstance().getFileItem(insert);
            if (safeHandler != null) {
                safeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        importSuccess.setValue(queryItem);
                        // The refresh broadcast follows the success value, so other screens reload
                        // their file lists as well.
                        BroadcastMessageMgr.getMgr(context).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
                    }
                });
            }

        } else {
            // The callback runs after FFmpeg finishes, so it uses its own copy of the path that a
            // later conversion cannot change.
            final String destFilePath = mDestFilePath;
            FFmpegCmdUtil.runCmd(FFmpegExUtil.transformAudio(srcFilePath, destFilePath), new FFmpegCmd.OnCmdListener() {
                @Override
                public void onFfmpegHandlerBegin() {
                }

                @Override
                public void onProgress(int frames, int times) {
                }

                @Override
                public void onFfmpegHandlerEnd(int code, String result) {
                    File tFile = new File(destFilePath);
                    if (MediaPlayerFileUtils.isTheAudioNormal(tFile)) {
                        FileItem item = new FileItem();
                        item.setFileName(fileName);
                        item.setExtJson4("音频格式转换");
                        item.setFileSize(FileUtils.getFormatFilesLongSize(tFile));
                        item.setMp3FilePath(destFilePath);
                        item.setCreateTime(System.currentTimeMillis());
                        item.setFileType(FileType.AUDIO_CONVERSION);
                        long insert = DbManager.getInstance().insert(item);
                        final FileItem queryItem = DbManager.getInstance().getFileItem(insert);
                        if (safeHandler != null) {
                            safeHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    importSuccess.setValue(queryItem);
                                    BroadcastMessageMgr.getMgr(context).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
                                }
                            });
                        }

                    } else {
                        // postValue may be called from the callback's thread, so no handler is
                        // needed. The failed output is then deleted, so no broken file stays at
                        // the import path.
                        importFailed.postValue(0);
                        FileUtils.deleteFile(destFilePath);
                    }
                }
            });
        }
    }

}
