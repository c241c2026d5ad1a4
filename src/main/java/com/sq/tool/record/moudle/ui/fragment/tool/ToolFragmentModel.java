/*
 * View model for the tool screen. It maps integer tap codes to ToolFragmentCommands calls and
 * launches single-MP4 Matisse pickers. For a picked video it extracts the audio with FFmpeg on a
 * worker thread and checks that the output is usable audio. It then stores a FileItem in the
 * database and reports the outcome through the importSuccess and importFailed LiveData. The host
 * must call setToolFragmentCommands and setSafeHandler first. Without them, taps and progress
 * calls are dropped, and a successful import is saved but nothing is posted.
 */
package com.sq.tool.record.moudle.ui.fragment.tool;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Handler;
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
import com.sq.tool.record.moudle.ui.util.FileSelectUtil;
import com.sq.tool.record.network.req.RequestId;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;

import java.io.File;

public class ToolFragmentModel extends BaseViewModel {


    /**
     * Tap codes that clickedManager receives; dispatchClick maps each to one command method. For
     * example 0x3 (VIDEO_TO_VOICE) calls videoToAudio, and any code outside 0x1 to 0x8 matches no
     * case and is ignored.
     */
    public static final int VIDEO_TO_TEXT = 0x1;
    public static final int TEXT_TO_VOICE = 0x2;
    public static final int VIDEO_TO_VOICE = 0x3;
    public static final int VOICE_TO_OTHER = 0x4;
    public static final int VOICE_TOTAL = 0x5;
    public static final int VOICE_CUT = 0x6;
    public static final int VOICE_CUT_DELETE = 0x7;
    public static final int TOOL_OPEN_VIP = 0x8;
    /**
     * Set by the host in init; every dispatch and progress call checks it for null first.
     */
    private ToolFragmentCommands toolFragmentCommands;
    /**
     * Set by the host. On a successful import the toast, the refresh broadcast and the
     * importSuccess value are posted through it; when it is null none of them happen, although the
     * record is still saved.
     */
    private Handler safeHandler;
    /**
     * Holds the destination path of the latest import, with extension; each import overwrites it.
     */
    private String mDestFilePath;
    /**
     * Fixed at MP3; its getFormat() value becomes the extension of the destination file.
     */
    private AudioFormat mOutputFormat= AudioFormat.MP3;
    /**
     * Receives the record as read back from the database after a successful extraction.
     */
    public MutableLiveData<FileItem> importSuccess = new MutableLiveData<>();
    /**
     * Receives 0 when the output fails the audio check; the value carries no other information.
     */
    public MutableLiveData<Integer> importFailed = new MutableLiveData<>();


    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }


    public void setToolFragmentCommands(ToolFragmentCommands toolFragmentCommands) {
        this.toolFragmentCommands = toolFragmentCommands;
    }

    /**
     * The Integer it is called with goes straight to dispatchClick as a tap code.
     */
    public BindingCommand clickedManager = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer position) {
            dispatchClick(position);
        }
    });

    private void dispatchClick(int position) {
        switch (position) {
            case VIDEO_TO_TEXT:  //视频转文字
                if (toolFragmentCommands != null) {
                    toolFragmentCommands.videoToText();
                }
                break;

            case TEXT_TO_VOICE:  //文字转语音
                if (toolFragmentCommands != null) {
                    toolFragmentCommands.textToVoice();
                }
                break;

            case VIDEO_TO_VOICE:  //视频转声音
                if (toolFragmentCommands != null) {
                    toolFragmentCommands.videoToAudio();
                }
                break;

            case VOICE_TO_OTHER:  //音频格式转换
                if (toolFragmentCommands != null) {
                    toolFragmentCommands.voiceToOther();
                }
                break;

            case VOICE_TOTAL:  //音频合并
                if (toolFragmentCommands != null) {
                    toolFragmentCommands.voiceTotal();
                }
                break;

            case VOICE_CUT:  //裁剪音频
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
     * Single MP4 pick without camera capture; VIDEO_TO_TEXT_REQUEST is the request code ToolFragment maps to video
     * to text.
     */
    public void selectVideoToText(Fragment fragment) {
        // Matisse.from(fragment) starts the picker from the fragment, so the result reaches
        // ToolFragment.onActivityResult. The size filter's third argument is 5 * 1024 * 1024 =
        // 5242880, since Matisse's Filter.K is 1024. The grid cell size is 120 dp converted to
        // pixels.
        Matisse.from(fragment)
                .choose(MimeType.of(MimeType.MP4), false)
                .maxSelectable(1)
                .capture(false)//是否提供拍照功能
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
     * Same picker as selectVideoToText, with request code VIDEO_TO_AUDIO_REQUEST for video to audio.
     */
    public void selectVideoToAudio(Fragment fragment) {
        // Only the request code differs from selectVideoToText; a change to the filters or options
        // has to be made in both builders.
        Matisse.from(fragment)
                .choose(MimeType.of(MimeType.MP4), false)
                .maxSelectable(1)
                .capture(false)//是否提供拍照功能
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
     * The progress dialog is shown before the data check. A null result or a missing file closes
     * it again.
     */
    public void onActivityResult(final Activity context, Intent data, String mark) {
        if (toolFragmentCommands != null) {
            toolFragmentCommands.startImport();
        }
        if (data != null) {
            // Only the first selection is read; both pickers allow a single item through
            // maxSelectable(1).
            Uri uri = Matisse.obtainResult(data).get(0);
            // Turns the picked content Uri into a filesystem path, so it can be checked with File
            // and passed to the FFmpeg command.
            String mp4FilePath = FileSelectUtil.getFilePath(context, uri);
            // Destination is the import directory path for the name from
            // TimeTool.getImportFileName(); the next line appends a dot and the format string.
            mDestFilePath = FileUtils.getImportFilePath(context, TimeTool.getImportFileName());
            // The destination is kept in a field shared by every import; the work below uses its
            // own copy, which a second import started before the first finishes cannot change.
            mDestFilePath = mDestFilePath + "." + mOutputFormat.getFormat();
            File videoFile = new File(mp4FilePath);
            // A path with no existing file ends the import here with the error toast and stopShow,
            // before any thread starts.
            if (!videoFile.exists()) {
                Toast.makeText(context, R.string.video_error_extract_fail, Toast.LENGTH_SHORT).show();
                if (toolFragmentCommands != null) {
                    toolFragmentCommands.stopShow();
                }
                return;
            }
            final String destFilePath = mDestFilePath;
            // FFmpeg runs off the calling thread through ThreadManager. The fragment learns the
            // outcome only through the LiveData fields and the posted Runnable.
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    String[] cmd = FFmpegExUtil.translateVideoToAudio(mp4FilePath, destFilePath);
                    FFmpegCmdUtil.runCmd(cmd, new FFmpegCmd.OnCmdListener() {
                        @Override
                        public void onFfmpegHandlerBegin() {

                        }

                        @Override
                        public void onFfmpegHandlerEnd(int result, String message) {
                            // The result code and message are not read. Success is judged only by
                            // the audio check on the written file, whatever result holds.
                            File destFile = new File(destFilePath);
                            // The record is saved only when the output file checks as normal
                            // audio. Otherwise importFailed receives 0, on which the fragment
                            // hides the progress dialog.
                            if (MediaPlayerFileUtils.isTheAudioNormal(destFile)) {
                                String fileName = "";
                                String extJson = "";
                                // Both known marks build the name the same way, from the current
                                // time, and differ only in the extJson4 label and the file type.
                                // Any other mark leaves the name and label empty and the type
                                // unset.
                                if (mark.equals("videoToAudio")) {
                                    extJson = "视频转语音";
                                    fileName = TimeTool.getVideoFileName(System.currentTimeMillis());
                                } else if (mark.equals("videoToText")) {
                                    extJson = "视频转文字";
                                    fileName = TimeTool.getVideoFileName(System.currentTimeMillis());
                                }
                                FileItem fileItem = new FileItem();
                                fileItem.setFileName(fileName);
                                fileItem.setExtJson4(extJson);
                                fileItem.setFileSize(FileUtils.getFormatFilesLongSize(destFile));
                                fileItem.setMp3FilePath(destFilePath);
                                fileItem.setCreateTime(System.currentTimeMillis());
                                if (mark.equals("videoToAudio")) {
                                    fileItem.setFileType(FileType.VIDEO_TO_AUDIO);
                                } else if (mark.equals("videoToText")) {
                                    fileItem.setFileType(FileType.VIDEO_TO_TEXT);
                                }
                                // Insert returns the row id, and the row is read back so observers
                                // receive the stored item rather than the local object.
                                long fileId = DbManager.getInstance().insert(fileItem);
                                FileItem storedItem = DbManager.getInstance().getFileItem(fileId);
                                if (safeHandler != null) {
                                    // Toast, file-list refresh broadcast and success value go out
                                    // together on the handler's thread; the fragment's observer
                                    // then closes the progress dialog and opens the detail screen.
                                    safeHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(context, R.string.toast_saved_to_file_lib, Toast.LENGTH_SHORT).show();
                                            BroadcastMessageMgr.getMgr(context).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
                                            importSuccess.postValue(storedItem);
                                        }
                                    });
                                }
                            } else {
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
            if (toolFragmentCommands != null) {
                toolFragmentCommands.stopShow();
            }
        }

    }


}
