/*
 * Backs the tool screen. clickedManager turns a layout integer into one ToolFragmentCommands call,
 * and the two select methods open a single-MP4 picker under request codes 10112 and 10111. When
 * the host passes the picker result to onActivityResult, the chosen video is checked on disk and
 * then converted by an FFmpeg command on a ThreadManager worker into an audio file at
 * mDestFilePath. If the output is valid audio, it is stored as a FileItem, and a toast, a refresh
 * broadcast and importSuccess follow through safeHandler; otherwise importFailed is posted.
 * setToolFragmentCommands and setSafeHandler must be called before a result arrives, or the
 * progress calls and success delivery are skipped.
 */
package com.sq.tool.record.ui.fragment.tool;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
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
import com.sq.tool.record.ui.util.FileSelectUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;

public class ToolFragmentModel extends BaseViewModel {
    public static final int VIDEO_TO_TEXT = 1;    // 视频转文字

    public static final int TEXT_TO_VOICE = 2;   // 文字转语音

    public static final int VIDEO_TO_VOICE = 3;  // 视频转语音

    public static final int VOICE_TO_OTHER = 4; // 音频转其他格式

    public static final int VOICE_TOTAL = 5;   // 音频合并

    public static final int VOICE_CUT = 6;     // 音频裁剪

    public static final int VOICE_CUT_DELETE = 7;   //音频删除

    public static final int TOOL_OPEN_VIP = 8;  //开通VIP

    /**
     * Set through safeHandler with the row read back from the database, so observers get the item
     * as stored rather than the object built before the insert.
     */
    public MutableLiveData<FileItem> importSuccess = new MutableLiveData<>();
    /**
     * Receives 0 when the converted file fails the audio check. postValue is used because setValue
     * may only be called on the main thread.
     */
    public MutableLiveData<Integer> importFailed = new MutableLiveData<>();


