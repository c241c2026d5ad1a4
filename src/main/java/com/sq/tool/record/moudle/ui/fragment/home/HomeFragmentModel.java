/*
 * View model for the home screen. It routes bound click codes to the host's HomeFragmentCommands,
 * loads the full file list for the home view, opens a picker for a single MP4 for either video
 * feature, and uses FFmpeg to convert the picked video into an audio file that it saves as a new
 * database record. Results reach observers through fileItems, importSuccess and importFailed; the
 * list and success results go through the handler set by setSafeHandler. The host has to call
 * setCommands and setSafeHandler first, then pass the picker result to onActivityResult with a
 * mark of videoToAudio or videoToText.
 */
package com.sq.tool.record.moudle.ui.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.solnero.mediakits.fftools.FFmpegCmd;
import com.sq.tool.record.R;
import com.sq.tool.record.data.bean.FileType;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.db.DbManager;
import com.sq.tool.record.function.GifSizeFilter;
import com.sq.tool.record.function.GlideImageEngine;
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
import com.sq.tool.record.moudle.ui.util.DensityUtil;
import com.sq.tool.record.moudle.ui.util.DialogUtil;
import com.sq.tool.record.moudle.ui.util.FileSelectUtil;
import com.sq.tool.record.moudle.ui.util.UploadLimitConfig;
import com.sq.tool.record.network.req.RequestId;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;

import java.io.File;
import java.util.List;

public class HomeFragmentModel extends BaseViewModel {
    /**
     * Click codes handled by dispatchClick; OPERATION_GO_TO_HOME_VIP and OPERATION_GO_TO_OPEN_VIP
     * lead to different commands, toHomeOpenVip and takeVip.
     */
    public static final int OPERATION_GO_TO_REALTIME_TRANSCRIBER = 0x01;
    public static final int OPERATION_GO_TO_IMPORT_AUDIO = 0x02;
    public static final int OPERATION_GO_TO_TXT_VOICE = 0x03;
    public static final int OPERATION_GO_TO_TOOL_FRAGMENT = 0x04;
    public static final int OPERATION_GO_TO_FILE_FRAGMENT = 0x05;
    public static final int OPERATION_GO_TO_HOME_VIP = 0x06;
    public static final int OPERATION_GO_TO_VIDEO_TXT= 0x07;
    public static final int OPERATION_GO_TO_VIDEO_AUDIO= 0x08;
    public static final int OPERATION_GO_TO_OPEN_VIP= 0x09;


    /**
     * Null until setCommands; every call on it checks for null first, so without a host, clicks
     * and progress calls are dropped without error.
     */
    private HomeFragmentCommands commands;
    /**
     * 导入已经完成时
     */
    public MutableLiveData<FileItem> importSuccess = new MutableLiveData<>();
    /**
     * 导入失败
     */
    public MutableLiveData<Integer> importFailed = new MutableLiveData<>();
    /**
     * 文件数据
     */
    public MutableLiveData<List<FileItem>> fileItems = new MutableLiveData<>();
    /**
     * 保存到文件库的音频路径
     */
    private String mDestFilePath;
    /**
     * 默认导出的格式
     */
    private AudioFormat mOutputFormat = AudioFormat.MP3;
    /**
     * Carries results to the thread where LiveData.setValue may run; while it is null, loaded
     * lists and success results are dropped.
     */
    private Handler safeHandler;

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    /**
     * Hands every bound click code to dispatchClick.
     */
    public BindingCommand clickedManager = new BindingCommand<>(new BindingConsumer<Integer>() {//点击事件处理
        @Override
        public void call(Integer index) {
            dispatchClick(index);
        }
    });

    public void setCommands(HomeFragmentCommands commands) {
        this.commands = commands;
    }

