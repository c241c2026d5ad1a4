/*
 * Runs a live recording-and-transcription screen in which a checkbox pauses and resumes capture, a
 * ticker measures elapsed time and RealTimeTranscriberModel does the audio work, publishing text,
 * low-volume and save results through LiveData observed in initData. The first start goes through
 * onTranscriberClicked, the permission callback onPermissionGrant, then handleToggle and start();
 * later toggles go through onCheckedChanged, which calls startAgain or pause on the model. The
 * fields timeStop, isStart, isOnclickStart, isRecoard and isUpdateLanguage are shared by the
 * checkbox handler, the scene picker, the network callbacks and the ticker. Non-VIP users are
 * stopped after 60 seconds in onTick, and scenes come from a cached or fetched three-level list
 * shown in a picker.
 */
package com.sq.tool.record.moudle.ui.activity.core;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.idst.nui.CommonUtils;
import com.google.gson.Gson;
import com.sq.tool.record.R;
import com.sq.tool.record.configs.profiles.ProfileInitApp;
import com.sq.tool.record.data.bean.JsonBean;
import com.sq.tool.record.data.bean.Scene;
import com.sq.tool.record.data.bean.SceneChild;
import com.sq.tool.record.data.bean.SceneData;
import com.sq.tool.record.data.bean.XScene;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.data.sp.Profile;
import com.sq.tool.record.data.sp.UserManage;
import com.sq.tool.record.databinding.SqActivityAudioRealtimeTranscriberOtherBinding;
import com.sq.tool.record.moudle.base.BaseActivity;
import com.sq.tool.record.moudle.tool.FileUtils;
import com.sq.tool.record.moudle.tool.NetStateChangeObserver;
import com.sq.tool.record.moudle.tool.NetStateChangeReceiver;
import com.sq.tool.record.moudle.tool.NetworkType;
import com.sq.tool.record.moudle.tool.TimeTool;
import com.sq.tool.record.moudle.ui.WindowUtil;
import com.sq.tool.record.moudle.ui.activity.core.data.TranscriberText;
import com.sq.tool.record.moudle.ui.activity.core.dialog.SizeSettingDialog;
import com.sq.tool.record.moudle.ui.activity.core.model.RealTimeTranscriberCommands;
import com.sq.tool.record.moudle.ui.activity.core.model.RealTimeTranscriberModel;
import com.sq.tool.record.moudle.ui.activity.core.tool.TranscriberTextTool;
import com.sq.tool.record.moudle.ui.activity.takevip.PayVipActivity;
import com.sq.tool.record.moudle.ui.dialog.EditFileNameDialog;
import com.sq.tool.record.moudle.ui.dialog.PermissionDescribeDialog;
import com.sq.tool.record.moudle.ui.dialog.TranscriberExitDialog;
import com.sq.tool.record.moudle.ui.dialog.TranscriberNoticeDialog;
import com.sq.tool.record.moudle.ui.share.NetStatusUtil;
import com.sq.tool.record.moudle.ui.toast.ToastUtils;
import com.sq.tool.record.moudle.ui.util.FileConfigManager;
import com.sq.tool.record.moudle.ui.util.PermissionGrantCallback;
import com.sq.tool.record.moudle.ui.util.PermissionOperateManager;
import com.sq.tool.record.moudle.ui.view.ClickUtil;
import com.sq.tool.record.moudle.ui.view.EditTextView;
import com.sq.tool.record.moudle.ui.view.TranscriberTickerText;
import com.sq.tool.record.moudle.ui.view.volume.VoiceLineTwoWaveView;
import com.sq.tool.record.moudle.ui.wheelview.OptionsPickerBuilder;
import com.sq.tool.record.moudle.ui.wheelview.OptionsPickerView;
import com.sq.tool.record.moudle.ui.wheelview.listener.OnOptionsSelectListener;
import com.sq.tool.record.network.req.alilogin.util.TimeConst;
import com.sq.tool.record.network.req.auth.GetIdentifyScenesRequest;
import com.sq.tool.record.network.req.share.CommitDataReq;
import com.sq.tool.record.network.tool.ListUtils;
import com.sq.tool.record.permission.PermissionMgr;
import com.sq.tool.record.permission.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import permissions.dispatcher.PermissionUtils;

