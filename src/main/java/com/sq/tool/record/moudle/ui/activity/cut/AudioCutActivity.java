/*
 * Lets the user pick a start and an end within one audio file, play that range and save it as a
 * new file. initData reads the duration, path and name from the intent, wires this activity into
 * the view model and the ClipsFrameLayout, and builds the player. The layout reports the selection
 * edges as fractions, which become millisecond bounds. Play starts a handler runnable that polls
 * the position, keeps it inside the bounds and pauses at the end. Cutting goes through the view
 * model, whose cutSuccess result returns to MainCenterActivity.
 */
package com.sq.tool.record.moudle.ui.activity.cut;

import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Message;
import android.view.KeyEvent;

import androidx.lifecycle.Observer;

import com.sq.tool.record.R;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.databinding.SqActivityAudioCutBinding;
import com.sq.tool.record.moudle.base.BaseActivity;
import com.sq.tool.record.moudle.core.player.XjExoPlayer;
import com.sq.tool.record.moudle.core.player.XjMediaPlayerCallback;
import com.sq.tool.record.moudle.tool.TimeTool;
import com.sq.tool.record.moudle.tool.XjAudioManager;
import com.sq.tool.record.moudle.ui.WindowUtil;
import com.sq.tool.record.moudle.ui.activity.core.dialog.CutPlaySpeedSettingDialog;
import com.sq.tool.record.moudle.ui.activity.main.MainCenterActivity;
import com.sq.tool.record.moudle.ui.toast.ToastUtils;
import com.sq.tool.record.moudle.ui.view.cut.ClipsFrameLayout;
import com.sq.tool.record.permission.PermissionMgr;

import java.io.File;

public class AudioCutActivity extends BaseActivity<SqActivityAudioCutBinding, CutAudioViewModel> implements ClipsFrameLayout.AudioSelectListener, CutPlaySpeedSettingDialog.OnCutPlaySpeedChangedListener, CutAudioCommands, XjMediaPlayerCallback {

    private String mp3Path;
    private String fileName;
    private long mDuration;
    private XjExoPlayer mMediaPlayer;

    private final Runnable mHandlerRunnable = new HandlerRunnable();

    //单位毫秒
    private float mSelectStartTime = 0;
    /**
     * The selection end in milliseconds. initPlayer sets it to the full duration, so the whole
     * file is selected at first.
     */
    private float mSelectEndTime = 0;
    /**
     * The selection edges as fractions of the duration. setButtonState treats exactly 0 and 1 as
     * an unchanged selection.
     */
    private float mStartProgress = 0;
    private float mEndProgress = 1;
    private XjAudioManager xjAudioManager;
    private boolean isHeadSetMode = false;//是否是听筒播放
    private CutPlaySpeedSettingDialog speedSettingDialog;
    /**
     * The last speed chosen in the dialog. It is passed back in so the dialog reopens on the
     * current value.
     */
    float speed = 1.f;

    @Override
    public void initData() {
        WindowUtil.setWindowKeepScreenOn(getWindow());
        // The duration in milliseconds is 0 when the extra is missing. It is the divisor for every
        // playhead fraction.
        mDuration = getIntent().getLongExtra("duration", 0);
        mp3Path = getIntent().getStringExtra("mp3_path");
        fileName = getIntent().getStringExtra("file_name");

        binding().endTimeTxt.setText(TimeTool.formatDurationMillionSecond(mDuration));
        // The view model gets this activity as its command target, and the activity's handler,
        // before the binding exposes it to the layout.
        getViewModel().setCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());

        binding().clipsFrame.setAudioSelectListener(this);

        initPlayer();

        // Cutting stays off until a selection edge moves.
        binding().cutBtn.setEnabled(false);

        binding().startPauseBtn.setPlayingImg(R.mipmap.icon_pause_transcriber_other);
        binding().startPauseBtn.setPauseImg(R.mipmap.cut_play_bg);

        xjAudioManager = new XjAudioManager(getApplicationContext());

        // On success the progress dialog closes and the new item goes to the main screen. On
        // failure only the dialog closes.
        getViewModel().cutSuccess.observe(this, new Observer<FileItem>() {
            @Override
            public void onChanged(FileItem fileItem) {
                hideProgress();
                toMain(fileItem);
            }
        });

