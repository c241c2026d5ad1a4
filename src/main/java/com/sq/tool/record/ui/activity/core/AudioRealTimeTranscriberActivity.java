/*
 * Runs a live speech-to-text recording screen: the view model records and recognizes audio, and
 * this activity shows the transcript, a running timer, a volume wave and tags. Granted permissions
 * lead to handleToggle, which starts the first session; after that the record checkbox pauses and
 * resumes through onCheckedChanged. The fields timeStop, isStart, isOnclickStart, isRecoard,
 * isUpdateLanguage and pcmAgainPath carry state between the checkbox, the ticker, the scene picker
 * and the network callbacks. Non-VIP users get 60 seconds before recognition pauses and the VIP
 * page opens. Saving returns the resulting FileItem to the caller and finishes.
 */
package com.sq.tool.record.ui.activity.core;

import android.Manifest;
import android.app.Activity;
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.idst.nui.CommonUtils;
import com.google.gson.Gson;
import com.sq.tool.record.R;
import com.sq.tool.record.app.ProfileApp;
import com.sq.tool.record.base.BaseActivity;
import com.sq.tool.record.data.bean.JsonBean;
import com.sq.tool.record.data.bean.Scene;
import com.sq.tool.record.data.bean.SceneChild;
import com.sq.tool.record.data.bean.SceneData;
import com.sq.tool.record.data.bean.XScene;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.data.sp.Profile;
import com.sq.tool.record.data.sp.UserManage;
import com.sq.tool.record.databinding.ActivityAudioRealtimeTranscriberOtherBinding;
import com.sq.tool.record.network.req.alilogin.util.TimeConst;
import com.sq.tool.record.network.req.auth.GetIdentifyScenesRequest;
import com.sq.tool.record.permission.PermissionMgr;
import com.sq.tool.record.permission.PermissionUtil;
import com.sq.tool.record.tool.FileUtils;
import com.sq.tool.record.tool.NetStateChangeObserver;
import com.sq.tool.record.tool.NetStateChangeReceiver;
import com.sq.tool.record.tool.NetworkType;
import com.sq.tool.record.tool.TimeTool;
import com.sq.tool.record.ui.WindowUtil;
import com.sq.tool.record.ui.activity.core.data.TranscriberText;
import com.sq.tool.record.ui.activity.core.dialog.SizeSettingDialog;
import com.sq.tool.record.ui.activity.core.model.RealTimeTranscriberCommands;
import com.sq.tool.record.ui.activity.core.model.RealTimeTranscriberModel;
import com.sq.tool.record.ui.activity.core.tool.TranscriberTextTool;
import com.sq.tool.record.ui.activity.takevip.TakeVipActivity;
import com.sq.tool.record.ui.dialog.EditFileNameDialog;
import com.sq.tool.record.ui.dialog.PermissionDescribeDialog;
import com.sq.tool.record.ui.dialog.TranscriberExitDialog;
import com.sq.tool.record.ui.dialog.TranscriberNoticeDialog;
import com.sq.tool.record.ui.toast.ToastUtils;
import com.sq.tool.record.ui.util.FileConfigManager;
import com.sq.tool.record.ui.util.PermissionGrantCallback;
import com.sq.tool.record.ui.util.PermissionOperateManager;
import com.sq.tool.record.ui.view.ClickUtil;
import com.sq.tool.record.ui.view.EditTextView;
import com.sq.tool.record.ui.view.TranscriberTickerText;
import com.sq.tool.record.ui.view.banner.util.LogUtils;
import com.sq.tool.record.ui.view.volume.VoiceLineTwoWaveView;
import com.sq.tool.record.ui.wheelview.OptionsPickerBuilder;
import com.sq.tool.record.ui.wheelview.OptionsPickerView;
import com.sq.tool.record.ui.wheelview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import permissions.dispatcher.PermissionUtils;

/**
 * 实时语音转写的界面
 */
