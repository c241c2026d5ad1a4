/*
 * Turns typed text into synthesized speech. The user edits text, picks a speaker and background
 * music, auditions the first 100 characters, and saves a full synthesis that then returns to
 * MainActivity. The activity passes itself to the view model through setCommands, and results come
 * back two ways: through observed LiveData (tryResultUrl, fileSuccess, voiceBgmData) and through
 * the TxtToVoiceCommands callbacks such as onTimePlayed and onPlayCompleted. One shared
 * Txt2VoiceConfig holds the synthesis parameters, and its content-change listener sets
 * isNewRequest so the next audition synthesizes again instead of replaying. Saving first requests
 * storage permission, then checks login, VIP and network state.
 */
package com.sq.tool.record.ui.activity.txt2voice;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sq.tool.record.R;
import com.sq.tool.record.app.ProfileApp;
import com.sq.tool.record.base.BaseActivity;
import com.sq.tool.record.callback.OnContentChangedLister;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.data.sp.Profile;
import com.sq.tool.record.data.sp.UserManage;
import com.sq.tool.record.databinding.ActivityTxtToVoiceBinding;
import com.sq.tool.record.network.req.data.VoiceBgm;
import com.sq.tool.record.network.req.data.VoiceSpeaker;
import com.sq.tool.record.network.req.datareport.DataReportReq;
import com.sq.tool.record.permission.PermissionUtil;
import com.sq.tool.record.tool.FileUtils;
import com.sq.tool.record.tool.ThreadManager;
import com.sq.tool.record.tool.TimeTool;
import com.sq.tool.record.tool.scan.util.MediaPlayerFileUtils;
import com.sq.tool.record.ui.WindowUtil;
import com.sq.tool.record.ui.activity.core.dialog.Txt2VoiceBgmsDialog;
import com.sq.tool.record.ui.activity.core.dialog.Txt2VoiceSettingDialog;
import com.sq.tool.record.ui.activity.main.MainActivity;
import com.sq.tool.record.ui.activity.takevip.TakeVipActivity;
import com.sq.tool.record.ui.dialog.DeleteEditTextDialog;
import com.sq.tool.record.ui.dialog.EditFileNameDialog;
import com.sq.tool.record.ui.dialog.PermissionDescribeDialog;
import com.sq.tool.record.ui.dialog.TxtToVoiceExitDialog;
import com.sq.tool.record.ui.share.NetStatusUtil;
import com.sq.tool.record.ui.toast.ToastUtils;
import com.sq.tool.record.ui.util.PermissionGrantCallback;
import com.sq.tool.record.ui.util.PermissionOperateManager;
import com.sq.tool.record.ui.util.SoftKeyBoardListener;
import com.sq.tool.record.ui.view.banner.util.LogUtils;
import com.sq.tool.record.webview.activity.H5Activity;

import java.util.List;

/**
 * Binds ActivityTxtToVoiceBinding to TxtToVoiceModel through BaseActivity. It also serves as the
 * bgm dialog's selection listener, the config's content-change listener and the permission
 * callback used by save.
 */
