/*
 * Backs the import screen: it turns integer click codes from bound views into calls on an
 * ImportAudioCommands, and converts an external audio file into a new output file through FFmpeg
 * on a worker thread. When conversion ends the output file is checked; a playable file is stored
 * as a database record and published through importSuccess, otherwise importFailed receives 0. The
 * host should call setCommands and setSafeHandler first: without commands clicks and the start
 * notice are dropped, and without the handler a successful import is not published.
 */
package com.sq.tool.record.ui.activity.importfile;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.solnero.mediakits.fftools.FFmpegCmd;
import com.sq.tool.record.base.BaseViewModel;
import com.sq.tool.record.binding.command.BindingCommand;
import com.sq.tool.record.binding.command.BindingConsumer;
import com.sq.tool.record.data.bean.FileType;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.db.DbManager;
import com.sq.tool.record.tool.FileUtils;
import com.sq.tool.record.tool.ThreadManager;
import com.sq.tool.record.tool.ffmpeg.FFmpegCmdUtil;
import com.sq.tool.record.tool.ffmpeg.FFmpegExUtil;
import com.sq.tool.record.tool.scan.util.MediaPlayerFileUtils;

import java.io.File;

public class ImportFileModel extends BaseViewModel {
    public static final int OPERATION_TO_FILE_SYSTEM = 1;
    public static final int OPERATION_EXIT = 2;
    public static final int OPERATION_CLEAR_SEARCH = 3;

    /**
     * Main-thread handler from the host; importSuccess is set through it because setValue must run
     * on the main thread.
     */
    private Handler safeHandler = null;

    private ImportAudioCommands commands;

    /**
     * Codes 1, 2 and 3 map to toFileSystem, exit and clearSearch; any other code, or a null
     * commands, does nothing.
     */
    public BindingCommand clickedManager = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer integer) {
            switch (integer) {
                case OPERATION_TO_FILE_SYSTEM:
                    if (commands != null) {
                        commands.toFileSystem();
                    }
                    break;
                case OPERATION_EXIT:
                    if (commands != null) {
                        commands.exit();
                    }
                    break;
                case OPERATION_CLEAR_SEARCH:
                    if (commands != null) {
                        commands.clearSearch();
                    }
                    break;
                default:

            }
        }
    });

    public void setCommands(ImportAudioCommands commands) {
        this.commands = commands;
    }

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    public MutableLiveData<FileItem> importSuccess = new MutableLiveData<>();

    public MutableLiveData<Integer> importFailed = new MutableLiveData<>();

    public void importFile(final String filePath, final String outputFilePath, final String fileName) {
        if (commands != null) {
            // Runs on the caller's thread before the work is queued, so the host can react at
            // once.
            commands.startImport();
        }
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Conversion runs on a ThreadManager thread; the begin and progress callbacks are
                // left empty.
                String[] cmds = FFmpegExUtil.transformAudio(filePath, outputFilePath);
                FFmpegCmdUtil.runCmd(cmds, new FFmpegCmd.OnCmdListener() {
                    @Override
                    public void onFfmpegHandlerBegin() {

                    }

                    @Override
                    public void onProgress(int progress, int total) {

                    }

                    @Override
                    public void onFfmpegHandlerEnd(int resultCode, String info) {
                        File file = new File(outputFilePath);

                        // Success is judged by checking the output file itself, not by resultCode.
                        if (MediaPlayerFileUtils.isTheAudioNormal(file)) {
                            FileItem item = new FileItem();
                            item.setFileName(fileName);
                            item.setMp3FilePath(outputFilePath);
                            // Fixed label marking the record as imported audio.
                            item.setExtJson4("导入外部音频");
                            item.setFileSize(FileUtils.getFormatFilesLongSize(file));
                            item.setCreateTime(System.currentTimeMillis());
                            item.setFileType(FileType.AUDIO_IMPORT);
                            // The row is read back by its inserted id so listeners receive what
                            // the database holds.
                            long id = DbManager.getInstance().insert(item);
                            FileItem queryItem = DbManager.getInstance().getFileItem(id);
                            //插入成功，更新界面，需要在界面线程
                            if (safeHandler != null) {
                                safeHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        importSuccess.setValue(queryItem);
                                    }
                                });
                            }

                        } else {
                            // postValue is used because this runs off the main thread; 0 is the
                            // only failure value sent.
                            importFailed.postValue(0);


                        }
                    }
                });


            }
        });


    }


}
