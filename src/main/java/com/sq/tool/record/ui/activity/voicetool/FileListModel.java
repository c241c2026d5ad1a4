/*
 * Backs the file list screen: it loads every stored file item on a worker thread, fills in each
 * item's audio duration, keeps the result in allFiles for searching and publishes it through
 * fileItems on the handler's thread. onAudioConversion writes a converted copy of an audio file
 * with ffmpeg under a new time-based name, stores it as a new database record and reports it
 * through importSuccess together with a MESSAGE_REFRESH_FILE_LIST app message, while a failed
 * conversion goes to importFailed. The host must call setSafeHandler before loading or converting,
 * since results are delivered only when a handler is set, and setCommands so that the clear-search
 * button can reach it.
 */
package com.sq.tool.record.ui.activity.voicetool;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.solnero.mediakits.fftools.FFmpegCmd;
import com.sq.tool.record.base.BaseViewModel;
import com.sq.tool.record.binding.command.BindingCommand;
import com.sq.tool.record.binding.command.BindingConsumer;
import com.sq.tool.record.data.bean.FileType;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.db.DbManager;
import com.sq.tool.record.tool.BroadcastMessageMgr;
import com.sq.tool.record.tool.FileUtils;
import com.sq.tool.record.tool.ThreadManager;
import com.sq.tool.record.tool.TimeTool;
import com.sq.tool.record.tool.ffmpeg.AudioFormat;
import com.sq.tool.record.tool.ffmpeg.FFmpegCmdUtil;
import com.sq.tool.record.tool.ffmpeg.FFmpegExUtil;
import com.sq.tool.record.tool.scan.util.MediaPlayerFileUtils;
import com.sq.tool.record.ui.util.FileConfigManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileListModel extends BaseViewModel {
    /**
     * clickedManager maps this type value to commands.clearSearch; every other value is ignored.
     */
    public static final int OPERATION_CLEAR_SEARCH = 2;
    FileListCommands commands;
    private Handler safeHandler;
    /**
     * volatile because the reference is replaced whole on a worker thread and read on the UI and
     * search threads.
     */
    public volatile List<FileItem> allFiles = new ArrayList<>();
    public MutableLiveData<FileItem> importSuccess = new MutableLiveData<>();
    public MutableLiveData<Integer> importFailed = new MutableLiveData<>();
    public BindingCommand clickedManager = new BindingCommand(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer type) {
            // Clicks that arrive before setCommands are dropped.
            if (commands == null) return;
            if (type == OPERATION_CLEAR_SEARCH) {
                commands.clearSearch();
            }
        }
    });
    public MutableLiveData<List<FileItem>> fileItems = new MutableLiveData<>();

    public void setCommands(FileListCommands commands) {
        this.commands = commands;
    }

    public void setSafeHandler(Handler handler) {
        this.safeHandler = handler;
    }

    public void getAllList() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Both the database read and the duration probing run on the worker thread,
                // keeping them off the UI thread.
                List<FileItem> lists = DbManager.getInstance().allFileItems();
                if (lists != null && lists.size() > 0) {
                    for (FileItem fileItem : lists) {
                        // Items with an empty path keep whatever duration they already had.
                        if (!TextUtils.isEmpty(fileItem.getMp3FilePath())) {
                            fileItem.setDuration(FileUtils.getAudioDuration(fileItem.getMp3FilePath()));
                        }
                    }
                }
                // A new list is built on the worker thread and swapped in whole, so the UI thread
                // never reads a list that is being changed during a search or a restore.
                List<FileItem> newFiles = new ArrayList<>();
                if (lists != null) {
                    newFiles.addAll(lists);
                }
                // allFiles is set before fileItems is posted, so a search that starts after the
                // list appears filters the new data.
                allFiles = newFiles;
                if (safeHandler != null) {
                    safeHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The original list is posted even when it is null; the fragment's
                            // setList treats null as empty.
                            fileItems.setValue(lists);
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds a new output path first. If a playable file already exists there, it is recorded at
     * once; otherwise ffmpeg converts the file and the output is checked when ffmpeg finishes.
     */
    public void onAudioConversion(Context context, String oldAudioPath, AudioFormat audioFormat) {

        String fileName = TimeTool.getFomatFileName(System.currentTimeMillis());
        // The extension comes from the chosen format, for example "<time name>_<new name>.mp3" for
        // an mp3 target.
        mDestFilePath = FileUtils.getImportFilePath(context, fileName + "_" + FileConfigManager.createNewFileName() + "." + audioFormat.getFormat());
        File audioFile = new File(mDestFilePath);
        if (MediaPlayerFileUtils.isTheAudioNormal(audioFile)) {
            FileItem fileItem = new FileItem();
            fileItem.setFileName(fileName);
            fileItem.setExtJson4("音频格式转换");
            fileItem.setFileSize(FileUtils.getFormatFilesLongSize(audioFile));
            fileItem.setMp3FilePath(mDestFilePath);
            fileItem.setCreateTime(System.currentTimeMillis());
            fileItem.setFileType(FileType.AUDIO_CONVERSION);
            long dbId = DbManager.getInstance().insert(fileItem);
            // The item is read back by the id that insert returned, so the observer gets the
            // stored record.
            FileItem resultItem = DbManager.getInstance().getFileItem(dbId);
            if (safeHandler != null) {
                safeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        importSuccess.setValue(resultItem);
                        // This is the same action the fragment's receiver listens for, so the list
                        // reloads and shows the new file.
                        BroadcastMessageMgr.getMgr(context).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
                    }
                });
            }

        } else {
            // Success is judged by checking whether the output file plays as normal audio, not by
            // the ret code passed to the callback.
            FFmpegCmdUtil.runCmd(FFmpegExUtil.transformAudio(oldAudioPath, mDestFilePath), new FFmpegCmd.OnCmdListener() {
                @Override
                public void onFfmpegHandlerBegin() {

                }

                @Override
                public void onProgress(int totalTime, int currentTime) {

                }

                @Override
                public void onFfmpegHandlerEnd(int ret, String msg) {
                    File audioFile = new File(mDestFilePath);
                    if (MediaPlayerFileUtils.isTheAudioNormal(audioFile)) {
                        FileItem fileItem = new FileItem();
                        fileItem.setFileName(fileName);
                        fileItem.setExtJson4("音频格式转换");
                        fileItem.setFileSize(FileUtils.getFormatFilesLongSize(audioFile));
                        fileItem.setMp3FilePath(mDestFilePath);
                        fileItem.setCreateTime(System.currentTimeMillis());
                        fileItem.setFileType(FileType.AUDIO_CONVERSION);
                        long dbId = DbManager.getInstance().insert(fileItem);
                        FileItem resultItem = DbManager.getInstance().getFileItem(dbId);
                        if (safeHandler != null) {
                            safeHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    importSuccess.setValue(resultItem);
                                    BroadcastMessageMgr.getMgr(context).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
                                }
                            });
                        }
                    } else {
                        // This is called from the ffmpeg callback rather than through safeHandler,
                        // so the value is posted to the main thread; the partial output is then
                        // deleted.
                        importFailed.postValue(0);
                        //删除格式转换之后的文件
                        FileUtils.deleteFile(mDestFilePath);
                    }
                }
            });
        }
    }

    /**
     * Set by onAudioConversion and read again inside the ffmpeg end callback.
     */
    private String mDestFilePath;


}
