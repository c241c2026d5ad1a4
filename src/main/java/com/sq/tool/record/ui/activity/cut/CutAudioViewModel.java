/*
 * Cuts an audio file in two FFmpeg passes and publishes the saved result as LiveData. doCut checks
 * that the source is playable and runs the transformAudio command into destFilePath. When that
 * command ends, it builds a timestamped .mp3 path and calls importFileAudio. importFileAudio runs
 * the cutAudio command on a ThreadManager worker, stores a FileItem through DbManager, and posts
 * it to cutSuccess; any failure posts to cutFailed instead. Both LiveData writes go through
 * safeHandler, and button clicks from the binding go through dispatchClick to CutAudioCommands, so
 * the activity must set safeHandler and commands first or results and clicks are dropped.
 */
package com.sq.tool.record.ui.activity.cut;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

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
import com.sq.tool.record.tool.TimeTool;
import com.sq.tool.record.tool.ffmpeg.FFmpegCmdUtil;
import com.sq.tool.record.tool.ffmpeg.FFmpegExUtil;
import com.sq.tool.record.tool.scan.util.MediaPlayerFileUtils;

import java.io.File;

public class CutAudioViewModel extends BaseViewModel {
    /**
     * Every LiveData write is posted through this handler, because setValue must run on the main
     * thread while the FFmpeg callbacks and the worker do not.
     */
    private Handler safeHandler;
    private CutAudioCommands commands;

    /**
     * Integer ids sent from the layout through clickedManager; dispatchClick maps each one to one
     * CutAudioCommands method.
     */
    public static final int OPERATION_CANCEL_CUT=1;
    public static final int OPERATION_DO_CUT=2;
    public static final int OPERATION_EXIT=3;
    public static final int OPERATION_TOGGLE=4;
    public static final int OPERATION_CHANGE_AUDIO_SETTING=5;
    public static final int OPERATION_TEN_BACK=6;
    public static final int OPERATION_TEN_FAST=7;
    public static final int OPERATION_SELECT_PLAY_SPEED=8;
    /**
     * Carries the row read back from the database after insert, not the object that was built
     * before insert.
     */
    public MutableLiveData<FileItem> cutSuccess=new MutableLiveData<>();
    public MutableLiveData<String> cutFailed=new MutableLiveData<>();

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }
    public void setCommands(CutAudioCommands commands) {
        this.commands = commands;
    }
    public BindingCommand clickedManager = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer integer) {
            dispatchClick(integer);
        }
    });

    /**
     * Any id outside 1 to 8 is ignored, and so is every id while commands is still null.
     */
    private void dispatchClick(int position) {
        switch(position) {
            case OPERATION_CANCEL_CUT:
                if (commands != null) {
                    commands.cancelCut();
                }
                break;
            case OPERATION_DO_CUT:
                if (commands != null) {
                    commands.doCut();
                }
                break;
            case OPERATION_EXIT:
                if (commands != null) {
                    commands.exit();
                }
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
        }
    }

    /**
     * destFilePath only receives the intermediate transform output; the final cut file gets its
     * own name under FileUtils.getImportFilePath. A source that fails isTheAudioNormal ends in
     * cutFailed without running FFmpeg.
     */
    public void doCut(final Activity activity, String srcFilePath, String destFilePath, final String fileName,final long startTime, final long endTime){
        Log.e("onCut","裁剪音频  mSrcFilePath:"+srcFilePath+" mDestFilePath:"+destFilePath+" startTime:"+startTime+" endTime:"+endTime);
        //先转码
        if(MediaPlayerFileUtils.isTheAudioNormal(new File(srcFilePath))){
            // The transform output then becomes the input path of the cut pass in importFileAudio.
            final String transFormOutPutPath = destFilePath;
            FFmpegCmdUtil.runCmd(FFmpegExUtil.transformAudio(srcFilePath,transFormOutPutPath), new FFmpegCmd.OnCmdListener() {
                @Override
                public void onFfmpegHandlerBegin() {

                }

                @Override
                public void onFfmpegHandlerEnd(int i, String msg) {
                    // The name is fileName followed by TimeTool.getSaveFileName() and ".mp3", so
                    // repeated cuts of "rec" get different names as long as that value changes
                    // between calls.
                    String outPutFileName = fileName+TimeTool.getSaveFileName()+".mp3";
                    String outPutFilePath = FileUtils.getImportFilePath(activity,outPutFileName);
                    // The end code i is not read here, so the cut starts whatever the transform
                    // returned; only the check on the cut output decides success.
                    importFileAudio(transFormOutPutPath,outPutFilePath, fileName, startTime, endTime);
                }

                @Override
                public void onProgress(int i, int i2) {

                }
            });
        }else{
            cutFailed();
        }
    }

    /**
     * Posts the fixed failure text; with no handler set, nothing is published.
     */
    private void cutFailed(){
        if (safeHandler != null) {
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    cutFailed.setValue("裁剪失败");
                }
            });
        }
    }

    /**
     * The cut keeps only the range from startTime to endTime of path. The stored FileItem gets
     * type AUDIO_CUT, the display name fileName and the formatted size of the output file.
     */
    public void importFileAudio(final String path , final String outPutFilePath, final String fileName, final long startTime, final long endTime){
        // Running on a worker keeps the FFmpeg call and the database insert and read off the
        // calling thread.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                FFmpegCmdUtil.runCmd(FFmpegExUtil.cutAudio(path,outPutFilePath,startTime,endTime), new FFmpegCmd.OnCmdListener() {
                    @Override
                    public void onFfmpegHandlerBegin() {

                    }

                    @Override
                    public void onFfmpegHandlerEnd(int i, String msg) {
                        File outPutFile = new File(outPutFilePath);
                        // The output must exist as readable audio before any row is written;
                        // otherwise no row is created and cutFailed runs.
                        if(MediaPlayerFileUtils.isTheAudioNormal(outPutFile)){
                            FileItem fileItem = new FileItem();
                            fileItem.setFileName(fileName);
                            fileItem.setMp3FilePath(outPutFilePath);
                            fileItem.setExtJson4("音频裁剪");
                            fileItem.setFileSize(FileUtils.getFormatFilesLongSize(outPutFile));
                            fileItem.setCreateTime(System.currentTimeMillis());
                            fileItem.setFileType(FileType.AUDIO_CUT);
                            // insert returns the new row id, and getFileItem reloads that row so
                            // observers receive the stored values.
                            long fileId = DbManager.getInstance().insert(fileItem);
                            FileItem cutAudioFileItem = DbManager.getInstance().getFileItem(fileId);
                            // With a null handler, the row stays saved but cutSuccess is never
                            // set.
                            if (safeHandler != null) {
                                safeHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        cutSuccess.setValue(cutAudioFileItem);
                                    }
                                });
                            }
                        }else{
                            cutFailed();
                        }
                    }

                    @Override
                    public void onProgress(int i, int i2) {

                    }
                });
            }
        });
    }
}