    /**
     * Loads every file record on a worker thread, fills each duration from its mp3 path, then
     * posts the list to fileItems. There is no copy and no sort choice here, and a null query
     * result is posted as null.
     */
    public void getRecentList() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<FileItem> items = DbManager.getInstance().
                        allFileItems();
                if (null != items && items.size() > 0) {
                    for (FileItem fileItem : items) {
                        if (!TextUtils.isEmpty(fileItem.getMp3FilePath())) {
                            fileItem.setDuration(FileUtils.getAudioDuration(fileItem.getMp3FilePath()));
                        }
                    }
                }
                if (safeHandler != null) {
                    safeHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            fileItems.setValue(items);
                        }
                    });
                }

            }
        });
    }

    /**
     * Codes that match no case do nothing.
     */
    private void dispatchClick(int operation) {
        switch (operation) {
            case OPERATION_GO_TO_REALTIME_TRANSCRIBER: {//去首页实时转录
                if (commands != null) commands.toRealTimeTranscriber();
                break;
            }
            case OPERATION_GO_TO_IMPORT_AUDIO: {//去导入音频
                if (commands != null) commands.toImportAudio();
                break;
            }
            case OPERATION_GO_TO_TXT_VOICE: {//去文字转语音
                if (commands != null) commands.toTxtToAudio();
                break;
            }
            case OPERATION_GO_TO_TOOL_FRAGMENT: {//去工具界面
                if (commands != null) commands.toToolFragment();
                break;
            }
            case OPERATION_GO_TO_FILE_FRAGMENT: {//去文件列表界面
                if (commands != null) commands.toFileFragment();
                break;
            }
            case OPERATION_GO_TO_HOME_VIP: {//去首页开通vip模块了
                if (commands != null) commands.toHomeOpenVip();
                break;
            }
            case OPERATION_GO_TO_VIDEO_TXT: {//视频转文字
                if (commands != null) commands.toHomeVideoToText();
                break;
            }
            case OPERATION_GO_TO_VIDEO_AUDIO: {//视频转音频
                if (commands != null) commands.toHomeVideoToAudio();
                break;
            }
            case OPERATION_GO_TO_OPEN_VIP: {//展示属于vip开通进度的提示了
                if (commands != null) commands.takeVip();
                break;
            }
        }
    }

    /**
     * Opens a single MP4 picker; the result comes back with request code VIDEO_TO_TEXT_REQUEST, while
     * selectVideoToAudio uses VIDEO_TO_AUDIO_REQUEST, so the caller can tell the two apart.
     */
    public void selectVideoToText( Fragment fragment) {
        Matisse.from(fragment)
                .choose(MimeType.of(MimeType.MP4), false) // 选择 mime 的类型
                .maxSelectable(1)
                .capture(false) // 使用相机，和 captureStrategy 一起使用
                .countable(false)
                .showSingleMediaType(true)
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .gridExpectedSize(DensityUtil.dp2px(fragment.getContext(), 120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .imageEngine(new GlideImageEngine())
                .showPreview(false)
                .forResult(RequestId.VIDEO_TO_TEXT_REQUEST);
    }

    /**
     * Same picker settings as selectVideoToText; only the request code differs.
     */
    public void selectVideoToAudio( Fragment fragment) {
        Matisse.from(fragment)
                .choose(MimeType.of(MimeType.MP4), false) // 选择 mime 的类型
                .maxSelectable(1)
                .capture(false) // 使用相机，和 captureStrategy 一起使用
                .countable(false)
                .showSingleMediaType(true)
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .gridExpectedSize(DensityUtil.dp2px(fragment.getContext(), 120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .imageEngine(new GlideImageEngine())
                .showPreview(false)
                .forResult(RequestId.VIDEO_TO_AUDIO_REQUEST);
    }

    /**
     * Handles the picker result. startImport runs first, even when data is null; each early exit
     * (no data, a missing file, a failed limit check) then calls stopShow. Otherwise FFmpeg
     * converts the video to audio in mOutputFormat on a worker thread, and the end callback saves
     * a record or reports failure.
     */
    public void onActivityResult(Activity context, Intent data,String mark) {
        if (commands != null) {
            commands.startImport();
        }
        if (data != null) {
            List<Uri> uris = Matisse.obtainResult(data);
            // Only the first returned uri is used, which matches the picker's limit of one item.
            String srcFilePath = FileSelectUtil.getFilePath(context, uris.get(0));
            String timeStr = TimeTool.getImportFileName();
            // The target path is stored in a field; the work below uses its own copy, which a
            // second import started before the first finishes cannot change.
            mDestFilePath = FileUtils.getImportFilePath(context, timeStr) + "." + mOutputFormat.getFormat();
            final String destFilePath = mDestFilePath;
            File file = new File(srcFilePath);
            // This path shows a toast and hides the progress display.
            if (!file.exists()) {
                if (commands != null) {
                    commands.stopShow();
                }
                Toast.makeText(context, R.string.video_error_extract_fail, Toast.LENGTH_SHORT).show();
                return;
            }
            // When this check fails, a tip dialog is shown instead of a toast, and the method
            // returns before any work is queued.
            if (!UploadLimitConfig.isVideoLimitCheckPass(srcFilePath)) {
                if (commands != null) {
                    commands.stopShow();
                }
                DialogUtil.showTipsDialog(context, context.getString(R.string.ada_import_limit_one_tips), "确定");
                return;
            }
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // The command reads srcFilePath and writes destFilePath, both final locals
                    // captured when this import started.
                    FFmpegCmdUtil.runCmd(FFmpegExUtil.translateVideoToAudio(srcFilePath, destFilePath),
                            new FFmpegCmd.OnCmdListener() {
                                @Override
                                public void onFfmpegHandlerBegin() {
                                }
                                @Override
                                public void onFfmpegHandlerEnd(int success, String errorMessage) {
                                    // Success is judged by whether the written file is playable
                                    // audio; the success code and errorMessage are not consulted.
                                    File file = new File(destFilePath);
                                    if (MediaPlayerFileUtils.isTheAudioNormal(file)) {
                                        String timeName = "";
                                        String fileType ="";
                                        // mark must not be null; any value other than the two
                                        // known marks leaves the name and type text empty and the
                                        // file type unset.
                                        if(mark.equals("videoToAudio")){
                                            timeName = TimeTool.getVideoFileName(System.currentTimeMillis());
                                            fileType = "视频转语音";
                                        }else if(mark.equals("videoToText")){
                                            timeName = TimeTool.getVideoFileName(System.currentTimeMillis());
                                            fileType = "视频转文字";
                                        }
                                        FileItem fileItem = new FileItem();
                                        fileItem.setFileName(timeName);
                                        fileItem.setExtJson4(fileType);
                                        fileItem.setFileSize(FileUtils.getFormatFilesLongSize(file));
                                        fileItem.setMp3FilePath(destFilePath);
                                        fileItem.setCreateTime(System.currentTimeMillis());
                                        if(mark.equals("videoToAudio")){
                                            fileItem.setFileType(FileType.VIDEO_TO_AUDIO);
                                        }else if(mark.equals("videoToText")){
                                            fileItem.setFileType(FileType.VIDEO_TO_TEXT);
                                        }
                                        long id = DbManager.getInstance().insert(
                                                fileItem);
                                        // Reading the record back by its new id means
                                        // importSuccess carries the row as stored, not the local
                                        // object built above.
                                        FileItem orginFile = DbManager.getInstance().getFileItem(id);
                                        // With no handler the record is still saved, but no toast,
                                        // broadcast or importSuccess follows.
                                        if (safeHandler != null) {
                                            safeHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast.makeText(context,R.string.toast_saved_to_file_lib,Toast.LENGTH_SHORT).show();
                                                    // This string has to match the one the receivers of
                                                    // this message register for.
                                                    BroadcastMessageMgr.getMgr(context).sendAppMessage(
                                                            "MESSAGE_REFRESH_FILE_LIST");
                                                    // postValue is used here even though this code
                                                    // already runs on the handler's thread; the record
                                                    // is still delivered asynchronously.
                                                    importSuccess.postValue(orginFile);
                                                }
                                            });
                                        }
                                    } else {
                                        // postValue may be called from any thread, so failure is
                                        // reported straight from the callback without the handler;
                                        // the 0 carries no detail about the cause, and neither
                                        // outcome calls stopShow.
                                        importFailed.postValue(0);
                                    }
                                }

                                @Override
                                public void onProgress(int progress, int total) {
                                }
                            });
                }
            });
        } else {
            // With no result data, for example when the picker is closed without a choice, the
            // only effect is hiding the progress display.
            if (commands != null) {
                commands.stopShow();
            }
        }
    }
}
