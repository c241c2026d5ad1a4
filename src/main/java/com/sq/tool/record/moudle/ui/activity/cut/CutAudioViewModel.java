/*
 * Runs a two-stage FFmpeg audio cut for the cut screen, and routes its layout's button clicks to a
 * CutAudioCommands target. doCut first checks that the source is playable audio, then runs a
 * transform command into an intermediate file. When that command ends, importFileAudio cuts the
 * start–end range from the intermediate file into the import folder on a ThreadManager worker,
 * checks the result, inserts a FileItem into the database and reads it back. Observers get the
 * outcome through cutSuccess and cutFailed, which are posted via the handler from setSafeHandler,
 * so that handler must be set before doCut; clicks do nothing until setCommands has been called.
 */
package com.sq.tool.record.moudle.ui.activity.cut;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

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
import com.sq.tool.record.moudle.tool.TimeTool;
import com.sq.tool.record.moudle.tool.ffmpeg.FFmpegCmdUtil;
import com.sq.tool.record.moudle.tool.ffmpeg.FFmpegExUtil;
import com.sq.tool.record.moudle.tool.scan.util.MediaPlayerFileUtils;

import java.io.File;

public class CutAudioViewModel extends BaseViewModel {

    /**
     * Carries the stored FileItem of a finished cut; it is set only from a runnable posted to
     * safeHandler.
     */
    public MutableLiveData<FileItem> cutSuccess = new MutableLiveData<>();
    /**
     * Carries a failure message, set when the source or the cut result fails the playable-audio
     * check.
     */
    public MutableLiveData<String> cutFailed = new MutableLiveData<>();

    /**
     * Click codes matched in dispatchClick; each one maps to a single CutAudioCommands method, and
     * any other value is ignored.
     */
    public static final int OPERATION_CANCEL_CUT = 1;
    public static final int OPERATION_DO_CUT = 2;
    public static final int OPERATION_EXIT = 3;
    public static final int OPERATION_TOGGLE = 4;
    public static final int OPERATION_CHANGE_AUDIO_SETTING = 5;
    public static final int OPERATION_TEN_BACK = 6;
    public static final int OPERATION_TEN_FAST = 7;
    public static final int OPERATION_SELECT_PLAY_SPEED = 8;

