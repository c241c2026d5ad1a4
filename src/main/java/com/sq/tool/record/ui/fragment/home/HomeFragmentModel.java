/*
 * Drives the home screen in three ways. Click codes from data binding are routed to a
 * HomeFragmentCommands host that does the navigation. Recent files are loaded from the database on
 * a worker and published through fileItems. A picked MP4 is converted to an audio file with
 * FFmpeg, stored as a FileItem, and reported through importSuccess or importFailed. The host must
 * call setCommands and setSafeHandler first: without commands, clicks and progress signals are
 * skipped, and without safeHandler, loaded lists and successful imports are never published.
 * onActivityResult calls startImport first and calls stopShow on each exit it takes before the
 * conversion starts.
 */
package com.sq.tool.record.ui.fragment.home;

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
import com.sq.tool.record.base.BaseViewModel;
import com.sq.tool.record.binding.command.BindingCommand;
import com.sq.tool.record.binding.command.BindingConsumer;
import com.sq.tool.record.data.bean.FileType;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.db.DbManager;
import com.sq.tool.record.function.GifSizeFilter;
import com.sq.tool.record.function.GlideImageEngine;
import com.sq.tool.record.tool.BroadcastMessageMgr;
import com.sq.tool.record.tool.FileUtils;
import com.sq.tool.record.tool.ThreadManager;
import com.sq.tool.record.tool.TimeTool;
import com.sq.tool.record.tool.ffmpeg.AudioFormat;
import com.sq.tool.record.tool.ffmpeg.FFmpegCmdUtil;
import com.sq.tool.record.tool.ffmpeg.FFmpegExUtil;
import com.sq.tool.record.tool.scan.util.MediaPlayerFileUtils;
import com.sq.tool.record.ui.util.DensityUtil;
import com.sq.tool.record.ui.util.DialogUtil;
import com.sq.tool.record.ui.util.FileSelectUtil;
import com.sq.tool.record.ui.util.UploadLimitConfig;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.List;

public class HomeFragmentModel extends BaseViewModel {
    /**
     * Operation codes passed by the layout through clickedManager; dispatchClick maps each one to
     * one command. HOME_VIP (0x6) and OPEN_VIP (0x9) both concern VIP but call different commands,
     * toHomeOpenVip and takeVip.
     */
    public static final int OPERATION_GO_TO_REALTIME_TRANSCRIBER = 0x1; //跳转去录音转文本页面
    public static final int OPERATION_GO_TO_IMPORT_AUDIO = 0x2; //跳转去语音导入页面
    public static final int OPERATION_GO_TO_TXT_VOICE = 0x3; //跳转去文字转语音页面
    public static final int OPERATION_GO_TO_TOOL_FRAGMENT = 0x4; //跳转去工具箱页面
    public static final int OPERATION_GO_TO_FILE_FRAGMENT = 0x5; //跳转去数据箱页面
    public static final int OPERATION_GO_TO_HOME_VIP = 0x6; //跳转去开通VIP页面
    public static final int OPERATION_GO_TO_VIDEO_TXT = 0x7; //跳转去视频转文本页面
    public static final int OPERATION_GO_TO_VIDEO_AUDIO = 0x8; //跳转去视频提取语音页面
    public static final int OPERATION_GO_TO_OPEN_VIP = 0x9; //跳转去开通VIP页面

    /**
     * Output format for video extraction; its format string becomes the extension of
     * mDestFilePath.
     */
    private AudioFormat mOutputFormat = AudioFormat.MP3;
    /**
     * Target file of the latest import; the FFmpeg callback reads this field rather than a local
     * copy, so it sees the path set by the most recent onActivityResult.
     */
    private String mDestFilePath;

    /**
     * Host that performs navigation and shows import progress; every use is null-checked, so calls
     * made before setCommands do nothing.
     */
    private HomeFragmentCommands commands;
    /**
     * Used to hand worker results back for setValue, which LiveData only accepts on the main
     * thread; while it is null, fileItems and importSuccess are never updated.
     */
    private Handler safeHandler;

    /**
     * Receives the freshly re-read database row after a successful import, while importFailed is
     * posted 0 when the output audio fails the check.
     */
    public MutableLiveData<FileItem> importSuccess = new MutableLiveData<>();
    public MutableLiveData<Integer> importFailed = new MutableLiveData<>();
    public MutableLiveData<List<FileItem>> fileItems = new MutableLiveData<>();