public class AudioRealTimeTranscriberActivity extends BaseActivity<ActivityAudioRealtimeTranscriberOtherBinding, RealTimeTranscriberModel>
        implements RealTimeTranscriberCommands, TranscriberTickerText.OnTickListener, EditTextView.OnKeyBoardHideListener, EditFileNameDialog.RenameFileSuccessListener,
        GetIdentifyScenesRequest.GetInentifyScenesback, NetStateChangeObserver, PermissionGrantCallback, CompoundButton.OnCheckedChangeListener {

    /**
     * Bundle key under which the start button's visibility survives recreation, so a started
     * session does not show the start button again.
     */
    private static final String RECORD_BTN_VIS_STATE = "record_btn_visible_state";
    /**
     * Permissions requested before recording; the same array is checked again in onPermissionGrant
     * before handleToggle runs.
     */
    private String[] PERMISSION_REALTIME_AUDIO_TRANSCRIBER = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO};

    // 时间的点点的移动
    private AnimationDrawable animationDrawable;
    private PermissionDescribeDialog mPermissionDescribeDialog; // 隐私允许的对话框

    /**
     * Kept so that a second rename request cancels the dialog already open instead of stacking
     * another one.
     */
    private EditFileNameDialog editFileNameDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //保持屏幕常亮
        WindowUtil.setWindowKeepScreenOn(getWindow());
        // Setup goes on only when the recognizer's asset data copy reports success.
        if (!CommonUtils.copyAssetsData(this)) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves whether the start button is visible, which tells whether recording was already
        // started.
        outState.putInt(RECORD_BTN_VIS_STATE, binding().ivRecordBtn.getVisibility());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Falls back to the button's current visibility when the key is absent.
        binding().ivRecordBtn.setVisibility(savedInstanceState.getInt(RECORD_BTN_VIS_STATE, binding().ivRecordBtn.getVisibility()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_realtime_transcriber_other;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the recognizer first, then removes both local receivers and the network
        // receiver registered in initData, so no callback reaches a destroyed activity.
        getViewModel().release();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver2);

        NetStateChangeReceiver.unRegisterReceiver(this);


        // Null when onResume never found an animated drawable on the start button.
        if(animationDrawable != null){
            animationDrawable.stop();
        }

    }

    @Override
    public void onBackPressed() {
        // Back goes through the same path as the exit command, so recording stops before leaving.
        exit();
    }

    // 退出dialog
    private TranscriberExitDialog exitDialog;
    /**
     * Upsell dialog shown when a non-VIP user tries to resume after the trial; recreated on each
     * show like the other dialogs.
     */
    private TranscriberNoticeDialog transcriberNoticeDialog;

    // 返回dialog
    private void showExitDialog() {
        // Any earlier instance is cancelled and dropped so only one exit dialog is on screen.
        if (exitDialog != null) {
            if (exitDialog.isShowing()) {
                exitDialog.cancel();
            }
            exitDialog = null;
        }
        exitDialog = new TranscriberExitDialog(getActivity());
        exitDialog.setCloseListener(new TranscriberExitDialog.OnCloseListener() {

            // Confirming exit releases the recognizer before leaving, so recording does not
            // continue after the screen closes.
            public void onClick() {
                //关闭处理
                getViewModel().release();
                _exit();
            }
        });
        exitDialog.show();
    }

    // 转写语音dialog
    private void showTranscriberDialog() {
        if (transcriberNoticeDialog != null) {
            if (transcriberNoticeDialog.isShowing()) {
                transcriberNoticeDialog.cancel();
            }
            transcriberNoticeDialog = null;
        }
        transcriberNoticeDialog = new TranscriberNoticeDialog(getActivity());
        transcriberNoticeDialog.setCloseListener(new TranscriberNoticeDialog.OnCloseListener() {
            public void onClick() {
                // CLEAR_TOP brings back an existing VIP page rather than stacking a new one.
                Intent intent3 = new Intent(getActivity(), TakeVipActivity.class);
                intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent3);
            }
        });
        transcriberNoticeDialog.show();
    }

    // 页面刚视图
    @Override
    public void initData() {
        // The default file name comes from the current time; it is also the base for the PCM file
        // names built in start.
        fileName = TimeTool.getRecordFileName(System.currentTimeMillis());
        binding().cbRecordBtn.setOnCheckedChangeListener(this);
        binding().titleEdit.setText(fileName);
        // The title stays read-only until the edit command; onKeyHide locks it again.
        binding().titleEdit.setEnabled(false);
        binding().titleEdit.setOnKeyBoardHideListener(this::onKeyHide);//用来是否可以编辑
        getViewModel().setCommands(this);
        // The last chosen scene is restored from preferences and its indices later preselect the
        // picker.
        currentScene = Profile.get(getActivity()).getSceneData();
        binding().sceneName.setText(currentScene.getName());
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
        binding().transcriberTicker.setOnTickListener(this);
        binding().tvNotStartTips.setText(showTextWithImage("点击下方 按钮开始录音\n为了保证效果，请靠近手机讲话哦~", R.drawable.record_small_start));

        // Resets the stored stop time to 0 so this session does not inherit an elapsed time from a
        // previous one.
        UserManage.ins().putEndTime(0L);
        //清除没有网络标记
        UserManage.getIns().saveNoNetMark("");

        // The trial countdown banner is shown only for non-VIP users.
        if (!ProfileApp.getInstance().isVip()) {
            binding().layoutNoVipTip.setVisibility(View.VISIBLE);
        } else {
            binding().layoutNoVipTip.setVisibility(View.GONE);
        }

        // The cached scene tree from preferences feeds initSceneData, which builds the three
        // picker levels from it.
        xScenes = Profile.get(getActivity()).getDataList(getActivity(), "scenes", XScene.class);
        initSceneData();

        // Recharge success and transcriber data updates both change whether the trial lock
        // applies; see the two receivers below.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter("UPDATE_RECHARGE_SUCCESS"));
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver2, new IntentFilter("UPDATE_TRANSCRIBER_DATA"));

        NetStateChangeReceiver.registerReceiver(this);

        // Final and partial results are rendered the same way: the text with its highlight words
        // goes into the transcript view, then it scrolls to the end.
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

        // The view model posts the saved record when saving finishes; it goes back to the caller
        // under "file_item" and the screen closes.
        getViewModel().saveSuccess.observe(this, new Observer<FileItem>() {
            @Override
            public void onChanged(FileItem fileItem) {
                hideProgress();
                Intent intent = new Intent();
                intent.putExtra("file_item", fileItem);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        // 1 means the voice is too low; any other value hides the hint. The visibility checks skip
        // repeated changes when the state already matches.
        getViewModel().lowerVoiceResult.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == 1) {
                    // 声音过低提示
                    if (binding().layoutLowVoiceTip.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    binding().layoutLowVoiceTip.setVisibility(View.VISIBLE);
                } else {
                    if (binding().layoutLowVoiceTip.getVisibility() != View.VISIBLE) {
                        return;
                    }
                    // INVISIBLE rather than GONE keeps the hint's space, so the layout does not
                    // jump as the warning toggles.
                    binding().layoutLowVoiceTip.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    /**
     * Puts an image in the text at one character position, scaled to a fixed 40 by 40 pixel box.
     */
    private SpannableString showTextWithImage(String content, int resourceID) {
        SpannableString ss = new SpannableString(content);
        Drawable d;
        d = getResources().getDrawable(resourceID);
        d.setBounds(0, 0, 40, 40);//这里设置图片大小，这里为40*40
        ImageSpan span = new ImageSpan(d);
        // Index 4 to 5 covers the space after the first four characters, so the icon takes the
        // place of that space.
        ss.setSpan(span, 4, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//图片放在文字的4-5位置
        return ss;
    }

    @Override
    public void safeHandleMessage(Message msg) {
        // Only MSG_LOAD_SUCCESS is handled; it opens the scene picker.
        switch (msg.what) {
            case MSG_LOAD_SUCCESS:
                showScenes();
                break;
        }
    }

    /**
     * Set once the first recording starts; exit then asks for confirmation and network reconnects
     * may restart recognition.
     */
    private boolean isOnclickStart = false;

    private void handleToggle() {
        // Ignores rapid repeat taps so two sessions are not started.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        binding().tvTipsStartRecord.setVisibility(View.GONE);
        isOnclickStart = true;
        start();
        binding().saveBtn.setVisibility(View.VISIBLE);
        binding().btnAddTag.setVisibility(View.VISIBLE);
        binding().ivRecordBtn.setVisibility(View.GONE);
        // Checking the box runs onCheckedChanged; if the box was unchecked, its checked branch
        // also resumes the ticker and calls startAgain with "1".
        binding().cbRecordBtn.setChecked(true);
        //要释放时间
        binding().transcriberTicker.setBase(this, SystemClock.elapsedRealtime() - timeStop);
        binding().transcriberTicker.start();
        binding().noVipHintTxt1.setText("非会员转写体验中，剩余");
    }

    @Override
    public void onTranscriberClicked() {
        // The result arrives through onPermissionGrant, since this activity is passed as the
        // callback.
        PermissionOperateManager.getInstance().requestPermission(getActivity(), this,
                PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }

    @Override
    public void showSizeSetting() {
        showSizeSettingDialog();
    }

    @Override
    public void save() {
        // Debounced so one save request reaches the view model.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // Unchecking runs the pause branch of onCheckedChanged before the save starts.
        binding().cbRecordBtn.setChecked(false);
        binding().transcriberTicker.stop();
        showProgressDialog("保存中");
        // The tags on the volume wave are saved with the recording; completion comes back through
        // the saveSuccess observer.
        getViewModel().save(binding().volumeView.getTags());
    }

    @Override
    public void exit() {
        binding().cbRecordBtn.setChecked(false);
        binding().transcriberTicker.stop();
        String result = binding().transcriberEdit.getText().toString().trim();
        // Before the first start there is nothing to lose, so the screen closes without
        // confirmation.
        if (isOnclickStart == true) {
            showExitDialog();
        } else {
            _exit();
        }
    }

    private void showEditFileNameDialog(String fileName) {
        if (editFileNameDialog != null) {
            if (editFileNameDialog.isShowing()) {
                editFileNameDialog.cancel();
            }
            editFileNameDialog = null;
        }
        editFileNameDialog = new EditFileNameDialog(getActivity());
        editFileNameDialog.setRenameFileSuccessListener(AudioRealTimeTranscriberActivity.this);
        // The handler is passed to the dialog, and a successful rename comes back through
        // renameFileSuccess.
        editFileNameDialog.show(fileName, getHandler());
    }

    @Override
    public void editFileName() {
        showEditFileNameDialog(binding().titleEdit.getText().toString().trim());
    }

    @Override
    public void selectScene() {
        // Without a cached scene list the scenes are requested instead of showing the picker;
        // GetIdentifyScenesComplete only saves the list in preferences.
        if (xScenes == null) {
            if (getIdentifyScenesRequest == null) {
                getIdentifyScenesRequest = new GetIdentifyScenesRequest();
            }
            getIdentifyScenesRequest.postRequest(this);
        } else {
            showScenes();
        }
    }

    @Override
    public void onVolumeChanged(double val) {
        // Elapsed seconds are computed on the calling thread and both view updates are posted to
        // the UI thread.
        int time = (int) TimeConst.millionSecondToSecond(SystemClock.elapsedRealtime() - binding().transcriberTicker.getBase());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding().volumeView.setAudioAllTime(time);
                binding().volumeView.onVolumeChange(val);
            }
        });

    }


    // 采集结束，跳转vip页面
    @Override
    public void takeVip() {
        Intent intent = new Intent(getActivity(), TakeVipActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void addTagMark() {
        // While running, the tag is placed at the current elapsed time; while paused, at the time
        // recording stopped.
        if (isStart) {
            long time = SystemClock.elapsedRealtime() - binding().transcriberTicker.getBase();
            binding().volumeView.addTag(time);
            binding().volumeView.setShowTag(true);
        }else{
            binding().volumeView.addTag(timeStop);
            binding().volumeView.setShowTag(true);
        }
    }

    // ------------------------------------------------------------------------------------------

    SceneData currentScene;

    /**
     * Created on first use and reused for later scene list requests.
     */
    private GetIdentifyScenesRequest getIdentifyScenesRequest;

    /**
     * Scene tree read from preferences; also used directly as the first picker level.
     */
    private List<XScene> xScenes;

    String fileName;

    /**
     * Checks that the saved picker indices still point at the saved app key in the current tree; a
     * mismatch or an index that fails resets the saved scene in preferences and reads it back.
     */
    private void showScenes() {
        try {
            Scene options2Item = xScenes.get(currentScene.getOption1()).getChildList().get(currentScene.getOption2());
            SceneChild options3Item = options2Item.getChildList().get(currentScene.getOption3());
            String appKey = options3Item.getApp_key();
            if (!currentScene.getAppKey().equals(appKey)) {
                Profile.get(getActivity()).setSceneData(null);
                currentScene = Profile.get(getActivity()).getSceneData();
            }
        } catch (Exception e) {
            Profile.get(getActivity()).setSceneData(null);
            currentScene = Profile.get(getActivity()).getSceneData();
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Builds the name as "first-level title | third-level title" and saves the indices
                // so the picker can preselect them next time.
                String appKey = xScenes.get(options1).getChildList().get(options2).getChildList().get(options3).getApp_key();
                String name = xScenes.get(options1).getTitle() + " | " + xScenes.get(options1).getChildList().get(options2).getChildList().get(options3).getTitle();
                SceneData sceneData = new SceneData();
                sceneData.setName(name);
                sceneData.setAppKey(appKey);
                sceneData.setOption1(options1);
                sceneData.setOption2(options2);
                sceneData.setOption3(options3);
                binding().sceneName.setText(name);
                currentScene = sceneData;
                Profile.get(getApplicationContext()).setSceneData(sceneData);
                // Unchecking first runs the pause branch of onCheckedChanged, which sets
                // isUpdateLanguage to false; the flag is set to true afterwards so the next
                // startAgain knows the scene changed.
                binding().cbRecordBtn.setChecked(false);

                getViewModel().pause();//暂停语音识别
                binding().volumeView.stop();
                // Stores the elapsed time so a resume continues the timer from the same point.
                timeStop = SystemClock.elapsedRealtime() - binding().transcriberTicker.getBase();
                UserManage.ins().putEndTime(timeStop);
                isUpdateLanguage = true;

            }

            @Override
            public void onOptionCancle() {

            }
        }).setItemVisibleCount(13)
                .setSelectOptions(currentScene.getOption1(), currentScene.getOption2(), currentScene.getOption3())
                .setDividerColor(Color.TRANSPARENT)
                .setTextColorCenter(Color.parseColor("#007AFF"))
                .setContentTextSize(14)
                .setLineSpacingMultiplier(2.5f)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    private void start() {
        // The root folder is created before the view model starts writing the PCM file.
        FileUtils.createRootDir(getActivity());
        binding().transcriberTicker.setBase(this, SystemClock.elapsedRealtime());
        getViewModel().start(this, fileName, fileName + "_" + FileConfigManager.createNewFileName() + ".pcm");
        // Path later passed to startAgain when recording resumes from the checkbox or after a
        // reconnect.
        pcmAgainPath = fileName + "_" + FileConfigManager.createNewFileName() + ".pcm";
        binding().volumeView.setVoiceType(VoiceLineTwoWaveView.EnVoiceType.RECORD_AND_TRANSLATE);
        binding().volumeView.start();
        binding().volumeView.setMoveOffset(0);
    }

    /**
     * Message code handled in safeHandleMessage to open the scene picker.
     */
    private final int MSG_LOAD_SUCCESS = 0;

    /**
     * Font size choice from 1 to 3, default 2, which maps to 15sp in setFontSize.
     */
    private int sizeFont = 2;

    /**
     * The three lists are parallel: options2Items.get(i) holds the children of entry i, and
     * options3Items.get(i).get(c) holds the children of child c.
     */
    private List<XScene> options1Items = new ArrayList<>();
    private List<List<Scene>> options2Items = new ArrayList<>();
    private List<List<List<SceneChild>>> options3Items = new ArrayList<>();

    private void initSceneData() {
        String jsonBean = FileUtils.getJson(this, "province.json");//获取assets目录下的json文件数据
        ArrayList<JsonBean> jsonBeans = parseData(jsonBean); //用Gson转成实体
        // The first level is the scene list itself. The second and third levels are built in the
        // same order, so index i always names the same first-level entry across all three lists.
        options1Items = xScenes;
        //二级、三级列表
        for (int i = 0; i < options1Items.size(); i++) {
            // For example, an entry with 3 children adds a list of 3 here and 3 grandchild lists
            // below.
            List<Scene> CityList = new ArrayList<>();//第二级
            List<List<SceneChild>> Area_List = new ArrayList<>();//第三级

            for (int c = 0; c < options1Items.get(i).getChildList().size(); c++) {
                Scene CityName = options1Items.get(i).getChildList().get(c);
                CityList.add(CityName);
            }
            options2Items.add(CityList);
            for (int c = 0; c < options1Items.get(i).getChildList().size(); c++) {
                List<SceneChild> City_AreaList = new ArrayList<>();
                // Each grandchild list is copied into a new list rather than shared with the scene
                // object.
                City_AreaList.addAll(options1Items.get(i).getChildList().get(c).getChildList());
                Area_List.add(City_AreaList);
            }
            options3Items.add(Area_List);
        }
        Log.e("check_init_data", "init");
    }

    /**
     * Parses a JSON array of objects with Gson; on any exception the stack trace is printed and
     * the entries parsed so far are returned, so bad input gives an empty or shorter list.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return detail;
    }

    /**
     * Scrolls only when the text is taller than its scroll view; the post defers the scroll until
     * the pending layout has run.
     */
    public static void scroll2Bottom(final ScrollView scroll, final EditText text) {
        if (scroll == null || text == null)
            return;
        if ((text.getMeasuredHeight() - scroll.getMeasuredHeight()) > 0) {
            scroll.post(new Runnable() {
                @Override
                public void run() {
                    scroll.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        }
    }


    // ----------------------------------------------------------------------------------------

    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        // After a recharge the trial banner is hidden and isRecoard is cleared, so checking the
        // box resumes instead of showing the upsell.
        @Override
        public void onReceive(Context context, Intent intent) {
            binding().layoutNoVipTip.setVisibility(View.GONE);
            isRecoard = false;
        }
    };

    /**
     * Recomputes banner and lock from the current VIP state.
     */
    BroadcastReceiver refreshReceiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!ProfileApp.getInstance().isVip()) {
                binding().layoutNoVipTip.setVisibility(View.VISIBLE);
                isRecoard = true;
            } else {
                binding().layoutNoVipTip.setVisibility(View.GONE);
                isRecoard = false;
            }
        }
    };

    /**
     * Milliseconds recorded when recording last stopped; resumes set the ticker base to now minus
     * this value.
     */
    private long timeStop = 0;

    @Override
    public void GetIdentifyScenesComplete(List<XScene> xScenes) {
        // Only the list in preferences is updated here; xScenes and the picker lists are not
        // refreshed.
        Profile.get(getActivity()).setDataList(getActivity(), "scenes", xScenes);
    }

    @Override
    public void GetIdentifyScenesFail(String error) {

    }

    @Override
    public void onTick(TranscriberTickerText t) {
        {
            // Remaining trial seconds: with 42,300 ms elapsed, (60000 - 42300) / 1000 gives 17,
            // shown as "17S".
            LogUtils.e("onTice value " + (60000 - (SystemClock.elapsedRealtime() - binding().transcriberTicker.getBase())) / 1000);
            binding().noVipHintTxt2.setText((60000 - (SystemClock.elapsedRealtime() - binding().transcriberTicker.getBase())) / 1000 + "S");

            // The trial ends once elapsed time passes 60,000 ms; VIP users skip the stop.
            boolean isOver = (SystemClock.elapsedRealtime() - binding().transcriberTicker.getBase()) > 60 * 1000L;
            if (!ProfileApp.getInstance().isVip() && isOver) {
                binding().noVipHintTxt1.setTextColor(Color.parseColor("#1675FE"));
                binding().noVipHintTxt1.setText("非会员转写体验1分钟已结束");
                binding().noVipHintTxt2.setVisibility(View.GONE);
                binding().transcriberTicker.stop();
                getViewModel().pause();
                binding().volumeView.stop();
                takeVip();
                // Unchecking runs the pause branch of onCheckedChanged, which also records
                // timeStop; isRecoard then makes any later check show the upsell.
                binding().cbRecordBtn.setChecked(false);
                isRecoard = true;
            }
        }
    }

    private SizeSettingDialog sizeSettingDialog;

    private void showSizeSettingDialog() {
        // An open size dialog is cancelled before a new one is built.
        if (sizeSettingDialog != null) {
            if (sizeSettingDialog.isShowing()) {
                sizeSettingDialog.cancel();
                sizeSettingDialog = null;
            }
        }
        sizeSettingDialog = new SizeSettingDialog(this);
        sizeSettingDialog.setFontSizeChangedListener(new SizeSettingDialog.OnFontSizeChangedListener() {
            @Override
            public void onFontSizeChanged(int size) {
                setFontSize(size);
            }
        });
        // The dialog opens on the current choice, and changes come back through setFontSize.
        sizeSettingDialog.show(sizeFont);
    }

    private void setFontSize(int size) {
        sizeFont = size;
        // 1, 2 and 3 map to 12, 15 and 20 sp; any other value is stored but leaves the text size
        // as it was.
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
        // When the keyboard hides, the title is locked again and the edit button comes back.
        binding().titleEdit.setEnabled(false);
        binding().editTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void renameFileSuccess(FileItem fileItem, String newName) {
        // The new name is shown and passed to the view model for the recording file.
        fileName = newName;
        binding().titleEdit.setText(fileName);
        getViewModel().updateFileName(this, fileName);
    }

    // 权限请求的结果会在这里收到回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is forwarded to the responder.
        if (requestCode == 1) {
            handlePermissions(grantResults);
        }
    }

    private void handlePermissions(int[] grantResults) {
        // Granted only when every result is a grant; the responder is cleared afterwards so each
        // request reports once.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            if (PermissionMgr.responder != null) {
                PermissionMgr.responder.permissionGranted(1);
            }
        } else {
            if (PermissionMgr.responder != null) {
                PermissionMgr.responder.permissionDeny(1);
            }
        }
        PermissionMgr.responder = null;
    }


    //网络监听相关
    private boolean isRecoard = false;
    /**
     * True while the record checkbox is checked; reconnects restart recognition only then.
     */
    private boolean isStart = false;

    @Override
    public void onNetDisconnected() {
        // 网络断开
        ToastUtils.showSingleToast(getActivity(), "当前网络质量太差");
        // The ticker keeps running; only the elapsed time and the stored end time are updated.
        timeStop = SystemClock.elapsedRealtime() - binding().transcriberTicker.getBase();
        UserManage.ins().putEndTime(timeStop);
    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        // 网络连接到 networkType
        if (isOnclickStart && isStart) {
            // Reconnects only while recording is running. The "2" marks a restart caused by
            // the network, where a resume from the button passes "1".
            getViewModel().startAgain(this, fileName, pcmAgainPath, isUpdateLanguage, "2");//断网，网络好了，自动链接
            // The wave restarts along with recognition after the reconnect.
            binding().volumeView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Network callbacks are received only while the screen is in the foreground.
        NetStateChangeReceiver.unRegisterObserver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NetStateChangeReceiver.registerObserver(this);
        try {
            // The cast is inside a try so a drawable that is not an AnimationDrawable is ignored.
            animationDrawable = (AnimationDrawable) binding().ivRecordBtn.getDrawable();
            if(animationDrawable!= null){
                animationDrawable.start();
            }
        }catch (Exception e){
        }
    }

    @Override
    public void onPermissionGrant(boolean valid) {
        // The valid flag is not used; the permissions are checked again and recording starts only
        // if all are granted.
        PermissionUtil.getNecessaryPermissionsGrantResult(AudioRealTimeTranscriberActivity.this, (requestCode, res, showExplanation) -> {
            if (res) {
                handleToggle();
            } else if (showExplanation) {
                //用户拒绝权限，显示权限说明

                showSetPermissionDialog();
            }
        }, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }

    private void showSetPermissionDialog() {
        // Built once and reused on later denials.
        if (mPermissionDescribeDialog == null) {
            mPermissionDescribeDialog = new PermissionDescribeDialog(this);
        }
        mPermissionDescribeDialog.setIsVisible("1");
        mPermissionDescribeDialog
                .setSingleBtn(false)
                .setRightBtnText(getString(R.string.dialog_to_set))
                .setCallback(new PermissionDescribeDialog.PermissionDescribeDialogCallback() {
                    @Override
                    public void onPermissionDescribeDialogOk() {
                        //设置
                        PermissionUtil.startPermissionSettingActivity(getActivity());
                    }

                    @Override
                    public void onPermissionDescribeDialogCancel() {

                    }
                })
                .show();
    }

    /**
     * True after a scene change while paused; passed to startAgain and reset whenever recording
     * pauses.
     */
    private boolean isUpdateLanguage = false;
    /**
     * PCM path for resumed sessions, set in start.
     */
    private String pcmAgainPath;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // After the trial, checking the box shows the upsell and unchecks again; that nested
        // uncheck runs the pause branch, so isStart ends up false.
        if (isChecked) {
            //check click event
            isStart = true;
            if (isRecoard) {//check  isRecord
                LogUtils.e("xiehu come on baya one");
                showTranscriberDialog();
                binding().cbRecordBtn.setChecked(false);
            } else {
                LogUtils.e("xiehu come on baya two");
                // The ticker base is moved back by timeStop, so the shown time continues from
                // where it stopped.
                binding().transcriberTicker.setBase(this, SystemClock.elapsedRealtime() - timeStop);
                binding().transcriberTicker.start();
                // "1" marks a resume from the button, unlike the "2" used on reconnect.
                getViewModel().startAgain(this, fileName, pcmAgainPath, isUpdateLanguage, "1");
                binding().volumeView.start();
            }
        } else {
            LogUtils.e("xiehu come on baya three");
            // uncheck click event
            isStart = false;
            binding().transcriberTicker.stop();
            getViewModel().pause();
            binding().volumeView.stop();
            // Elapsed time is taken after the ticker stops, for the next resume and for tags added
            // while paused.
            timeStop = SystemClock.elapsedRealtime() - binding().transcriberTicker.getBase();
            UserManage.ins().putEndTime(timeStop);
            isUpdateLanguage = false;
        }
    }
}