    /**
     * Target of the layout's click bindings; the bound Integer is one of the OPERATION_ codes and
     * is unboxed into dispatchClick.
     */
    public BindingCommand clickedManager = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer operation) {
            dispatchClick(operation);
        }
    });

    /**
     * Handler supplied by the owning screen; results are posted through it because
     * LiveData.setValue must run on the main thread. If it is null, neither success nor failure is
     * delivered.
     */
    private Handler safeHandler;
    private CutAudioCommands commands;

    public CutAudioViewModel() {
    }

    public void setSafeHandler(Handler handler) {
        safeHandler = handler;
    }

    public void setCommands(CutAudioCommands commands) {
        this.commands = commands;
    }

    /**
     * Forwards a click code to the matching command, and does nothing when no command target has
     * been set.
     */
    private void dispatchClick(int operation) {
        switch (operation) {
            case OPERATION_CANCEL_CUT:
                if (commands != null)
                    commands.cancelCut();
                break;
            case OPERATION_DO_CUT:
                if (commands != null)
                    commands.doCut();
                break;
            case OPERATION_EXIT:
                if (commands != null)
                    commands.exit();
                break;
            case OPERATION_TOGGLE:
                if (commands != null) {
                    commands.toggle();
                }
                break;
            case OPERATION_CHANGE_AUDIO_SETTING:
                if (commands != null) {
                    commands.changeAudioSetting();
                }
                break;
            case OPERATION_TEN_BACK:
                if (commands != null) {
                    commands.tenSecondsBack();
                }
                break;
            case OPERATION_TEN_FAST:
                if (commands != null) {
                    commands.tenSecondsFast();
                }
                break;
            case OPERATION_SELECT_PLAY_SPEED:
                if (commands != null) {
                    commands.selectPlaySpeed();
                }
                break;

            default:
                break;
        }
    }


    /**
     * path is the source and outPutFilePath receives the transformed intermediate audio. fileName
     * prefixes the final file's name and is stored on its database record, and startTime and
     * endTime go unchanged to the cut command in importFileAudio.
     */
    public void doCut(Activity activity, String path, String outPutFilePath, String fileName, long startTime, long endTime) {

        Log.e("onCut", "裁剪音频 " +
                " mSrcFilePath:" + path +
                " mDestFilePath:" + outPutFilePath +
                " startTime:" + startTime +
                " endTime:" + endTime);
        File file = new File(path);
        // A source that fails the audio check is reported at once, and no FFmpeg command is run.
        boolean isAudio = MediaPlayerFileUtils.isTheAudioNormal(file);
        if (isAudio) {
            String[] cmd = FFmpegExUtil.transformAudio(path, outPutFilePath);
            FFmpegCmdUtil.runCmd(cmd, new FFmpegCmd.OnCmdListener() {
                @Override
                public void onFfmpegHandlerEnd(int code, String info) {
                    // The final name is fileName, then the text from TimeTool.getSaveFileName(),
                    // then ".mp3"; for fileName "memo" it is "memo" plus that text plus ".mp3".
                    String cutFileName = fileName + TimeTool.getSaveFileName() + ".mp3";
                    String importFilePath = FileUtils.getImportFilePath(activity, cutFileName);
                    // The intermediate file from the transform step is the input of the cut, and
                    // the import path is its output.
                    importFileAudio(outPutFilePath, importFilePath, fileName, startTime, endTime);
                }

                @Override
                public void onFfmpegHandlerBegin() {

                }

                @Override
                public void onProgress(int position, int duration) {

                }
            });

        } else {
            cutFailed();
        }

    }

    /**
     * Posts the fixed failure text to cutFailed on the handler's thread; without a handler the
     * failure is dropped.
     */
    private void cutFailed() {
        if (safeHandler != null)
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    cutFailed.setValue("裁剪失败");
                }
            });
    }

    /**
     * 导入音频
     */
    public void importFileAudio(String path, String outPutFilePath, String fileName, long startTime, long endTime) {
        // The cut command is built and started from a ThreadManager worker rather than from the
        // calling thread.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String[] cmd = FFmpegExUtil.cutAudio(path, outPutFilePath, startTime, endTime);
                FFmpegCmdUtil.runCmd(cmd, new FFmpegCmd.OnCmdListener() {
                    @Override
                    public void onFfmpegHandlerEnd(int code, String info) {
                        // Success is judged by checking that the written file plays as audio, not
                        // by the FFmpeg exit code.
                        File file = new File(outPutFilePath);
                        boolean isAudio = MediaPlayerFileUtils.isTheAudioNormal(file);
                        if (isAudio) {
                            FileItem fileItem = new FileItem();
                            // The record keeps fileName without the timestamp suffix, while its
                            // mp3 path holds the full timestamped name.
                            fileItem.setFileName(fileName);
                            fileItem.setMp3FilePath(outPutFilePath);
                            fileItem.setExtJson4("音频裁剪");

                            // Size and creation time are taken after the cut, so they describe the
                            // new file.
                            fileItem.setFileSize(FileUtils.getFormatFilesLongSize(file));
                            fileItem.setCreateTime(System.currentTimeMillis());
                            fileItem.setFileType(FileType.AUDIO_CUT);
                            long id = DbManager.getInstance().insert(fileItem);
                            // Reading the row back by the returned id hands observers the item as
                            // the database stored it, rather than the local object.
                            FileItem queryFileItem = DbManager.getInstance().getFileItem(id);
                            if (safeHandler != null) {
                                safeHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        cutSuccess.setValue(queryFileItem);
                                    }
                                });
                            }

                        } else {
                            cutFailed();
                        }
                    }

                    @Override
                    public void onFfmpegHandlerBegin() {

                    }

                    @Override
                    public void onProgress(int position, int duration) {

                    }
                });
            }
        });
    }
}
