/*
 * View model for the import screen, which routes bound button clicks to ImportAudioCommands and
 * converts a chosen audio file. importFile calls startImport on the caller's thread, then runs an
 * FFmpeg transform on a ThreadManager worker. When FFmpeg finishes it judges the output file,
 * inserts a FileItem into the database, reads it back and publishes it through importSuccess by
 * way of the safe handler, or posts to importFailed. setCommands and setSafeHandler must be called
 * beforehand, or the start notice and the success result are skipped.
 */
package com.sq.tool.record.moudle.ui.activity.importfile;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.solnero.mediakits.fftools.FFmpegCmd;
import com.sq.tool.record.data.bean.FileType;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.db.DbManager;
import com.sq.tool.record.moudle.base.BaseViewModel;
import com.sq.tool.record.moudle.binding.command.BindingCommand;
import com.sq.tool.record.moudle.binding.command.BindingConsumer;
import com.sq.tool.record.moudle.tool.FileUtils;
import com.sq.tool.record.moudle.tool.ThreadManager;
import com.sq.tool.record.moudle.tool.ffmpeg.FFmpegCmdUtil;
import com.sq.tool.record.moudle.tool.ffmpeg.FFmpegExUtil;
import com.sq.tool.record.moudle.tool.scan.util.MediaPlayerFileUtils;

import java.io.File;

public class ImportFileModel extends BaseViewModel {
    public static final int OPERATION_TO_FILE_SYSTEM = 1;
    public static final int OPERATION_EXIT = 2;
    public static final int OPERATION_CLEAR_SEARCH = 3;

    /**
     * The layout passes one of the three OPERATION codes, and any other value falls to the empty
     * default and is ignored.
     */
    public BindingCommand clickedManager = new BindingCommand<>(new BindingConsumer<Integer>() {

        @Override
        public void call(Integer type) {
            switch (type) {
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
                    if(commands != null){
                        commands.clearSearch();
                    }
                    break;
                default:
            }
        }
    });


    /**
     * Host screen callbacks; each use is null-checked, so calls made before setCommands are
     * dropped.
     */
    private ImportAudioCommands commands;
    /**
     * Used to post the success result back on the handler's thread.
     */
    private Handler safeHandler;

    public void setCommands(ImportAudioCommands commands) {
        this.commands = commands;
    }

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    /**
     * The output file is written at outputFilePath, while fileName becomes the name stored in the
     * database.
     */
    public void importFile(final String filePath,final String  outputFilePath, final String fileName){
        if(commands != null){
            commands.startImport();
        }
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String[] cmd = FFmpegExUtil.transformAudio(filePath,outputFilePath);
                // The listener only acts in onFfmpegHandlerEnd; begin and progress events are
                // ignored.
                FFmpegCmdUtil.runCmd(cmd, new FFmpegCmd.OnCmdListener() {
                    @Override
                    public void onFfmpegHandlerBegin() {

                    }

                    @Override
                    public void onFfmpegHandlerEnd(int result, String errorInfo) {


                        File newFile = new File(outputFilePath);
                        if(MediaPlayerFileUtils.isTheAudioNormal(newFile)){
                            //导入成功
                            FileItem fileItem = new FileItem();
                            fileItem.setFileName(fileName);
                            fileItem.setMp3FilePath(outputFilePath);
                            fileItem.setExtJson4("导入外部音频");
                            // The size is stored from the file FFmpeg actually wrote.
                            fileItem.setFileSize(FileUtils.getFormatFilesLongSize(newFile));
                            fileItem.setCreateTime(System.currentTimeMillis());
                            fileItem.setFileType(FileType.AUDIO_IMPORT);
                            // The new row is read back by its id so the published item has the
                            // fields the database stored.
                            long newId = DbManager.getInstance().insert(fileItem);
                            FileItem resultItem = DbManager.getInstance().getFileItem(newId);
                            // Without a safe handler the row is still inserted, but nothing is
                            // published to importSuccess.
                            if(safeHandler != null){
                                safeHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        importSuccess.postValue(resultItem);
                                    }
                                });
                            }

                        }else{
                            // Failure is posted directly; LiveData.postValue may be called from
                            // any thread.
                            importFailed.postValue(0);

                        }

                    }

                    @Override
                    public void onProgress(int progress, int pts) {
                    }
                });
            }
        });


    }

    /**
     * Observed by the screen to get the stored FileItem after a successful import.
     */
    public MutableLiveData<FileItem> importSuccess = new MutableLiveData<>();
    /**
     * Always carries 0; only the event itself matters.
     */
    public MutableLiveData<Integer> importFailed = new MutableLiveData<>();


}
