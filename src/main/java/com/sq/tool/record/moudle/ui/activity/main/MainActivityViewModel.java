/*
 * Drives the main screen. Tab clicks bound to changeTab are routed to MainActivityCommands by
 * status 0–3. tokenConfig checks the access token stored in Profile and requests a new one when it
 * is absent or expired. importFile converts an external audio file with FFmpeg on a ThreadManager
 * thread, stores a FileItem in the database and reports the result through LiveData. Token and
 * import-success results reach LiveData by posting to the handler from setSafeHandler, so both
 * setters should be called before these flows start.
 */
package com.sq.tool.record.moudle.ui.activity.main;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.solnero.mediakits.fftools.FFmpegCmd;
import com.sq.tool.record.data.bean.FileType;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.data.sp.Profile;
import com.sq.tool.record.db.DbManager;
import com.sq.tool.record.moudle.base.BaseViewModel;
import com.sq.tool.record.moudle.binding.command.BindingCommand;
import com.sq.tool.record.moudle.binding.command.BindingConsumer;
import com.sq.tool.record.moudle.tool.FileUtils;
import com.sq.tool.record.moudle.tool.ThreadManager;
import com.sq.tool.record.moudle.tool.ffmpeg.FFmpegCmdUtil;
import com.sq.tool.record.moudle.tool.ffmpeg.FFmpegExUtil;
import com.sq.tool.record.moudle.tool.scan.util.MediaPlayerFileUtils;
import com.sq.tool.record.network.req.auth.AliTokenRequest;
import com.sq.tool.record.network.req.data.AliToken;

import java.io.File;

public class MainActivityViewModel extends BaseViewModel implements AliTokenRequest.AliAccessTokenReqCallback {

    /**
     * Thread on which aliToken and importSuccess are set; while it is null, those results are
     * dropped.
     */
    private Handler safeHandler;

    MainActivityCommands mainActivityCommands;

    /**
     * Tab indices that the layout passes to changeTab.
     */
    public static final int STATUS_HOME = 0;
    public static final int STATUS_FILE = 1;
    public static final int STATUS_TOOL = 2;
    public static final int STATUS_MINE = 3;

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    public void setMainChangeInterface(MainActivityCommands mainActivityCommands){
        this.mainActivityCommands = mainActivityCommands;
    }

    public BindingCommand changeTab = new BindingCommand(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer type) {
            dispatchClick(type);
        }
    });

    /**
     * Statuses outside 0–3 are ignored, and a null commands object makes every tab click do
     * nothing.
     */
    private void dispatchClick(int status) {
        switch (status){
            case STATUS_HOME:
                if(mainActivityCommands != null){
                    mainActivityCommands.changeHome();
                }
                break;
            case STATUS_FILE:
                if(mainActivityCommands != null){
                    mainActivityCommands.changeFile();
                }
                break;
            case STATUS_TOOL:
                if(mainActivityCommands != null){
                    mainActivityCommands.changeTool();
                }
                break;
            case STATUS_MINE:
                if(mainActivityCommands != null){
                    mainActivityCommands.changeMine();
                }
                break;
        }
    }

    /**
     * Set only after a successful token request, not when the stored token is still valid.
     */
    public MutableLiveData<AliToken> aliToken = new MutableLiveData<>();

    /**
     * 检查token，不存在或已过期时重新请求
     * @param context
     */
    public void tokenConfig(Context context){

        // An empty stored token skips the expiry check and requests a new one at once.
        if (!TextUtils.isEmpty(Profile.get(context).getAliToken())) {

            long timeAdjuster = Profile.get(context).getTimeAdjuster();
            // The token duration is in seconds, hence the 1000L factor, and the current time is
            // shifted by timeAdjuster. For example, baseTime 1,000,000 ms with duration 3600 s
            // expires at 4,600,000; with adjuster 0, a request is made at 4,600,001 but not at
            // 4,600,000.
            if (Profile.get(context).getBaseTime() + Profile.get(context).getTokenDuration() * 1000L < System.currentTimeMillis() + timeAdjuster) {
                this.requestAliToken();
            }

        } else {
            this.requestAliToken();
        }
    }

    private void requestAliToken() {
        // The request reports back through this view model's success and error callbacks.
        AliTokenRequest request = new AliTokenRequest(this);
        request.requestAliToken();
    }

    @Override
    public void onAliAccessTokenReqSuccess(AliToken bean) {

        //通知token更新

        if(this.safeHandler != null){
            // setValue must run on the main thread, so the new token is posted through the handler
            // rather than set from the callback's thread.
            this.safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    aliToken.setValue(bean);
                }
            });
        }
    }

    /**
     * On failure, aliToken keeps its old value and nothing is reported.
     */
    @Override
    public void onAliAccessTokenReqError(String message) {
    }

    /**
     * importSuccess carries the row read back from the database; importFailed carries 0 when the
     * output is not usable audio.
     */
    public MutableLiveData<FileItem> importSuccess = new MutableLiveData<>();
    public MutableLiveData<Integer> importFailed = new MutableLiveData<>();

    /**
     * 导入文件
     * @param filePath
     * @param outputFilePath
     * @param fileName
     */
    public void importFile(String filePath, String outputFilePath, String fileName) {

        // Called on the caller's thread before conversion starts, so the activity can react before
        // the background work begins.
        if(this.mainActivityCommands != null){
            this.mainActivityCommands.startImport();
        }

        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                // Builds the FFmpeg command that converts the source file into outputFilePath.
                String[] cmd = FFmpegExUtil.transformAudio(filePath, outputFilePath);

                FFmpegCmdUtil.runCmd(cmd, new FFmpegCmd.OnCmdListener() {

                    @Override
                    public void onFfmpegHandlerBegin() {
                    }

                    @Override
                    public void onProgress(int progress, int duration) {
                    }

                    @Override
                    public void onFfmpegHandlerEnd(int code, String result) {

                        // Success is judged by checking that the output file is playable audio,
                        // not by the result code.
                        File outputFile = new File(outputFilePath);

                        if (MediaPlayerFileUtils.isTheAudioNormal(outputFile)) {

                            FileItem item = new FileItem();
                            item.setFileName(fileName);
                            item.setMp3FilePath(outputFilePath);
                            item.setExtJson4("导入外部音频");
                            item.setFileSize(FileUtils.getFormatFilesLongSize(outputFile));
                            item.setCreateTime(System.currentTimeMillis());
                            item.setFileType(FileType.AUDIO_IMPORT);
                            // insert returns the new row id, and reading the row back gives the
                            // item as stored, including that id.
                            long id = DbManager.getInstance().insert(item);
                            FileItem queryItem = DbManager.getInstance().getFileItem(id);

                            if(safeHandler != null){
                                safeHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        importSuccess.setValue(queryItem);
                                    }
                                });
                            }

                        } else {
                            // postValue may be called from any thread, so the failure path does
                            // not depend on safeHandler.
                            importFailed.postValue(0);
                        }
                    }
                });
            }
        });

    }
}