public class VoiceRealTimeTranscriberActivity extends BaseActivity<SqActivityAudioRealtimeTranscriberOtherBinding, RealTimeTranscriberModel>
                                    implements RealTimeTranscriberCommands,
                                    TranscriberTickerText.OnTickListener, EditTextView.OnKeyBoardHideListener, EditFileNameDialog.RenameFileSuccessListener,
        GetIdentifyScenesRequest.GetInentifyScenesback,
        NetStateChangeObserver,
        PermissionGrantCallback,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Bundle key for the visibility of the animated record button, so a recreated screen keeps it
     * hidden once recording has begun.
     */
    private static final String RECORD_BTN_VIS_STATE = "record_btn_visible_state";
    /**
     * Request code matched in onRequestPermissionsResult and reported to PermissionMgr.responder.
     */
    private static final int PERMISSION_REQUEST_CAPTURE_REALTIME_AUDIO_TRANSCRIBER = 1;
    /**
     * Storage and microphone permissions. The same array is requested in onTranscriberClicked and
     * checked again in onPermissionGrant, so editing it changes both steps.
     */
    private String[] PERMISSION_REALTIME_AUDIO_TRANSCRIBER = new String[] {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
    };

    @Override
    protected int getLayoutId() {
        return R.layout.sq_activity_audio_realtime_transcriber_other;
    }

    /**
     * Base name of the recording, taken from the current time in initData and replaced after a
     * rename. It prefixes both pcm names built in start() and is passed to every startAgain and
     * updateFileName call.
     */
    String fileName;
    /**
     * Second pcm name built in start() with its own FileConfigManager suffix. Every resume,
     * whether manual or after reconnecting, passes this name rather than the one given to
     * getViewModel().start.
     */
    private String pcmAgainPath;
    /**
     * Set to true when a scene is picked and cleared when the checkbox is unchecked. It is passed
     * to startAgain on the next resume.
     */
    private boolean isUpdateLanguage;

    /**
     * When true, checking the record box shows the VIP notice and unchecks it again instead of
     * resuming. It is set when the non-VIP trial ends or when a non-VIP user receives
     * UPDATE_TRANSCRIBER_DATA, and cleared on UPDATE_RECHARGE_SUCCESS.
     */
    private boolean isRecoard;
    //开始转写或录音
    private boolean isStart;
    //点击开始转写或录音标记，用于做回到改变网络变更的是否继续录音
    private boolean isOnclickStart;

    /**
     * 暂停时已录制的时长
     */
    private long timeStop;
    private TranscriberExitDialog exitDialog;
    private TranscriberNoticeDialog transcriberNoticeDialog;
    private EditFileNameDialog editFileNameDialog;
    private SizeSettingDialog sizeSettingDialog;
    /**
     * Created lazily on the first save or confirmed exit and reused afterwards to post the usage
     * report.
     */
    private CommitDataReq commitDataReq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the screen on for the whole session, since recording can run for long stretches
        // without any touch.
        WindowUtil.setWindowKeepScreenOn(getWindow());

        // Flags are reset before super.onCreate so that the base class setup, which leads into
        // initData, starts from a clean state.
        isUpdateLanguage = false;
        isRecoard = false;
        isStart = false;
        isOnclickStart = false;

        timeStop = 0;

        // If the assets cannot be copied, the screen closes right away. super.onCreate must still
        // run first because Android requires it even for an activity that finishes at once.
        if (!CommonUtils.copyAssetsData(this)) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // handleToggle hides this button with GONE once recording starts, and saving the value
        // prevents it from reappearing after recreation.
        outState.putInt(RECORD_BTN_VIS_STATE, binding().ivRecordBtn.getVisibility());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Falls back to the button's current visibility when the key is missing.
        binding().ivRecordBtn.setVisibility(savedInstanceState.getInt(RECORD_BTN_VIS_STATE, binding().ivRecordBtn.getVisibility()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the model and undoes each registration made in initData. The network observer
        // is detached separately in onPause.
        getViewModel().release();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver2);
        NetStateChangeReceiver.unRegisterReceiver(this);
        if(animationDrawable != null){
            animationDrawable.stop();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through exit(), which pauses recording and asks for confirmation once
        // recording has started.
        exit();
    }

    @Override
    public void initData() {
        // Default title from the current time. The title field stays disabled and is changed only
        // through the rename dialog.
        fileName = TimeTool.getRecordFileName(System.currentTimeMillis());
        binding().cbRecordBtn.setOnCheckedChangeListener(this);
        binding().titleEdit.setText(fileName);
        binding().titleEdit.setEnabled(false);
        binding().titleEdit.setOnKeyBoardHideListener(this::onKeyHide);
        // Makes this activity the command target of the view model; binding().setModel below
        // exposes the same model to the layout.
        getViewModel().setCommands(this);
        // Saved scene whose name is shown here and whose three option indices preselect the picker
        // in showScenes.
        currentScene = Profile.get(getActivity()).getSceneData();
        binding().sceneName.setText(currentScene.getName());

        // Shares the activity handler with the model. The same handler carries MSG_LOAD_SUCCESS to
        // safeHandleMessage.
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
        binding().transcriberTicker.setOnTickListener(this);
        // 文本中的空格位置会替换为按钮图标
        binding().tvNotStartTips.setText(showTextWithImage("点击下方 按钮开始录音\n为了保证识别效果，请靠近手机讲话哦~", R.drawable.record_small_start));

        // Clears the stored end time and the no-network mark for the new session; the end time is
        // rewritten with timeStop on every pause, picker selection and disconnect.
        UserManage.ins().putEndTime(0L);
        UserManage.getIns().saveNoNetMark("");
        // The trial banner with its countdown is shown only to non-VIP users.
        if (!ProfileInitApp.getInstance().isVip()) {
            binding().layoutNoVipTip.setVisibility(View.VISIBLE);
        } else {
            binding().layoutNoVipTip.setVisibility(View.GONE);
        }
        // Cached scene tree from Profile. initSceneData turns it into the three picker lists, and
        // selectScene fetches it when it is empty.
        xScenes = Profile.get(getActivity()).getDataList(getActivity(), "scenes", XScene.class);
        initSceneData();


        // Recharge success hides the banner and unblocks recording, while UPDATE_TRANSCRIBER_DATA
        // re-evaluates both from the VIP flag.
        LocalBroadcastManager.getInstance(VoiceRealTimeTranscriberActivity.this)
                .registerReceiver(refreshReceiver, new IntentFilter("UPDATE_RECHARGE_SUCCESS"));
        LocalBroadcastManager.getInstance(VoiceRealTimeTranscriberActivity.this)
                .registerReceiver(refreshReceiver2, new IntentFilter("UPDATE_TRANSCRIBER_DATA"));
        // Registers the receiver for the whole lifetime, but network events reach this screen only
        // while the observer attached in onResume is present.
        NetStateChangeReceiver.registerReceiver(this);

        // Final and partial results are handled the same way: the text and its highlight words go
        // through TranscriberTextTool.highLight into transcriberEdit, and the view then scrolls to
        // the end.
        getViewModel().transcriberResult.observe(this, new Observer<TranscriberText>() {
            @Override
            public void onChanged(TranscriberText transcriberText) {
                TranscriberTextTool.highLight(transcriberText.getTranscriberResult(), transcriberText.getHighlightWords(), binding().transcriberEdit);
                scroll2Bottom(binding().scrollViewRecord, binding().transcriberEdit);
            }
        });

        getViewModel().transcriberPartialResult.observe(this, new Observer<TranscriberText>() {
            @Override
            public void onChanged(TranscriberText transcriberText) {
                TranscriberTextTool.highLight(transcriberText.getTranscriberResult(), transcriberText.getHighlightWords(), binding().transcriberEdit);
                scroll2Bottom(binding().scrollViewRecord, binding().transcriberEdit);
            }
        });
        // After a save, the app reports usage with the mp3 duration and a final type of "1",
        // returns the FileItem as RESULT_OK under the key "file_item" and closes. Confirming the
        // exit dialog reports type "2" with the ticker time instead.
        getViewModel().saveSuccess.observe(this, new Observer<FileItem>() {
            @Override
            public void onChanged(FileItem fileItem) {

                if (commitDataReq == null) {
                    commitDataReq = new CommitDataReq();
                }
                String vipType = "1";
                if (ProfileInitApp.getInstance().isVip()) {
                    vipType = "2";
                }
                commitDataReq.postRequest(UserManage.getIns().getUserId(), UserManage.getIns().getPhone(), vipType, "1", FileUtils.getAudioDuration(fileItem.getMp3FilePath()), "1");
                hideProgress();
                Intent intent = new Intent();
                intent.putExtra("file_item", fileItem);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // A failed save only hides the progress and shows a toast, leaving the screen open so the
        // user can save again.
        getViewModel().saveFailed.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer resultCode) {
                hideProgress();
                ToastUtils.showSingleToast(getActivity(), "保存失败");
            }
        });

        // A value of 1 shows the low-volume tip and any other value hides it. The visibility
        // checks skip redundant updates, and INVISIBLE keeps the tip's layout space so the text
        // below does not jump.
        getViewModel().lowerVoiceResult.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer lowVoice) {
                if (lowVoice == 1) {
                    if (binding().layoutLowVoiceTip.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    binding().layoutLowVoiceTip.setVisibility(View.VISIBLE);
                } else {
                    if (binding().layoutLowVoiceTip.getVisibility() != View.VISIBLE) {
                        return;
                    }
                    binding().layoutLowVoiceTip.setVisibility(View.INVISIBLE);
                }
            }
        });

    }


    /**
     * Replaces the single character at index 4 with a 40-pixel square image. In the hint built in
     * initData, the four characters before it are 点击下方, so index 4 is the space and the record
     * icon appears there. The text needs at least five characters or setSpan throws, and the size
     * is in pixels, so it does not scale with screen density.
     */
    private SpannableString showTextWithImage(String text, int resource_id) {
        SpannableString ss = new SpannableString(text);
        Drawable drawable = getResources().getDrawable(resource_id);
        int imgSize = 40; // imgSize px
        drawable.setBounds(0, 0, imgSize, imgSize);
        ImageSpan imgSpan = new ImageSpan(drawable);
        ss.setSpan(imgSpan, 4, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    @Override
    public void safeHandleMessage(Message msg) {
        // Only MSG_LOAD_SUCCESS is handled, and it opens the picker once fetched scenes have been
        // stored.
        switch (msg.what) {
            case MSG_LOAD_SUCCESS:
                showScenes();
                break;
        }

    }

    @Override
    public void onTranscriberClicked() {
        // This activity is the PermissionGrantCallback, so the answer comes back through
        // onPermissionGrant.
        PermissionOperateManager.getInstance().requestPermission(getActivity(), this, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }

    @Override
    public void showSizeSetting() {
        showSizeSettingDialog();
    }

    @Override
    public void save() {
        // Ignores a second tap that arrives too quickly, so one save runs at a time. Unchecking
        // first fires onCheckedChanged, which pauses the model and records timeStop, before the
        // progress dialog appears and the tag marks from volumeView are handed to the model. The
        // result arrives through saveSuccess or saveFailed.
        if (ClickUtil.isFastDoubleClick()){
            return;
        }
        binding().cbRecordBtn.setChecked(false);
        binding().transcriberTicker.stop();
        showProgressDialog("保存中");
        getViewModel().save(binding().volumeView.getTags());
    }

    @Override
    public void exit() {
        // Pauses the same way save does. The confirmation dialog appears only after handleToggle
        // has run once; before that the screen leaves directly.
        binding().cbRecordBtn.setChecked(false);
        binding().transcriberTicker.stop();
        if (isOnclickStart) {
            showExitDialog();
        } else {
            _exit();
        }
    }

    @Override
    public void editFileName() {
        // The trimmed current title becomes the dialog's starting text.
        String title = binding().titleEdit.getText().toString().trim();
        showEditFileNameDialog(title);
    }

    @Override
    public void selectScene() {

        // With no cached scenes, the list is fetched and GetIdentifyScenesComplete opens the
        // picker. The failure callback does nothing, so tapping again retries.
        if (ListUtils.isEmpty(xScenes)) {
            if (getIdentifyScenesRequest == null) {
                getIdentifyScenesRequest = new GetIdentifyScenesRequest();
            }
            getIdentifyScenesRequest.postRequest(this);
        } else {
            showScenes();
        }

    }

    @Override
    public void onVolumeChanged(double volume) {
        // The elapsed time is computed from the ticker base on the calling thread, and only the
        // view updates are moved to the UI thread.
        final int time = (int) TimeConst.millionSecondToSecond(SystemClock.elapsedRealtime() - binding().transcriberTicker.getBase());

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding().volumeView.setAudioAllTime(time);
                binding().volumeView.onVolumeChange(volume);
            }
        });
    }

    @Override
    public void takeVip() {
        // Without a network the purchase page is not opened. CLEAR_TOP reuses an existing
        // PayVipActivity in the task instead of stacking another one.
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }

        Intent intent = new Intent(getActivity(), PayVipActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void addTagMark() {
        //将当前时间保存，用来标记该分区的结束时间
        if (isStart) {
            // While recording, the tag is placed at the current elapsed milliseconds. While
            // paused, it uses timeStop, so pausing at 12 500 ms and tagging gives a tag at 12 500.
            long endTime = SystemClock.elapsedRealtime() - binding().transcriberTicker.getBase();
            binding().volumeView.addTag(endTime);
            binding().volumeView.setShowTag(true);
        } else {
            binding().volumeView.addTag(timeStop);
            binding().volumeView.setShowTag(true);
        }
    }

    private void start() {
        // The record directory must exist before the model writes files. createNewFileName is
        // called twice, so the pcm name given to start and pcmAgainPath carry different suffixes.
        // handleToggle resets the ticker base again right after this call.
        FileUtils.createRootDir(getActivity());

        binding().transcriberTicker.setBase(VoiceRealTimeTranscriberActivity.this, SystemClock.elapsedRealtime());
        getViewModel().start(VoiceRealTimeTranscriberActivity.this, fileName, fileName + "_" + FileConfigManager.createNewFileName() + ".pcm");
        pcmAgainPath = fileName + "_" + FileConfigManager.createNewFileName() + ".pcm";
        binding().volumeView.setVoiceType(VoiceLineTwoWaveView.EnVoiceType.RECORD_AND_TRANSLATE);
        binding().volumeView.start();
        binding().volumeView.setMoveOffset(0);
    }

    private void showExitDialog() {
        // Any earlier dialog is cancelled and replaced, so one exit dialog is shown at a time.
        if (exitDialog != null) {
            if (exitDialog.isShowing()) {
                exitDialog.cancel();
            }
            exitDialog = null;
        }
        exitDialog = new TranscriberExitDialog(getActivity());
        exitDialog.setCloseListener(new TranscriberExitDialog.OnCloseListener() {
            @Override
            public void onClick() {
                if (commitDataReq == null) {
                    commitDataReq = new CommitDataReq();
                }
                String vipType = "1";
                if (ProfileInitApp.getInstance().isVip()) {
                    vipType = "2";
                }
                // Reports ticker milliseconds as the duration with type "2", then releases the
                // model before leaving.
                commitDataReq.postRequest(UserManage.getIns().getUserId(), UserManage.getIns().getPhone(), vipType, "1", SystemClock.elapsedRealtime() - binding().transcriberTicker.getBase(), "2");
                getViewModel().release();
                _exit();
            }
        });
        exitDialog.show();
    }

    /**
     * Shown when recording is blocked; its button opens the VIP purchase page only while the
     * network is available.
     */
    private void showTranscriberDialog() {
        if (transcriberNoticeDialog != null) {
            if (transcriberNoticeDialog.isShowing()) {
                transcriberNoticeDialog.cancel();
            }
            transcriberNoticeDialog = null;
        }
        transcriberNoticeDialog = new TranscriberNoticeDialog(getActivity());
        transcriberNoticeDialog.setCloseListener(new TranscriberNoticeDialog.OnCloseListener() {
            @Override
            public void onClick() {
                if (!NetStatusUtil.isNetworkAvailable()) {
                    ToastUtils.showSingleToast(getActivity(), "当前网络异常");
                    return;
                }
                Intent intent = new Intent(getActivity(), PayVipActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        transcriberNoticeDialog.show();
    }

    /**
     * Selected scene holding its name, app key and three indices into the xScenes tree.
     */
    SceneData currentScene;

    private void showScenes() {

        // The saved indices are followed down the three levels. A different app key, or any
        // exception such as an index out of range, clears the saved scene and reloads the default
        // from Profile. For example, saved indices (0, 1, 2) against a first entry with a single
        // child make get(1) throw, so the scene is reset.
        try {
            // 校验保存的 appKey 与当前场景是否一致，不一致或下标越界时重置场景
            String realAppKey = xScenes.get(currentScene.getOption1()).getChildList().get(currentScene.getOption2()).getChildList().get(currentScene.getOption3()).getApp_key();
            if (!currentScene.getAppKey().equals(realAppKey)) {
                Profile.get(getActivity()).setSceneData(null);
                currentScene = Profile.get(getActivity()).getSceneData();
            }
        } catch (Exception e) {
            Profile.get(getActivity()).setSceneData(null);
            currentScene = Profile.get(getActivity()).getSceneData();
        }


        // On selection, the name joins the first-level and third-level titles with " | ". The
        // choice is saved, the checkbox is unchecked (pausing if it was recording), the model and
        // wave view are paused, and the pause position is stored.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String appKey = xScenes.get(options1).getChildList().get(options2).getChildList().get(options3).getApp_key();
                String sceneName = xScenes.get(options1).getTitle() + " | " + xScenes.get(options1).getChildList().get(options2).getChildList().get(options3).getTitle();

                SceneData sceneData = new SceneData();
                sceneData.setName(sceneName);
                sceneData.setAppKey(appKey);
                sceneData.setOption1(options1);
                sceneData.setOption2(options2);
                sceneData.setOption3(options3);

                binding().sceneName.setText(sceneName);
                currentScene = sceneData;

                Profile.get(getApplicationContext()).setSceneData(currentScene);
                binding().cbRecordBtn.setChecked(false);
                getViewModel().pause();
                binding().volumeView.stop();

                timeStop = SystemClock.elapsedRealtime() - binding().transcriberTicker.getBase();
                UserManage.ins().putEndTime(timeStop);
                // Set after setChecked(false), because the uncheck handler clears this flag and
                // would otherwise wipe it before the next resume.
                isUpdateLanguage = true;
            }

            @Override
            public void onOptionCancle() {
            }
        })
                .setItemVisibleCount(13)
                .setSelectOptions(currentScene.getOption1(), currentScene.getOption2(), currentScene.getOption3())
                .setDividerColor(Color.TRANSPARENT)
                .setTextColorCenter(Color.parseColor("#007AFF")) //设置选中项的颜色
                .setContentTextSize(14)
                .setLineSpacingMultiplier(2.5f)
                .build();
        // The three lists must line up index by index with xScenes, because onOptionsSelect reads
        // xScenes with the returned indices.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//添加数据源
        pvOptions.show(); // 展示选择器数据
    }

    /**
     * Created on the first fetch and reused on later fetches.
     */
    private GetIdentifyScenesRequest getIdentifyScenesRequest;
    private final int MSG_LOAD_SUCCESS = 0;
    /**
     * Scene tree read from Profile or received from the request; options1Items points at this same
     * list.
     */
    private List<XScene> xScenes;

    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Recharge success unblocks recording without checking the VIP flag again.
            binding().layoutNoVipTip.setVisibility(View.GONE);
            isRecoard = false;
        }
    };

    BroadcastReceiver refreshReceiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Recomputes the banner and the recording block from the current VIP flag.
            if (!ProfileInitApp.getInstance().isVip()) {
                binding().layoutNoVipTip.setVisibility(View.VISIBLE);
                isRecoard = true;
            } else {
                binding().layoutNoVipTip.setVisibility(View.GONE);
                isRecoard = false;
            }

        }
    };

    /**
     * Picker data sources: first-level scenes, their second-level scenes, and the third-level
     * children of each of those.
     */
    private List<XScene> options1Items = new ArrayList<>();
    private List<List<Scene>> options2Items = new ArrayList<>();
    private List<List<List<SceneChild>>> options3Items = new ArrayList<>();

    /**
     * Entries are appended to options2Items and options3Items without clearing them, so they match
     * options1Items only when they start empty. For each first-level entry i, a list of its scenes
     * is added at [i], and a copy of each scene's children at [i][j], so [i][j][k] matches
     * xScenes.get(i).getChildList().get(j).getChildList().get(k).
     */
    private void initSceneData() {

        // 选项2,选项3
        String json = FileUtils.getJson(this, "province.json");
        ArrayList<JsonBean> jsonBeans = parseData(json);
        options1Items = xScenes;
        for (int i = 0; i < options1Items.size(); i++) {//遍历一级场景
            List<Scene> secondLevelOptions = new ArrayList<>();
            List<List<SceneChild>> thirdLevelOptions = new ArrayList<>();
            for (int j = 0; j < options1Items.get(i).getChildList().size(); j++) {//遍历该场景下的二级场景
                Scene scene = options1Items.get(i).getChildList().get(j);
                secondLevelOptions.add(scene);

                List<SceneChild> sceneChilds = new ArrayList<>();
                sceneChilds.addAll(options1Items.get(i).getChildList().get(j).getChildList());
                thirdLevelOptions.add(sceneChilds);
            }
            options2Items.add(secondLevelOptions);
            options3Items.add(thirdLevelOptions);
        }

        Log.e("check_init_data", "init");
    }

    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        // Each array element is converted with Gson. Malformed input or a non-object element
        // throws, is caught, and stops parsing, so the list holds the entries read so far,
        // possibly none.
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    public static void scroll2Bottom(final ScrollView scroll, final EditText edit) {
        if (scroll == null || edit == null) {
            return;
        }
        // Does nothing when the text fits inside the scroll view. The heights come from the last
        // measure pass, so text added just before this call is not counted yet.
        if (edit.getMeasuredHeight() - scroll.getMeasuredHeight() <= 0) {
            return;
        }
        // Posting the scroll lets it run after the current UI work, such as the text change that
        // triggered it.
        scroll.post(new Runnable() {
            @Override
            public void run() {
                scroll.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    @Override
    public void onTick(TranscriberTickerText chronometer) {
        // Remaining trial seconds use integer division: an elapsed time of 45 300 ms gives (60 000
        // − 45 300) / 1000 = 14, shown as "14S". The text is updated for VIP users too, where the
        // banner is hidden.
        binding().noVipHintTxt2.setText(((1000 * 60L) - (SystemClock.elapsedRealtime() - binding().transcriberTicker.getBase())) / 1000 + "S");
        boolean timeOut = (SystemClock.elapsedRealtime() - binding().transcriberTicker.getBase()) > (1000 * 60L) ? true : false;
        // Once a non-VIP user passes 60 000 ms, the ticker, model and wave view stop, the purchase
        // page opens, and isRecoard blocks further recording. setChecked(false) also fires the
        // uncheck branch, which records timeStop.
        if (!ProfileInitApp.getInstance().isVip() && timeOut) {
            binding().noVipHintTxt1.setTextColor(Color.parseColor("#1675FE"));
            binding().noVipHintTxt1.setText("非会员转写体验1分钟已结束");
            binding().noVipHintTxt2.setVisibility(View.GONE);
            binding().transcriberTicker.stop();
            getViewModel().pause();
            binding().volumeView.stop();

            takeVip();
            binding().cbRecordBtn.setChecked(false);
            isRecoard = true;
        }
    }

    private void showSizeSettingDialog() {
        // The previous dialog is cancelled only if it is showing, but it is replaced in every
        // case. The current sizeFont sets the dialog's starting choice.
        if (sizeSettingDialog != null) {
            if (sizeSettingDialog.isShowing()) {
                sizeSettingDialog.cancel();
                sizeSettingDialog = null;
            }
        }

        sizeSettingDialog = new SizeSettingDialog(this);
        sizeSettingDialog.setFontSizeChangedListener(new SizeSettingDialog.OnFontSizeChangedListener() {
            @Override
            public void onFontSizeChanged(int sizeFont) {
                setFontSize(sizeFont);
            }
        });
        sizeSettingDialog.show(sizeFont);
    }

    /**
     * 1 小  2 大  3 超大
     */
    private int sizeFont = 2;

    /**
     * Maps 1, 2 and 3 to 12, 15 and 20 sp. Any other value is stored but leaves the size
     * unchanged. The scroll runs again because the text height changes.
     */
    private void setFontSize(int sizeFont) {
        this.sizeFont = sizeFont;
        if (sizeFont == 1) {
            binding().transcriberEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else if (sizeFont == 2) {
            binding().transcriberEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        } else if (sizeFont == 3) {
            binding().transcriberEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
        scroll2Bottom(binding().scrollViewRecord, binding().transcriberEdit);
    }

    @Override
    public void onKeyHide(int keyCode, KeyEvent event) {
        // Locks the title again and brings back the edit button once the keyboard closes.
        binding().titleEdit.setEnabled(false);
        binding().editTitle.setVisibility(View.VISIBLE);

    }

    private void showEditFileNameDialog(String title) {
        if (editFileNameDialog != null) {
            if (editFileNameDialog.isShowing()) {
                editFileNameDialog.cancel();
            }
            editFileNameDialog = null;
        }

        editFileNameDialog = new EditFileNameDialog(getActivity());
        editFileNameDialog.setRenameFileSuccessListener(this);
        // The dialog receives the activity handler along with the current title.
        editFileNameDialog.show(title, getHandler());
    }

    @Override
    public void renameFileSuccess(FileItem fileItem, String newFilename) {
        // Later saves and resumes use the new name. pcmAgainPath keeps the prefix it was built
        // with in start().
        fileName = newFilename;
        binding().titleEdit.setText(newFilename);
        getViewModel().updateFileName(this, fileName);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this screen's own request code is handled.
        switch (requestCode){
            case PERMISSION_REQUEST_CAPTURE_REALTIME_AUDIO_TRANSCRIBER:
                handlePermissions(grantResults);
                break;
        }
    }

    private void handlePermissions(@NonNull int[] grantResults) {
        // The responder is told the outcome once and then cleared, so a later result with no new
        // responder is ignored.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            // 所有的权限都授予了
            if (PermissionMgr.responder != null) {
                PermissionMgr.responder.permissionGranted(PERMISSION_REQUEST_CAPTURE_REALTIME_AUDIO_TRANSCRIBER);
            }
        } else {
            // 至少一个权限被拒绝
            if (PermissionMgr.responder != null) {
                PermissionMgr.responder.permissionDeny(PERMISSION_REQUEST_CAPTURE_REALTIME_AUDIO_TRANSCRIBER);
            }
        }
        PermissionMgr.responder = null;
    }

    @Override
    public void GetIdentifyScenesComplete(List<XScene> identifyScenes) {
        // The list is saved, kept for this screen and offered in the picker right away.
        Profile.get(getActivity()).setDataList(getActivity(), "scenes", identifyScenes);
        xScenes = identifyScenes;
        initSceneData();
        // The picker opens through the handler: safeHandleMessage receives MSG_LOAD_SUCCESS and
        // calls showScenes.
        getHandler().sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    @Override
    public void GetIdentifyScenesFail(String msg) {

    }

    @Override
    public void onNetDisconnected() {
        // Only the pause position is recorded. The checkbox, isStart and the ticker are left as
        // they are, so onNetConnected can resume with the same settings.
        ToastUtils.showSingleToast(getActivity(), "当前网络质量太差");

        timeStop = SystemClock.elapsedRealtime() - binding().transcriberTicker.getBase();
        UserManage.ins().putEndTime(timeStop);
    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        // Transcription resumes only while the user's recording is running. "2" marks a resume
        // after reconnecting, and the check listener passes "1".
        if (isOnclickStart && isStart) {
            // Uses the same pcm name and scene flag as a manual resume. The ticker kept running
            // during the disconnect, so the elapsed time includes the outage.
            getViewModel().startAgain(VoiceRealTimeTranscriberActivity.this, fileName, pcmAgainPath, isUpdateLanguage, "2");
            binding().volumeView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Network callbacks are ignored while the screen is in the background; the receiver itself
        // stays registered until onDestroy.
        NetStateChangeReceiver.unRegisterObserver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NetStateChangeReceiver.registerObserver(this);
        // The record button's drawable is started as an animation. If it is not an
        // AnimationDrawable, the cast throws, the exception is swallowed, and the field keeps its
        // previous value.
        try {
            animationDrawable = (AnimationDrawable) binding().ivRecordBtn.getDrawable();
            if(animationDrawable != null){
                animationDrawable.start();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onPermissionGrant(boolean isGrant) {
        // The passed flag is not used; the permissions are checked again. If they are granted,
        // recording starts. If denied for good, the settings dialog appears, and otherwise nothing
        // happens.
        PermissionUtil.getNecessaryPermissionsGrantResult(this, (requestCode, isGrant1, alwaysDeny) -> {
            if (isGrant1) {
                handleToggle();
            } else if (alwaysDeny) {
                showSetPermissionDialog();
            }
        }, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }

    private void showSetPermissionDialog() {
        // The dialog is created once and reused; its confirm button opens the system permission
        // settings.
        if(mPermissionDescribeDialog == null) {
            mPermissionDescribeDialog = new PermissionDescribeDialog(this);
        }
        mPermissionDescribeDialog.setIsVisible("1");
        mPermissionDescribeDialog.setSingleBtn(false)
                .setRightBtnText(getString(R.string.dialog_to_set))
                .setCallback(new PermissionDescribeDialog.PermissionDescribeDialogCallback() {
                    @Override
                    public void onPermissionDescribeDialogOk() {
                        PermissionUtil.startPermissionSettingActivity(getActivity());
                    }
                    @Override
                    public void onPermissionDescribeDialogCancel() {
                    }
                }).show();
    }

    private PermissionDescribeDialog mPermissionDescribeDialog;
    private void handleToggle(){
        // First start of recording. Checking the box here fires onCheckedChanged, which calls
        // startAgain right after start() unless isRecoard blocks it. The ticker base is then set
        // to now minus timeStop, so a session that was paused earlier keeps counting from its old
        // position.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        binding().tvTipsStartRecord.setVisibility(View.GONE);
        isOnclickStart = true;

        start();
        binding().saveBtn.setVisibility(View.VISIBLE);
        binding().btnAddTag.setVisibility(View.VISIBLE);
        binding().ivRecordBtn.setVisibility(View.GONE);
        binding().cbRecordBtn.setChecked(true);

        binding().transcriberTicker.setBase(VoiceRealTimeTranscriberActivity.this, SystemClock.elapsedRealtime() - timeStop);
        binding().transcriberTicker.start();
        binding().noVipHintTxt1.setText("非会员转写体验中，剩余");

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // In the blocked case, setChecked(false) fires the unchecked branch, which sets isStart
        // back to false and pauses. On resume, the ticker base is set to now minus timeStop:
        // pausing at 20 000 ms makes the display continue from 0:20.
        if (isChecked) {
            isStart = true;
            if (isRecoard) {//不能录音
                showTranscriberDialog();
                binding().cbRecordBtn.setChecked(false);
            } else {//可以录音
                binding().transcriberTicker.setBase(VoiceRealTimeTranscriberActivity.this, SystemClock.elapsedRealtime() - timeStop);
                binding().transcriberTicker.start();
                getViewModel().startAgain(VoiceRealTimeTranscriberActivity.this, fileName, pcmAgainPath, isUpdateLanguage, "1");
                binding().volumeView.start();
            }
        } else {
            isStart = false;
            binding().transcriberTicker.stop();
            getViewModel().pause();
            binding().volumeView.stop();
            // The pause position is measured from the ticker base, stored for later resumes and
            // tags, and saved to UserManage. Clearing isUpdateLanguage here is why onOptionsSelect
            // sets it only after unchecking.
            timeStop = SystemClock.elapsedRealtime() - binding().transcriberTicker.getBase();
            UserManage.ins().putEndTime(timeStop);
            isUpdateLanguage = false;
        }

    }

    /**
     * Set in onResume and stopped in onDestroy.
     */
    private AnimationDrawable animationDrawable;
}
