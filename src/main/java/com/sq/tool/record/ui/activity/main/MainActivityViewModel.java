/*
 * Backs the main screen by turning tab clicks into calls on the MainActivityCommands host, keeping
 * a stored access token fresh, and importing an external audio file. Import works in stages: the
 * file is converted with FFmpeg on a worker thread, checked, saved as a database row, and the
 * result is reported through LiveData. Successful token and import results are posted through the
 * Handler from setSafeHandler. That handler and the host should therefore be set before
 * tokenConfig or importFile is called.
 */
package com.sq.tool.record.ui.activity.main;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.solnero.mediakits.fftools.FFmpegCmd;
import com.sq.tool.record.base.BaseViewModel;
import com.sq.tool.record.binding.command.BindingCommand;
import com.sq.tool.record.binding.command.BindingConsumer;
import com.sq.tool.record.data.bean.FileType;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.data.sp.Profile;
import com.sq.tool.record.db.DbManager;
import com.sq.tool.record.network.req.auth.AliTokenRequest;
import com.sq.tool.record.network.req.data.AliToken;
import com.sq.tool.record.tool.FileUtils;
import com.sq.tool.record.tool.ThreadManager;
import com.sq.tool.record.tool.ffmpeg.FFmpegCmdUtil;
import com.sq.tool.record.tool.ffmpeg.FFmpegExUtil;
import com.sq.tool.record.tool.scan.util.MediaPlayerFileUtils;
import com.sq.tool.record.ui.view.banner.util.LogUtils;

import java.io.File;

public class MainActivityViewModel extends BaseViewModel implements AliTokenRequest.AliAccessTokenReqCallback {
    /**
     * Tab indices received by changeTab; dispatchClick maps each one to a host call.
     */
    public static final int STATUS_HOME = 0;
    public static final int STATUS_FILE = 1;
    public static final int STATUS_TOOL = 2;
    public static final int STATUS_MINE = 3;
    /**
     * Used to move results onto the UI thread before setValue; while null, successful token and
     * import results are dropped.
     */
    private Handler safeHandler;
    MainActivityCommands mainActivityCommands;
    public BindingCommand changeTab = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer integer) {
            dispatchClick(integer);
        }
    });
    public MutableLiveData<AliToken> aliToken = new MutableLiveData<>();
    /**
     * Holds the row re-read from the database after a successful import; importFailed receives 0
     * when the converted file fails the audio check.
     */
    public MutableLiveData<FileItem> importSuccess = new MutableLiveData<>();
    public MutableLiveData<Integer> importFailed = new MutableLiveData<>();

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    public void setMainChangeInterface(MainActivityCommands mainActivityCommands) {
        this.mainActivityCommands = mainActivityCommands;
    }

    /**
     * Values other than the four STATUS constants match no case, and every case does nothing until
     * setMainChangeInterface has been called.
     */
    private void dispatchClick(int event) {
        switch (event){
            case STATUS_HOME:
                if (mainActivityCommands != null){
                    mainActivityCommands.changeHome();
                }
                break;
            case STATUS_FILE:
                if (mainActivityCommands != null){
                    mainActivityCommands.changeFile();
                }
                break;
            case STATUS_TOOL:
                if (mainActivityCommands != null){
                    mainActivityCommands.changeTool();
                }
                break;
            case STATUS_MINE:
                if (mainActivityCommands != null){
                    mainActivityCommands.changeMine();
                }
                break;
        }
    }

    public void tokenConfig(Context mContext) {
        String token = Profile.get(mContext).getAliToken();
        if (!TextUtils.isEmpty(token)) {
            LogUtils.e("tokenConfig 本地有token");
            //校验过期
            long adjuster = Profile.get(mContext).getTimeAdjuster();
            long baseTime = Profile.get(mContext).getBaseTime();
            long timeContinue = Profile.get(mContext).getTokenDuration();
            // tokenDuration is in seconds and baseTime in milliseconds, so the duration is scaled
            // by 1000; baseTime 1,000,000 and duration 3600 give an expiry of 4,600,000 ms.
            long lastTime = baseTime + timeContinue * 1000L;
            // The stored adjuster shifts the device clock before comparing; an adjusted time of
            // 5,000,000 is past 4,600,000, so a new token is requested, while an exactly equal
            // time still counts as valid.
            long time = System.currentTimeMillis() + adjuster;
            if (lastTime < time) {
                //已经过期
                LogUtils.e("tokenConfig 本地有token但是过期");
                //重新请求
                requestAliToken();
            } else {
                Log.e("check_token", "没有过期");
            }
        } else {
            LogUtils.e("tokenConfig 本地沒有token");
            //重新请求
            requestAliToken();
        }
    }

    /**
     * A new request object is made per call with this view model as callback, so results arrive in
     * the two callback methods below.
     */
    private void requestAliToken() {
        AliTokenRequest aliTokenRequest = new AliTokenRequest(this);
        aliTokenRequest.requestAliToken();
    }

    @Override
    public void onAliAccessTokenReqSuccess(AliToken bean) {
        // setValue must run on the main thread, so the token is posted through the handler rather
        // than set on the callback's thread.
        if (safeHandler != null) {
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    aliToken.setValue(bean);
                }
            });
        }
    }

    @Override
    public void onAliAccessTokenReqError(String err) {

    }

    /**
     * startImport is signalled on the caller's thread before the conversion is queued on the
     * ThreadManager pool; the outcome arrives later through importSuccess or importFailed.
     */
    public void importFile(String source, String targetPath, String name) {
        if (mainActivityCommands != null) {
            mainActivityCommands.startImport();
        }
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String cmd = FFmpegExUtil.transformAudio(source, targetPath);
                FFmpegCmdUtil.runCmd(cmd, new FFmpegCmd.OnCmdListener() {
                    @Override
                    public void onProgress(int progress, int duration) {

                    }

                    @Override
                    public void onFfmpegHandlerBegin() {

                    }

                    @Override
                    public void onFfmpegHandlerEnd(int code, String message) {
                        File file = new File(targetPath);
                        boolean normal = MediaPlayerFileUtils.isTheAudioNormal(file);
                        if (normal) {
                            FileItem fileItem1 = new FileItem();
                            fileItem1.setFileName(name);
                            fileItem1.setMp3FilePath(targetPath);
                            fileItem1.setExtJson4("导入外部音频");
                            fileItem1.setFileSize(FileUtils.getFormatFilesLongSize(file));
                            fileItem1.setCreateTime(System.currentTimeMillis());
                            fileItem1.setFileType(FileType.AUDIO_IMPORT);
                            // insert returns the new row id, which is used to read the stored item
                            // back, so observers receive the item as the database holds it.
                            long insert = DbManager.getInstance().insert(fileItem1);
                            FileItem fileItem = DbManager.getInstance().getFileItem(insert);
                            if (safeHandler != null) {
                                safeHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        importSuccess.setValue(fileItem);
                                    }
                                });
                            }
                        } else {
                            // postValue may be called from this worker thread, so the failure path
                            // needs no handler.
                            importFailed.postValue(0);
                        }
                    }
                });
            }
        });
    }
}