    /**
     * Bound command whose Integer argument is one of the OPERATION_ codes; unknown codes reach
     * dispatchClick's default branch and do nothing.
     */
    public BindingCommand clickedManager = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer integer) {
            dispatchClick(integer);
        }
    });

    public void setSafeHandler(Handler handler) {
        safeHandler = handler;
    }

    public void setCommands(HomeFragmentCommands commands) {
        this.commands = commands;
    }

    /**
     * Loads every stored FileItem through ThreadManager, fills in durations, then publishes the
     * list through safeHandler.
     */
    public void getRecentList() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<FileItem> list = DbManager.getInstance().allFileItems();
                // Duration is measured from each item's audio file at load time, and items without
                // an mp3 path keep the duration they were loaded with; a null or empty list skips
                // the loop and is still published as is.
                if (list != null && list.size() > 0) {
                    for (FileItem fileItem : list) {
                        if (!TextUtils.isEmpty(fileItem.getMp3FilePath())) {
                            fileItem.setDuration(FileUtils.getAudioDuration(fileItem
                                    .getMp3FilePath()));
                        }
                    }
                }
                if (safeHandler != null) {
                    safeHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            fileItems.setValue(list);
                        }
                    });
                }
            }
        });
    }

    /**
     * Each case null-checks commands, so a click before setCommands, or after setCommands(null),
     * is ignored. Example: code 0x7 calls toHomeVideoToText.
     */
    private void dispatchClick(int operate) {
        switch (operate) {
            case OPERATION_GO_TO_REALTIME_TRANSCRIBER: {
                if (commands != null) {
                    commands.toRealTimeTranscriber();
                }
                break;
            }
            case OPERATION_GO_TO_IMPORT_AUDIO: {
                if (commands != null) {
                    commands.toImportAudio();
                }
                break;
            }
            case OPERATION_GO_TO_TXT_VOICE: {
                if (commands != null) {
                    commands.toTxtToAudio();
                }
                break;
            }
            case OPERATION_GO_TO_TOOL_FRAGMENT: {
                if (commands != null) {
                    commands.toToolFragment();
                }
                break;
            }
            case OPERATION_GO_TO_FILE_FRAGMENT: {
                if (commands != null) {
                    commands.toFileFragment();
                }
                break;
            }
            case OPERATION_GO_TO_HOME_VIP: {
                if (commands != null) {
                    commands.toHomeOpenVip();
                }
                break;
            }
            case OPERATION_GO_TO_VIDEO_TXT: {
                if (commands != null) {
                    commands.toHomeVideoToText();
                }
                break;
            }
            case OPERATION_GO_TO_VIDEO_AUDIO: {
                if (commands != null) {
                    commands.toHomeVideoToAudio();
                }
                break;
            }
            case OPERATION_GO_TO_OPEN_VIP: {
                if (commands != null) {
                    commands.takeVip();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Opens the Matisse picker for exactly one MP4, without camera capture or preview; the two
     * pickers differ only in the request code, 10112 here and 10111 in selectVideoToAudio, which
     * lets their results be told apart.
     */
    public void selectVideoToText(Fragment fragment) {
        Matisse.from(fragment)
                .choose(MimeType.of(MimeType.MP4), false)
                .maxSelectable(1)
                .capture(false)
                .countable(false)
                .showSingleMediaType(true)
                .addFilter(new GifSizeFilter(320, 320, 5242880))
                .gridExpectedSize(DensityUtil.dp2px(fragment.getContext(), 120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .imageEngine(new GlideImageEngine()).showPreview(false)
                .forResult(10112);
    }

    /**
     * Same picker as selectVideoToText but with request code 10111.
     */
    public void selectVideoToAudio(Fragment fragment) {
        Matisse.from(fragment)
                .choose(MimeType.of(MimeType.MP4), false)
                .maxSelectable(1)
                .capture(false)
                .countable(false)
                .showSingleMediaType(true)
                .addFilter(new GifSizeFilter(320, 320, 5242880))
                .gridExpectedSize(DensityUtil.dp2px(fragment.getContext(), 120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .imageEngine(new GlideImageEngine()).showPreview(false)
                .forResult(10111);
    }

    /**
     * Handles a picker result: it resolves the first chosen Uri to a path, checks it, then
     * converts it on a worker; mark selects the name label and FileType stored with the result.
     */
    public void onActivityResult(Activity context, Intent data, String mark) {
        if (commands != null) {
            // Progress UI is started before any checks, so every early exit must call stopShow.
            // The missing-file branch below also calls stopShow before returning.
            commands.startImport();
        }
        // A null Intent means nothing was chosen; the else branch ends the progress started by
        // startImport.
        if (data != null) {
            List<Uri> uris = Matisse.obtainResult(data);
            final String mSrcFilePath = FileSelectUtil.getFilePath(context,
                    uris.get(0));

            // The destination is the import path for a time-based name plus the output format's
            // extension, that is dir + "." + MP3's format string.
            String name = TimeTool.getImportFileName();

            String dir = FileUtils.getImportFilePath(context, name);

            mDestFilePath = dir + "." + mOutputFormat.getFormat();

            // A source path that does not exist on disk ends the import here with stopShow and a
            // toast, before any worker is started.
            File file = new File(mSrcFilePath);
            if (!file.exists()) {
                if (commands != null) {
                    commands.stopShow();
                }
                Toast.makeText(context, R.string.video_error_extract_fail, Toast.LENGTH_SHORT).show();
                return;
            }
            // Sources over the video import limit are rejected with a dialog; as in the
            // missing-file case, no conversion runs.
            if (!UploadLimitConfig.isVideoLimitCheckPass(mSrcFilePath)) {
                if (commands != null) {
                    commands.stopShow();
                }
                DialogUtil.showTipsDialog(context, context.getString(R.string.ada_import_limit_one_tips), "确定");
                return;
            }
            // FFmpeg runs on a ThreadManager worker and the listener is invoked from there, so the
            // UI work inside it is posted back.
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    FFmpegCmdUtil.runCmd(FFmpegExUtil.translateVideoToAudio(mSrcFilePath, mDestFilePath), new FFmpegCmd.OnCmdListener() {
                        @Override
                        public void onFfmpegHandlerBegin() {

                        }

                        @Override
                        public void onFfmpegHandlerEnd(int resultCode, String msg) {
                            // Success is judged by inspecting the output file, not resultCode, so
                            // a nonzero code with a usable file still counts as an import.
                            File audio = new File(mDestFilePath);
                            if (MediaPlayerFileUtils.isTheAudioNormal(audio)) {
                                String fileName = "";
                                String tips = "";
                                // Only the marks "videoToAudio" and "videoToText" set a name, tips
                                // label and FileType; any other mark stores the item with empty
                                // name and tips and no file type set.
                                if (mark.equals("videoToAudio")) {
                                    fileName = TimeTool.getVideoFileName(System.currentTimeMillis());
                                    tips = "视频转语音";
                                } else if (mark.equals("videoToText")) {
                                    fileName = TimeTool.getVideoFileName(System.currentTimeMillis());
                                    tips = "视频转文字";
                                }
                                FileItem fileItem = new FileItem();
                                fileItem.setFileName(fileName);
                                fileItem.setExtJson4(tips);
                                fileItem.setFileSize(FileUtils.getFormatFilesLongSize(audio));
                                fileItem.setMp3FilePath(mDestFilePath);
                                fileItem.setCreateTime(System.currentTimeMillis());
                                if (mark.equals("videoToAudio")) {
                                    fileItem.setFileType(FileType.VIDEO_TO_AUDIO);
                                } else if (mark.equals("videoToText")) {
                                    fileItem.setFileType(FileType.VIDEO_TO_TEXT);
                                }
                                // insert returns the new row id, which is used to read back the
                                // stored row, so observers of importSuccess get the database's
                                // version of the item.
                                long res = DbManager.getInstance().insert(fileItem);
                                FileItem itemTemp = DbManager.getInstance().getFileItem(res);
                                if (safeHandler != null) {
                                    // The toast, the MESSAGE_REFRESH_FILE_LIST app broadcast and
                                    // importSuccess are all delivered on safeHandler's thread.
                                    safeHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(context, R.string.toast_saved_to_file_lib, Toast.LENGTH_SHORT).show();
                                            BroadcastMessageMgr.getMgr(context).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
                                            importSuccess.setValue(itemTemp);
                                        }
                                    });
                                }
                            } else {
                                // postValue, unlike setValue, may be called from this worker
                                // thread, so a failure reaches observers even when safeHandler is
                                // null.
                                importFailed.postValue(0);
                            }
                        }

                        @Override
                        public void onProgress(int progress, int duration) {

                        }
                    });
                }
            });
        } else {
            if (commands != null) {
                commands.stopShow();
            }
        }
    }

}