        getViewModel().cutFailed.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                hideProgress();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.sq_activity_audio_cut;
    }

    private void initPlayer() {
        mSelectEndTime = mDuration;

        mMediaPlayer = new XjExoPlayer(this, this);
        mMediaPlayer.setAudioUrl(mp3Path);

    }

    private void toMain(FileItem fileItem) {
        Intent intent = new Intent(this, MainCenterActivity.class);
        // CLEAR_TOP clears any activities above an existing main screen in the task. That screen
        // gets the cut_success action and the new item, and finish removes this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("action", "cut_success");
        intent.putExtra("file_item", fileItem);
        startActivity(intent);
        finish();
    }

    private void playOrPause() {
        // The state of the play button, not the player's state, decides the branch.
        if (binding().startPauseBtn.isPlaying()) {
            mMediaPlayer.pause();
            binding().startPauseBtn.setPlaying(false);
            invalidPlayerPosition();
            // Removing the callback stops the position polling that the play branch started.
            getHandler().removeCallbacks(mHandlerRunnable);
        } else {
            binding().startPauseBtn.setPlaying(true);
            // At or past the selection end, the source is set again before starting. Below the
            // end, playback resumes as is.
            if (mMediaPlayer.getCurrentPosition() < mSelectEndTime) {
                mMediaPlayer.start();
            } else {
                mMediaPlayer.setAudioUrl(mp3Path);
                mMediaPlayer.start();
            }
            invalidPlayerPosition();
            // The first poll runs after 100 ms. HandlerRunnable then reposts itself every 200 ms.
            getHandler().postDelayed(mHandlerRunnable, 100);
        }
    }

    /**
     * Moves the playhead to the position divided by the duration. For example, 30000 of 120000 ms
     * gives 0.25.
     */
    private synchronized void invalidPlayerPosition() {
        long currentPosition = mMediaPlayer.getCurrentPosition();
        binding().clipsFrame.setPlayingProgress((float) currentPosition / mDuration);
    }

    @Override
    public void onSelectStartTime(float progress) {
        mStartProgress = progress;
        // Example: progress 0.25 of 120000 ms gives 30000 ms. The player seeks there and the
        // playhead jumps to the new start.
        this.mSelectStartTime = progress * mDuration;
        binding().startTimeTxt.setText(TimeTool.formatDurationMillionSecond((long) this.mSelectStartTime));
        binding().clipsFrame.setPlayingProgress(progress);
        mMediaPlayer.seek((int) this.mSelectStartTime);
        setButtonState();
    }

    @Override
    public void onSelectEndTime(float progress) {
        mEndProgress = progress;
        // Moving the end does not seek. HandlerRunnable stops playback once the position passes
        // it.
        this.mSelectEndTime = progress * mDuration;
        binding().endTimeTxt.setText(TimeTool.formatDurationMillionSecond((long) this.mSelectEndTime));
        setButtonState();
    }

    private void setButtonState() {
        // Both buttons are enabled only when an edge differs from its first value, 0 or 1.
        if (mStartProgress == 0 && mEndProgress == 1) {
            binding().cancelBtn.setEnabled(false);
            binding().cutBtn.setEnabled(false);
            binding().cutBtn.setBackgroundResource(R.drawable.sq_bg_aea_text_button_default);
            binding().cancelBtn.setBackgroundResource(R.drawable.sq_bg_aea_text_button_default);
            binding().cutBtn.setTextColor(Color.parseColor("#757575"));
            binding().cancelBtn.setTextColor(Color.parseColor("#757575"));
        } else {
            binding().cancelBtn.setEnabled(true);
            binding().cutBtn.setEnabled(true);
            binding().cutBtn.setBackgroundResource(R.drawable.sq_bg_aea_text_button_press);
            binding().cancelBtn.setBackgroundResource(R.drawable.sq_bg_aea_cancel_btn_press);
            binding().cutBtn.setTextColor(Color.parseColor("#ffffff"));
            binding().cancelBtn.setTextColor(Color.parseColor("#000000"));
        }
    }

    @Override
    public void cancelCut() {
        // The call is ignored while the button is disabled, which covers an unchanged selection.
        if (!binding().cancelBtn.isEnabled()) {
            return;
        }
        binding().clipsFrame.cancelChanges();
    }

    @Override
    public void doCut() {

        if (!binding().cutBtn.isEnabled()) {
            return;
        }
        String newPath;
        File file = new File(mp3Path);
        // A missing source returns before the progress dialog is shown, so there is no dialog to
        // hide.
        if (!file.exists()) {
            return;
        }

        showProgressDialog("裁剪中");

        String fileDecName = TimeTool.getCutFileName(System.currentTimeMillis());
        String saveTime = TimeTool.getSaveFileName();
        // The new path keeps the source folder, base name and extension and adds the save-time
        // string before the extension. For example, /a/rec.mp3 becomes /a/rec plus that string
        // plus .mp3. Any other extension passes an empty path to the view model.
        if (file.getName().endsWith(".mp3")) {
            String fileStr = mp3Path.substring(0, mp3Path.lastIndexOf(".mp3"));
            newPath = fileStr + saveTime + ".mp3";
        } else if (file.getName().endsWith(".wav")) {
            String fileStr = mp3Path.substring(0, mp3Path.lastIndexOf(".wav"));
            newPath = fileStr + saveTime + ".wav";
        } else {
            newPath = "";
        }
        // Both bounds are truncated to whole milliseconds.
        getViewModel().doCut(this, mp3Path, newPath, fileDecName, (long) mSelectStartTime, (long) mSelectEndTime);
    }

    @Override
    public void exit() {
        onBackPressed();
    }

    @Override
    public void toggle() {
        playOrPause();
    }

    @Override
    public void onBackPressed() {
        // The base back handling runs first. The player is then paused and the button reset.
        super.onBackPressed();
        mMediaPlayer.pause();
        binding().startPauseBtn.setPlaying(false);
        _exit();
    }

    @Override
    public void changeAudioSetting() {
        // Switching the output needs the modify-audio-settings permission. A permission already
        // held or newly granted switches the mode. A denial leaves the mode as it is.
        boolean hasPermission = PermissionMgr.hasPermissionModifyAudioSettings(this);
        if (hasPermission) {
            switchVoiceMode();
        } else {
            PermissionMgr.setRequestPermissionModifyAudioSettings(this, new PermissionMgr.PermissionResponder() {
                @Override
                public void hasPermission(int requestCode) {
                    switchVoiceMode();
                }

                @Override
                public void permissionGranted(int requestCode) {
                    switchVoiceMode();
                }

                @Override
                public void permissionDeny(int requestCode) {

                }
            });
        }
    }

    /**
     * 转换音频播放
     */
    private void switchVoiceMode() {
        isHeadSetMode = !isHeadSetMode;
        switchVoiceWay(isHeadSetMode, true);
    }

    /**
     * True calls changeToHeadset and false calls changeToSpeaker, and the icon follows. The
     * callers here always pass showToast as true.
     */
    private void switchVoiceWay(boolean isHeadSet, boolean showToast) {
        if (isHeadSet) {
            xjAudioManager.changeToHeadset();
            binding().handsetIcon.setImageResource(R.mipmap.detail_operation_1);
            if (showToast) {
                ToastUtils.showToast(this, "已切换听筒播放", 500);
            }
        } else {
            xjAudioManager.changeToSpeaker();
            binding().handsetIcon.setImageResource(R.mipmap.detail_operation_1_b);
            if (showToast) {
                ToastUtils.showToast(this, "已切换扬声器播放", 500);
            }
        }
    }

    @Override
    public void tenSecondsBack() {
        // Rewinds ten seconds but never before the selection start. At 15000 ms with a start of
        // 8000, the target 5000 is at or below the start, so the player seeks to 8000. Otherwise
        // seekPre moves back 10000 ms.
        float currentTime = mMediaPlayer.getCurrentPosition();
        float newTime = currentTime - 10 * 1000;
        if (newTime <= mSelectStartTime) {
            mMediaPlayer.seek((long) mSelectStartTime);
        } else {
            mMediaPlayer.seekPre(10 * 1000);
        }

        invalidPlayerPosition();
    }

    @Override
    public void tenSecondsFast() {
        // Works like tenSecondsBack, but is clamped to the selection end instead.
        float currentTime = mMediaPlayer.getCurrentPosition();
        float newTime = currentTime + 10 * 1000;
        if (newTime >= mSelectEndTime) {
            mMediaPlayer.seek((long) mSelectEndTime);
        } else {
            mMediaPlayer.seekNext(10 * 1000);
        }

        invalidPlayerPosition();
    }

    @Override
    public void selectPlaySpeed() {
        showSpeedDialog();
    }

    private void showSpeedDialog() {
        // Any earlier dialog is cancelled and dropped, so only one is open. The new one starts on
        // the stored speed.
        if (speedSettingDialog != null) {
            if (speedSettingDialog.isShowing()) {
                speedSettingDialog.cancel();
            }
            speedSettingDialog = null;
        }

        speedSettingDialog = new CutPlaySpeedSettingDialog(this);
        speedSettingDialog.setPlaySpeedChangedListener(this);

        speedSettingDialog.show(speed);
    }

    @Override
    public void onSpeedChanged(float speed) {
        // The speed is stored even when it is none of the six listed values, and the player then
        // keeps its setting. These values are exact in binary, so comparing the float with double
        // literals matches.
        this.speed = speed;
        if (speed == 0.5) {
            mMediaPlayer.setSpeed(4);
        } else if (speed == 0.75) {
            mMediaPlayer.setSpeed(5);
        } else if (speed == 1.0) {
            mMediaPlayer.setSpeed(0);
        } else if (speed == 1.25) {
            mMediaPlayer.setSpeed(1);
        } else if (speed == 1.5) {
            mMediaPlayer.setSpeed(2);
        } else if (speed == 2.0) {
            mMediaPlayer.setSpeed(3);
        }
        setSpeedView(speed);
    }


    private void setSpeedView(float speed) {
        // Picks the icon for the same six values. Any other value leaves the icon unchanged.
        if (speed == 0.5f) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_1_other_a);
        } else if (speed == 0.75f) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_2_other_a);
        } else if (speed == 1.0f) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_3_other_a);
        } else if (speed == 1.25f) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_4_other_a);
        } else if (speed == 1.5f) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_5_other_a);
        } else if (speed == 2.0f) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_6_other_a);
        }
    }

    @Override
    public void onMediaPlayerLoadChanged(boolean isLoading) {

    }

    @Override
    public void onMediaPlayerStart() {
        // Keeps the button in step with playback started by the player.
        binding().startPauseBtn.setPlaying(true);
        invalidPlayerPosition();
    }

    @Override
    public void onMediaPlayerPause() {

    }

    @Override
    public void onMediaPlayerError(String message) {
        // On error the player returns to the selection start and polling stops, so the next play
        // resumes from the start.
        mMediaPlayer.seek((int) mSelectStartTime);
        invalidPlayerPosition();
        binding().startPauseBtn.setPlaying(false);
        getHandler().removeCallbacks(mHandlerRunnable);
    }

    @Override
    public void onMediaPlayerCompletion() {
        // Both the player and HandlerRunnable call this, the runnable once the end is passed.
        // Either way the player is left paused at the selection start.
        mMediaPlayer.seek((int) mSelectStartTime);
        mMediaPlayer.pause();
        invalidPlayerPosition();
        binding().startPauseBtn.setPlaying(false);
        getHandler().removeCallbacks(mHandlerRunnable);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The volume keys adjust the music stream and show the system volume UI. The event still
        // goes on to super.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            xjAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            xjAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Released after super.onDestroy(), which has already removed the polling runnable.
        xjAudioManager.onRelease();
        mMediaPlayer.stop(true);

    }

    @Override
    public void onSeekAudio(float progress) {

    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    /**
     * Polls the player while the play button shows playing, which keeps playback inside the
     * selection.
     */
    private class HandlerRunnable implements Runnable {

        @Override
        public void run() {
            invalidPlayerPosition();
            // The position is read once, so the end check below uses the value from before any
            // seek.
            float currentPosition = mMediaPlayer.getCurrentPosition();
            // Playback below the selection start is pulled up to it.
            if (currentPosition < mSelectStartTime) {
                mMediaPlayer.seek((int) mSelectStartTime);
            }
            boolean isPastEnd = currentPosition > mSelectEndTime;
            boolean isPlaying = mMediaPlayer.isPlaying();
            // Only while playing past the end: the button is reset, the player paused, and the
            // completion handler rewinds to the start.
            if (isPastEnd && isPlaying) {
                binding().startPauseBtn.setPlaying(false);
                mMediaPlayer.pause();
                onMediaPlayerCompletion();
            }
            // Rescheduling depends on the button, so a pause from any path ends the loop at the
            // next tick with one more pause call.
            if (binding().startPauseBtn.isPlaying()) {
                getHandler().postDelayed(mHandlerRunnable, 200);
            } else {
                mMediaPlayer.pause();
            }

        }
    }

}