    /**
     * Layout command. For example, value 6 reaches dispatchClick and calls voiceCut. A null
     * Integer would throw when unboxed to int.
     */
    public BindingCommand clickedManager = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer integer) {
            dispatchClick(integer);
        }
    });

    private ToolFragmentCommands toolFragmentCommands;

    /**
     * Used to deliver success. If it is null, the database row is still written, but no toast,
     * broadcast or importSuccess follows.
     */
    private Handler safeHandler;

    /**
     * Output format for every conversion. Its getFormat() text becomes the extension of
     * mDestFilePath.
     */
    private AudioFormat mOutputFormat = AudioFormat.MP3;
    /**
     * The worker callback reads this field rather than a captured copy, so each import must finish
     * before the next one sets it.
     */
    private String mDestFilePath;       //转换后的新文件路径

    public void setSafeHandler(Handler handler) {
        this.safeHandler = handler;
    }

    public void setToolFragmentCommands(ToolFragmentCommands toolFragmentCommands) {
        this.toolFragmentCommands = toolFragmentCommands;
    }

    /**
     * 处理点击事件
     */
    private void dispatchClick(int type) {
        // Codes 1 to 8 map to one command each; for example, 3 (VIDEO_TO_VOICE) calls
        // videoToAudio. Unknown codes, and clicks before setToolFragmentCommands, are ignored.
        switch (type) {
            case VIDEO_TO_TEXT:
                if (toolFragmentCommands != null) {
                    toolFragmentCommands.videoToText();
                }
                break;
            case TEXT_TO_VOICE:
                if (toolFragmentCommands != null) {
                    toolFragmentCommands.textToVoice();
                }
                break;
            case VIDEO_TO_VOICE:
                if (toolFragmentCommands != null) {
                    toolFragmentCommands.videoToAudio();
                }
                break;
            case VOICE_TO_OTHER:
                if (toolFragmentCommands != null) {
                    toolFragmentCommands.voiceToOther();
                }
                break;
            case VOICE_TOTAL:
                if (toolFragmentCommands != null) {
                    toolFragmentCommands.voiceTotal();
                }
                break;
            case VOICE_CUT:
                if (toolFragmentCommands != null) {
                    toolFragmentCommands.voiceCut();
                }
                break;
            case VOICE_CUT_DELETE:
                if (toolFragmentCommands != null) {
                    toolFragmentCommands.voiceCutDelete();
                }
                break;
            case TOOL_OPEN_VIP:
                if (toolFragmentCommands != null) {
                    toolFragmentCommands.openVip();
                }
                break;
        }
    }

    /**
     * With maxSelectable(1), the result holds at most one item, which onActivityResult reads with
     * get(0). Request code 10112 must match the host's case that passes the mark videoToText.
     */
    public void selectVideoToText(Fragment fragment) {
        Matisse.from(fragment) //从 Fragment 中得到 Matisse
                .choose(MimeType.of(MimeType.MP4), false)
                .maxSelectable(1)//设置最大选择数量
                .capture(false)//不开启拍照功能
                .countable(false)//设置选择按钮是否显示数字
                .showSingleMediaType(true)//设置选择视频功能
                .addFilter(new GifSizeFilter(320, 320, 5242880)) // 配置过滤规则
                .gridExpectedSize(DensityUtil.dp2px(fragment.getContext(), 120))//显示的图片大小
                .restrictOrientation(SCREEN_ORIENTATION_UNSPECIFIED)//设置视频屏幕方向
                .imageEngine(new GlideImageEngine())//视频加载引擎，用来加载缩略图
                .showPreview(false) // 不显示视频预览的
                .forResult(10112);//设置作为标记的请求码
    }

    /**
     * Identical to selectVideoToText except for request code 10111, which the host maps to the
     * mark videoToAudio.
     */
    public void selectVideoToAudio(Fragment fragment) {
        Matisse.from(fragment) //从 Fragment 中得到 Matisse
                .choose(MimeType.of(MimeType.MP4), false)
                .maxSelectable(1)//设置最大选择数量
                .capture(false)//不开启拍照功能
                .countable(false)//设置选择按钮是否显示数字
                .showSingleMediaType(true)//设置选择视频功能
                .addFilter(new GifSizeFilter(320, 320, 5242880)) // 配置过滤规则
                .gridExpectedSize(DensityUtil.dp2px(fragment.getContext(), 120))//显示的图片大小
                .restrictOrientation(SCREEN_ORIENTATION_UNSPECIFIED)//设置视频屏幕方向
                .imageEngine(new GlideImageEngine())//视频加载引擎，用来加载缩略图
                .showPreview(false) // 不显示视频预览的
                .forResult(10111);//设置作为标记的请求码
    }

    /**
     * Shows progress before anything else, so every path must end in stopShow or importSuccess; a
     * null data takes the else branch and only hides it. The mark chooses the stored label and
     * FileType: videoToAudio or videoToText. Any other mark leaves both unset.
     */
    public void onActivityResult(Activity context, Intent data, final String mark) {
        if (toolFragmentCommands != null) {
            toolFragmentCommands.startImport();
        }
        if (data != null) {
            // Takes the first URI, which is the whole selection, since the picker allows only one.
            String mSrcFilePath = FileSelectUtil.getFilePath(context, Matisse.obtainResult(data).get(0));
            // Output path is the import path for a time-based name, followed by "." and the
            // format's extension.
            mDestFilePath = FileUtils.getImportFilePath(context, TimeTool.getImportFileName())
                    + "." + mOutputFormat.getFormat();
            // An early return here shows a toast and hides the progress dialog.
            if (!new File(mSrcFilePath).exists()) {
                Toast.makeText(context, R.string.video_error_extract_fail, Toast.LENGTH_SHORT).show();
                if (toolFragmentCommands != null) {
                    toolFragmentCommands.stopShow();
                }
                return;
            }
            // The FFmpeg run and the database writes run on a worker from ThreadManager, not on
            // the calling thread. Results return through safeHandler or postValue.
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    FFmpegCmdUtil.runCmd(FFmpegExUtil.translateVideoToAudio(mSrcFilePath, mDestFilePath),
                            new FFmpegCmd.OnCmdListener() {
                                @Override
                                public void onFfmpegHandlerBegin() {

                                }

                                @Override
                                public void onFfmpegHandlerEnd(int returnCode, String output) {
                                    File file = new File(mDestFilePath);
                                    // Success is judged by checking the output file, not by
                                    // returnCode, so a nonzero code with a playable file still
                                    // counts as success.
                                    if (MediaPlayerFileUtils.isTheAudioNormal(file)) {
                                        String videoName = "";
                                        String type = "";
                                        // Both branches name the item the same way and differ only
                                        // in the label. If neither mark matches, the name and
                                        // label stay empty strings.
                                        if (mark.equals("videoToAudio")){
                                            videoName = TimeTool.getVideoFileName(System.currentTimeMillis());
                                            type = "视频转语音";
                                        }else if (mark.equals("videoToText")){
                                            videoName = TimeTool.getVideoFileName(System.currentTimeMillis());
                                            type = "视频转文字";
                                        }
                                        FileItem item = new FileItem();
                                        item.setFileName(videoName);
                                        item.setExtJson4(type);
                                        item.setFileSize(FileUtils.getFormatFilesLongSize(file));
                                        item.setMp3FilePath(mDestFilePath);
                                        item.setCreateTime(System.currentTimeMillis());
                                        if (mark.equals("videoToAudio")){
                                            item.setFileType(FileType.VIDEO_TO_AUDIO);
                                        }else if (mark.equals("videoToText")){
                                            item.setFileType(FileType.VIDEO_TO_TEXT);
                                        }
                                        // The row is inserted, then read back by the returned id,
                                        // both on the worker thread before anything is posted.
                                        long insertFileId = DbManager.getInstance().insert(item);
                                        FileItem fileItem = DbManager.getInstance().getFileItem(insertFileId);
                                        if (safeHandler != null) {
                                            // setValue must run on the main thread, so the toast,
                                            // broadcast and LiveData update are posted to
                                            // safeHandler together.
                                            safeHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast.makeText(context, R.string.toast_saved_to_file_lib, Toast.LENGTH_SHORT).show();
                                                    // Tells other screens listening for this message to
                                                    // reload their file lists.
                                                    BroadcastMessageMgr.getMgr(context).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
                                                    importSuccess.setValue(fileItem);
                                                }
                                            });
                                        }
                                    } else {
                                        // 回调在工作线程中执行
                                        importFailed.postValue(0);
                                    }
                                }

                                @Override
                                public void onProgress(int progress, int progressMax) {

                                }
                            });
                }
            });
        } else {
            if (toolFragmentCommands != null) {
                toolFragmentCommands.stopShow();
            }
        }
    }
}