public class TxtToVoiceActivity extends BaseActivity<ActivityTxtToVoiceBinding, TxtToVoiceModel>
        implements TxtToVoiceCommands, Txt2VoiceBgmsDialog.OnBgmSelectedListener, OnContentChangedLister, PermissionGrantCallback {

    /**
     * Storage permissions requested by save() and checked again in onPermissionGrant; txtToAudio
     * runs only once the check reports them granted.
     */
    private String[] PERMISSION_REALTIME_AUDIO_TRANSCRIBER = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Request codes matched in onActivityResult: REQUEST_TEXT_TEMPLATE returns template text in
     * "text", and REQUEST_VOICE_SPEAKER returns a VoiceSpeaker in "voice_speaker".
     */
    public static final int REQUEST_TEXT_TEMPLATE = 1;
    public static final int REQUEST_VOICE_SPEAKER = 2;

    private DeleteEditTextDialog deleteFileDialog;
    private EditFileNameDialog editFileNameDialog;//编辑文件名的弹窗
    private Txt2VoiceSettingDialog voiceSettingDialog;
    private Txt2VoiceBgmsDialog bgmsDialog;
    private TxtToVoiceExitDialog exitDialog;
    /**
     * Filled from the extras put by start(); the file name and text are shown only when both this
     * and result are non-null.
     */
    private FileItem fileItem;
    private String result;
    /**
     * Set only from the speaker picker's result, and sent back to that picker as "current_speaker"
     * so it can mark the current choice.
     */
    VoiceSpeaker currentVoiceSpeaker;
    /**
     * Null means no background music; this value is passed to the bgm dialog to mark the selected
     * entry.
     */
    VoiceBgm voiceBgm;
    /**
     * Display name sent with the save request; generated from the current time in bindData and
     * replaced by the rename dialog.
     */
    private String fileName;
    private List<VoiceBgm> voiceBgms;
    /**
     * UI-side playing flag that drives setPlayBtn; it is kept apart from
     * getViewModel().isPlaying(), which reports the player itself.
     */
    private boolean isPlaying = false;
    /**
     * Last audition URL; tryToListen replays it only when the player is not paused and this is
     * non-empty.
     */
    String playUrl;
    private Txt2VoiceConfig config;//合成参数
    private PermissionDescribeDialog mPermissionDescribeDialog;//缺少权限的弹窗

    /**
     * The pause icon's visibility set here also works as state: tryToListen, selectVoiceSpeaker
     * and selectVoiceBgm read imgPause visibility to decide whether playback is active.
     */
    private void setPlayBtn() {
        Log.e("setPlayBtn", "is_playing:" + isPlaying);
        if (isPlaying) {
            binding().imgPause.setVisibility(View.VISIBLE);
            binding().auditionText.setText("暂停播放");
        } else {
            binding().imgPause.setVisibility(View.GONE);
            binding().auditionText.setText("试听前100字");
        }
    }

    /**
     * activity外部跳转
     */
    public static void start(Context context, FileItem fileItem, String result) {
        Intent intent = new Intent(context, TxtToVoiceActivity.class);
        intent.putExtra("file_item", fileItem);
        intent.putExtra("result", result);

        context.startActivity(intent);
    }


    /**
     * No messages are handled here; the handler is used only for posting runnables, as setDuration
     * does.
     */
    @Override
    public void safeHandleMessage(Message msg) {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_txt_to_voice;
    }


    /**
     * Responds to the local "UPDATE_TXT_VOICE_DATA" broadcast by re-reading VIP state and toggling
     * the VIP badge on the save button, using the same rule as initData.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(!ProfileApp.getInstance().isVip()) {
                binding().saveLayoutVip.setVisibility(View.VISIBLE);
            }else {
                binding().saveLayoutVip.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void initData() {
        fileItem = (FileItem) getIntent().getSerializableExtra("file_item");
        result = getIntent().getStringExtra("result");
        // Both extras must be present before the file name and text are applied.
        if (fileItem != null && result != null) {
            binding().fileNameText.setText(fileItem.getFileName());
            binding().editText.setText(result);
        }
        WindowUtil.setWindowKeepScreenOn(this.getWindow());
        // bindData runs after the extras are applied, so the name label is overwritten with the
        // generated timestamp name even when a FileItem was passed; the edit text keeps result.
        bindData();
        setConfig();
        // The list arrives through voiceBgmData, which bindData observes into voiceBgms; until it
        // arrives, selectVoiceBgm shows no dialog.
        getViewModel().getBgmList();
        //注册广播.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter("UPDATE_TXT_VOICE_DATA"));

        // Initial VIP badge state; later changes come through refreshReceiver.
        if(!ProfileApp.getInstance().isVip()) {
            binding().saveLayoutVip.setVisibility(View.VISIBLE);
        }else {
            binding().saveLayoutVip.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the view model release its player when the screen goes away.
        getViewModel().release();

        //注销广播.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
    }


    /**
     * Builds a fresh config from the speaker and bgm persisted in Profile, and updates each label
     * only when that value is non-null. The currentVoiceSpeaker and voiceBgm fields are not filled
     * from Profile here, so they stay null until the user picks.
     */
    private void setConfig() {
        Profile profile = Profile.get(getActivity());
        config = new Txt2VoiceConfig();
        config.setVoiceSpeaker(profile.getVoiceSpeaker());
        config.setBgm(profile.getVoiceBgm());
        config.setContentChangedLister(this);
        if (profile.getVoiceSpeaker() != null) {
            binding().switchAnchorSongs.setText(profile.getVoiceSpeaker().getTitle());
        }
        if (profile.getVoiceBgm() != null) {
            binding().bgmTextSongs.setText(profile.getVoiceBgm().getTitle());
        }
    }


    private void bindData() {
        // Default save name derived from the current time in milliseconds.
        fileName = TimeTool.getTxt2VoiceFileName(System.currentTimeMillis());
        binding().fileNameText.setText(fileName);
        // Registering this activity as the commands target is how the view model reaches
        // onTimePlayed, onPlayCompleted and the click handlers.
        getViewModel().setCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
        getViewModel().voiceBgmData.observe(this, new Observer<List<VoiceBgm>>() {
            @Override
            public void onChanged(List<VoiceBgm> bgms) {
                voiceBgms = bgms;
            }
        });

        listenerSoftKeyBoardChange();

        // Audition result: a non-empty URL starts playback, records the URL and loads the
        // duration. An empty URL shows a network toast if the network is down, or a failure toast
        // otherwise.
        getViewModel().tryResultUrl.observe((this), new Observer<String>() {
            @Override
            public void onChanged(String playUrl) {
                hideProgress();
                if (!TextUtils.isEmpty(playUrl)) {
                    getViewModel().play(playUrl);
                    isPlaying = true;
                    TxtToVoiceActivity.this.playUrl = playUrl;
                    setPlayBtn();
                    // The duration is fetched in the background, so the seek bar stays inactive
                    // while audioDuration is 0.
                    setDuration(playUrl);
                } else {
                    if (!NetStatusUtil.isNetworkAvailable()) {
                        ToastUtils.showSingleToast(getActivity(), "当前网络异常");
                        return;
                    }
                    ToastUtils.showToast(getApplicationContext(), "试听失败");
                }
            }
        });
        // Save finished: dismiss progress and hand the new FileItem to MainActivity.
        getViewModel().fileSuccess.observe(this, new Observer<FileItem>() {
            @Override
            public void onChanged(FileItem item) {
                hideProgress();
                toMain(item);
            }
        });

        // The seek bar has only maxProcess (50) steps; each step maps to a proportional share of
        // audioDuration.
        binding().seekBar.setMax(maxProcess);

        binding().seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user count, and only once the duration is known; programmatic
                // setProgress calls from onTimePlayed are ignored.
                if (fromUser && audioDuration > 0) {
                    //没有开始播放
                    if (!getViewModel().isPlaying()) {
                        binding().seekBar.setProgress(0);
                        return;
                    }
                    // A seek defaults to leaving playback paused, unless the end-of-audio check
                    // below turns it back on.
                    isPlaying = false;
                    // Int multiply then float divide: audioDuration 20000 and progress 25 give
                    // 20000*25/50 = 10000.
                    float currentProgress = audioDuration * progress / (float) maxProcess;
                    // Very small positions are ignored: progress 0 always gives 0, and with
                    // audioDuration 300, progress 1 gives 6.
                    if (currentProgress < 10) {
                        return;
                    }
                    // Same position divided by 1000, e.g. 20000*25/50000 = 10.0, which is the
                    // value handed to playerSeek.
                    double currentTime = audioDuration * progress / (float) (maxProcess * 1000);
                    //如果当前的播放时间与总时间一致，播放
                    if (binding().playTime.getText().equals(binding().duration.getText())) {
                        isPlaying = true;
                    }
                    getViewModel().playerSeek(currentTime, isPlaying);
                    // Integer form of the position, e.g. 20000*25/50 = 10000; tryToListen later
                    // resumes from it.
                    currentPlayTime = audioDuration * progress / maxProcess;
                    onTimeSeek(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });

        binding().editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            //输入完成后，更新字数显示
            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters after trimming, so "  ab " counts 2 and shows "2/10000" and
                // "2字"; empty text shows 0.
                String str = s.toString().trim();
                int cout = 0;
                if (!TextUtils.isEmpty(str)) {
                    cout = str.length();
                }
                binding().numRatioText.setText(cout + "/10000");
                binding().tvTextNum.setText(cout + "字");

            }
        });

    }


    //监听软键盘显示与隐藏
    private void listenerSoftKeyBoardChange() {
        //键盘监听
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void onSoftKeyBoardShow(int softKeyboardHeight) {
                // While the keyboard is up, both bottom bars are hidden and the bar above the
                // keyboard is shown; onSoftKeyBoardHide reverses all three.
                binding().buttomLayout.setVisibility(View.GONE);
                binding().editButtomLayout.setVisibility(View.GONE);
                binding().keyboardTopLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSoftKeyBoardHide(int softKeyboardHeight) {
                binding().buttomLayout.setVisibility(View.VISIBLE);
                binding().editButtomLayout.setVisibility(View.VISIBLE);
                binding().keyboardTopLayout.setVisibility(View.GONE);
            }
        });

    }


    /**
     * Stays 0 until setDuration finishes; while it is 0, seeking and progress updates are skipped,
     * which also avoids dividing by zero in onTimePlayed.
     */
    private int audioDuration = 0;

    private void setDuration(final String url) {
        //设置总时长
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a ThreadManager worker; the label is then updated through a runnable
                // posted to the activity's handler.
                audioDuration = MediaPlayerFileUtils.getNetAudioLen(url);
                LogUtils.e("xiheu urel aa " + audioDuration);
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        binding().duration.setText(TimeTool.formatDurationMillionSecond(audioDuration));
                    }
                });

            }
        });
    }


    private void toMain(FileItem fileItem) {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP together with finish() returns to an existing MainActivity; the "action" extra
        // tells it a synthesis just succeeded.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("action", "txt_to_voice_success");
        intent.putExtra("file_item", fileItem);
        startActivity(intent);
        finish();
    }

    private void showVoiceSettingDialog() {
        // Any previous dialog is cancelled and dropped so only one is shown, and each new one is
        // built around the current config.
        if (voiceSettingDialog != null) {
            if (voiceSettingDialog.isShowing()) {
                voiceSettingDialog.cancel();
            }
            voiceSettingDialog = null;
        }
        voiceSettingDialog = new Txt2VoiceSettingDialog(getActivity());
        voiceSettingDialog.show(config);
    }


    @Override
    public void showVoiceSetting() {
        showVoiceSettingDialog();
    }

    @Override
    public void selectTextTemplate() {
        // Template selection needs the network; offline it shows a toast and stops.
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        Intent intent = new Intent(this, VoiceTextTemplateActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, REQUEST_TEXT_TEMPLATE);
    }

    @Override
    public void selectVoiceSpeaker() {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        // Active playback is paused and the button reset before leaving for the picker.
        if (binding().imgPause.getVisibility() == View.VISIBLE && getViewModel().isPlaying()) {
            getViewModel().pause();
            isPlaying = false;
            setPlayBtn();
        }
        Intent intent = new Intent(this, SwitchVoiceSpeakerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The current speaker is sent only if one was picked earlier on this screen.
        if (currentVoiceSpeaker != null)
            intent.putExtra("current_speaker", currentVoiceSpeaker);
        startActivityForResult(intent, REQUEST_VOICE_SPEAKER);
    }


    /*****
     * 显示背景音弹窗，并标出当前选中的背景音
     */
    private void showVoiceBgmsDialog(List<VoiceBgm> voiceBgms) {
        if (bgmsDialog != null) {
            if (bgmsDialog.isShowing()) {
                bgmsDialog.cancel();
            }
            bgmsDialog = null;

        }
        bgmsDialog = new Txt2VoiceBgmsDialog(this);
        bgmsDialog.setOnBgmSelectedListener(this);
        // The current voiceBgm is passed so the dialog can mark it; the choice returns through
        // onBgmSelected.
        bgmsDialog.show(voiceBgms, voiceBgm);

    }

    @Override
    public void selectVoiceBgm() {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        // Same pause-before-picking step as selectVoiceSpeaker.
        if (binding().imgPause.getVisibility() == View.VISIBLE && getViewModel().isPlaying()) {
            getViewModel().pause();
            isPlaying = false;
            setPlayBtn();
        }
        // No dialog opens when the bgm list has not loaded or is empty.
        if (voiceBgms != null && voiceBgms.size() > 0) {
            showVoiceBgmsDialog(voiceBgms);
        }

    }

    /**
     * Playback position: set by onTimePlayed and by seeks, reset to 0 by onPlayCompleted, and used
     * by tryToListen as the resume point.
     */
    int currentPlayTime;

    @Override
    public void tryToListen() {

        // With the pause icon visible, a tap acts as pause, and the method returns whether or not
        // the player was actually playing.
        if (binding().imgPause.getVisibility() == View.VISIBLE) {
            if (getViewModel().isPlaying()) {
                getViewModel().pause();
                isPlaying = false;
                setPlayBtn();
            }
            return;
        }

        String currentLoadingText = binding().editText.getText().toString().trim();
        // An audition uses at most the first 100 characters of the trimmed text, so a
        // 250-character text sends characters 0 to 99.
        if (currentLoadingText.length() > 100) {
            currentLoadingText = currentLoadingText.substring(0, 100);
        }
        // Content is written into the config even on the replay path.
        config.setContent(currentLoadingText);
        // A new synthesis happens only when isNewRequest is true. It starts true and
        // onContentChanged sets it again; clearing it after the request makes the next tap replay
        // instead.
        if (isNewRequest) {
            if (TextUtils.isEmpty(currentLoadingText)) {
                ToastUtils.showToast(this, "请输入需要转写的文字");
                return;
            }

            if (isNewRequest) {
                // The token is read from Profile before every synthesis request.
                getViewModel().setToken(Profile.get(this).getAliToken());
                showProgressDialog("合成中");
                getViewModel().requestTextToVoiceForTry(config);
                isNewRequest = false;
            }
        } else {
            // Replay path: when the player is not paused, playback starts only if an earlier URL
            // exists; when paused, it resumes from currentPlayTime.
            if (!getViewModel().isPause()) {
                if (!TextUtils.isEmpty(playUrl)) {
                    getViewModel().start(currentPlayTime);
                    isPlaying = true;
                    setPlayBtn();
                }
            } else {

                getViewModel().start(currentPlayTime);
                isPlaying = true;
                setPlayBtn();
            }
        }

    }

    @Override
    public void exit() {
        String content = binding().editText.getText().toString().trim();
        // Non-empty text asks for confirmation before leaving; empty text exits at once.
        if (!TextUtils.isEmpty(content)) {
            showExitDialog();
            return;
        }
        _exit();
    }

    private void showExitDialog() {
        if (exitDialog != null) {
            if (exitDialog.isShowing()) {
                exitDialog.cancel();
            }
            exitDialog = null;
        }
        exitDialog = new TxtToVoiceExitDialog(getActivity());
        exitDialog.setCloseListener(new TxtToVoiceExitDialog.OnCloseListener() {
            @Override
            public void onClick() {
                _exit();
            }
        });
        exitDialog.show();
    }

    @Override
    public void save() {
        // Only requests permissions here; the actual save runs from onPermissionGrant after the
        // grant is checked.
        PermissionOperateManager.getInstance().requestPermission(this,this,PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }

    private void txtToAudio() {
        // The four checks send every not-logged-in or non-VIP case to TakeVipActivity, whatever
        // the network state. A logged-in VIP who is offline gets a network toast and stops.
        if (!ProfileApp.getInstance().isLogin() && !NetStatusUtil.isNetworkAvailable()) {
            //未登录-网络异常
            Intent intent0 = new Intent(getActivity(), TakeVipActivity.class);
            intent0.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent0);
        }

        if (!ProfileApp.getInstance().isLogin() && NetStatusUtil.isNetworkAvailable()) {
            //未登录-网络正常
            Intent intent = new Intent(getActivity(), TakeVipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        if (ProfileApp.getInstance().isLogin() && !ProfileApp.getInstance().isVip() && NetStatusUtil.isNetworkAvailable()) {
            //已登录-非VIP-网络正常
            Intent intent2 = new Intent(getActivity(), TakeVipActivity.class);
            intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent2);
        }

        if (ProfileApp.getInstance().isLogin() && !ProfileApp.getInstance().isVip() && !NetStatusUtil.isNetworkAvailable()) {
            //已登录-非VIP-网络异常
            Intent intent3 = new Intent(getActivity(), TakeVipActivity.class);
            intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent3);
        }

        if (ProfileApp.getInstance().isLogin() && ProfileApp.getInstance().isVip() && !NetStatusUtil.isNetworkAvailable()) {
            //已登录-VIP-网络异常
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }

        if (!ProfileApp.getInstance().isVip()) {
            //访客&登录
            DataReportReq dataReportReq = new DataReportReq();
        }

        // Only a logged-in VIP synthesizes, and with the full trimmed text, not the 100-character
        // audition slice.
        if (ProfileApp.getInstance().isLogin() && ProfileApp.getInstance().isVip()) {
            //登录且VIP
            String currentLoadingText = binding().editText.getText().toString().trim();
            if (TextUtils.isEmpty(currentLoadingText)) {
                ToastUtils.showToast(this, "请输入需要转写的文字");
                return;
            }
            config.setContent(currentLoadingText);
            showProgressDialog("合成中");
            // The output is a .wav named from a fixed prefix plus TimeTool.getSaveFileName(). The
            // local result here is a file path and shadows the result field.
            String fileSaveName = "语音合成" +
                    TimeTool.getSaveFileName()
                    + ".wav";
            String result = FileUtils.getImportFilePath(this, fileSaveName);
            getViewModel().setToken(Profile.get(this).getAliToken());
            // Both the display name and the target path are sent; completion comes back through
            // fileSuccess, which leads to toMain.
            getViewModel().requestDoSave(fileName, config, result, getActivity());
        } else {
            //未登录或非VIP
            Intent intent = new Intent(getActivity(), TakeVipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    private int currentProcess = 0;

    /**
     * Updates the label from currentPlayTime, which the seek handler sets just before calling
     * this.
     */
    public void onTimeSeek(int currentProcess) {
        this.currentProcess = currentProcess;
        binding().playTime.setText(TimeTool.formatDurationMillionSecond(currentPlayTime));
    }

    /**
     * Number of seek bar steps, used by both seek math and playback math.
     */
    private int maxProcess = 50;
    /**
     * Starts at -1, so the first computed step is always applied.
     */
    int lastProgress = -1;

    @Override
    public void onTimePlayed(int currentPlayTime) {
        this.currentPlayTime = currentPlayTime;
        binding().playTime.setText(TimeTool.formatDurationMillionSecond(this.currentPlayTime));
        if (audioDuration > 0) {
            // Maps time to a step, e.g. 5000*50/20000 = 12; a step equal to the last one applied
            // is skipped so the bar is not reset on every tick.
            int currentProgress = this.currentPlayTime * maxProcess / audioDuration;
            if (currentProgress == lastProgress) {
                return;
            }
            LogUtils.e("ontime played aa " + currentProgress + " currentPlayTime " + this.currentPlayTime + " maxProcess " + maxProcess + " audioDuration " + audioDuration);
            binding().seekBar.setProgress(currentProgress);
            lastProgress = currentProgress;
        }


    }

    @Override
    public void onPlayCompleted() {
        // Completion resets the label, the bar, the resume position and the button, so the next
        // tap starts from 0.
        binding().playTime.setText("00:00:00");
        binding().seekBar.setProgress(0);
        isPlaying = false;
        currentPlayTime = 0;
        setPlayBtn();
    }

    @Override
    public void clearText() {
        String currentStr = binding().editText.getText().toString().trim();
        // The confirmation dialog appears only for non-empty text.
        if (!TextUtils.isEmpty(currentStr)) {
            showDeleteDialog();
        }
    }

    private void showDeleteDialog() {
        if (deleteFileDialog != null) {
            if (deleteFileDialog.isShowing()) {
                deleteFileDialog.cancel();
            }
            deleteFileDialog = null;
        }
        deleteFileDialog = new DeleteEditTextDialog(
                getActivity());
        deleteFileDialog.setDeleteListener(new DeleteEditTextDialog.OnDeleteListener() {
            @Override
            public void onDelete() {
                binding().editText.setText("");
            }
        });
        deleteFileDialog.show();
        // Title and button text are applied after show().
        deleteFileDialog.setTitleStr("确定要删除该内容?");
        deleteFileDialog.setPositiveButton("删除");
    }

    private void showEditFileNameDialog(FileItem fileItem, String currentFilrName) {
        if (editFileNameDialog != null) {
            if (editFileNameDialog.isShowing()) {
                editFileNameDialog.cancel();
            }
            editFileNameDialog = null;
        }
        editFileNameDialog = new EditFileNameDialog(getActivity());
        editFileNameDialog.setRenameFileSuccessListener(new EditFileNameDialog.RenameFileSuccessListener() {
            @Override
            public void renameFileSuccess(FileItem fileItem, String newFielName) {
                // The rename callback only changes the name used for saving and the label;
                // renameFile passes a null FileItem.
                fileName = newFielName;
                binding().fileNameText.setText(fileName);
            }
        });
        editFileNameDialog.setFileItem(fileItem);
        editFileNameDialog.show(fileName, getHandler());

    }

    @Override
    public void renameFile() {
        showEditFileNameDialog(null, fileName);
    }


    /**
     * True while the config content may differ from the last audition; see tryToListen.
     */
    boolean isNewRequest = true;

    @Override
    public void intentStudy() {
        // The tutorial page needs the network; its URL comes from UserManage.
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        H5Activity.start(this, "新手教程", UserManage.getIns().getUrlTwo());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TEXT_TEMPLATE:
                    // An empty template text leaves the current text as it is.
                    String text = data.getStringExtra("text");
                    if (!TextUtils.isEmpty(text)) {
                        binding().editText.setText(text);
                    }
                    break;
                case REQUEST_VOICE_SPEAKER:
                    // A returned speaker updates the config, the label and the persisted Profile
                    // value, so setConfig restores it next time.
                    if (null != data.getSerializableExtra("voice_speaker")) {
                        currentVoiceSpeaker = (VoiceSpeaker) data.getSerializableExtra("voice_speaker");
                        config.setVoiceSpeaker(currentVoiceSpeaker);
                        binding().switchAnchorSongs.setText(currentVoiceSpeaker.getTitle());
                        Profile profile = Profile.get(this);
                        profile.setVoiceSpeaker(currentVoiceSpeaker);

                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onBgmSelected(VoiceBgm voiceBgm) {
        // A null entry or one of type -1 means no background music: the label is cleared and null
        // is stored.
        if (voiceBgm == null || voiceBgm.getType() == -1) {
            this.voiceBgm = null;
            binding().bgmTextSongs.setText("");
        } else {
            this.voiceBgm = voiceBgm;
            binding().bgmTextSongs.setText(voiceBgm.getTitle());
        }

        config.setBgm(this.voiceBgm);
        Profile profile = Profile.get(this);
        // Persisted so setConfig restores the choice on the next visit.
        profile.setVoiceBgm(this.voiceBgm);
    }

    @Override
    public void onContentChanged() {
        // Marks the last audition stale so the next tryToListen synthesizes again.
        isNewRequest = true;
    }


    @Override
    public void onPermissionGrant(boolean permission) {
        // Re-checks the storage permissions. If they are granted the save proceeds; if denied and
        // startSettingPage is set, a dialog offers the system settings; otherwise nothing happens.
        PermissionUtil.getNecessaryPermissionsGrantResult(this, (requestCode, result, startSettingPage) -> {
            if(result) {
                txtToAudio();
            }else {
                if (startSettingPage) {
                    showSetPermissionDialog();
                }
            }
        }, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }

    private void showSetPermissionDialog() {
        // The dialog is created once and reused on later denials.
        if(mPermissionDescribeDialog == null) {
            mPermissionDescribeDialog = new PermissionDescribeDialog(getActivity());
        }
        mPermissionDescribeDialog.setIsVisible("2");
        mPermissionDescribeDialog.setSingleBtn(false).setRightBtnText(getString(R.string.dialog_to_set)).setCallback(new PermissionDescribeDialog.PermissionDescribeDialogCallback() {
            @Override
            public void onPermissionDescribeDialogOk() {
                // Opens the system settings page where the user can grant the permissions by hand.
                PermissionUtil.startPermissionSettingActivity(TxtToVoiceActivity.this.getActivity());
            }

            @Override
            public void onPermissionDescribeDialogCancel() {

            }
        }).show();

    }

}
