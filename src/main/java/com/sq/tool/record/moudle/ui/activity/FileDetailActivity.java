/*
 * Shows one audio file with its transcript, plays it while highlighting the sentence at the
 * current position, and lets the user edit, tag, translate, copy, cut and share it. The activity
 * registers itself as the view model's commands, so button presses arrive here as methods such as
 * toggle, translate or editorOk. Results come back through LiveData observers set up in bindData
 * and through the request callbacks this class implements. The play position lives in
 * currentPlayTime in milliseconds and is mapped onto a 0..maxProcess seek bar, while isPlay,
 * isEdiotr and isOnClickContent are shared flags that decide how playback and highlighting react.
 * initData must run first, because it builds the helpers and reads from the intent the FileItem
 * that most methods use.
 */
package com.sq.tool.record.moudle.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Message;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.sq.tool.record.R;
import com.sq.tool.record.configs.profiles.ProfileInitApp;
import com.sq.tool.record.moudle.base.BaseActivity;
import com.sq.tool.record.moudle.core.audio.SqAudioFileTranslator;
import com.sq.tool.record.data.bean.FileType;
import com.sq.tool.record.data.bean.LanguageItem;
import com.sq.tool.record.data.bean.Scene;
import com.sq.tool.record.data.bean.SceneChild;
import com.sq.tool.record.data.bean.SceneData;
import com.sq.tool.record.data.bean.XScene;
import com.sq.tool.record.data.bean.XjSentence;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.data.sp.Profile;
import com.sq.tool.record.data.sp.UserManage;
import com.sq.tool.record.databinding.SqActivityFileItemDetailBinding;
import com.sq.tool.record.db.DbManager;
import com.sq.tool.record.network.config.NetworkConfig;
import com.sq.tool.record.network.download.FileDownloadMgr;
import com.sq.tool.record.network.req.alilogin.config.EnAliAuthType;
import com.sq.tool.record.network.req.alilogin.manager.LoginModel;
import com.sq.tool.record.network.req.auth.GetIdentifyScenesRequest;
import com.sq.tool.record.network.req.data.TagBgm;
import com.sq.tool.record.network.req.datareport.DataReportReq;
import com.sq.tool.record.network.req.share.ShareTokenReq;
import com.sq.tool.record.network.req.share.ShareUrlReq;
import com.sq.tool.record.network.req.share.ShareWordReq;
import com.sq.tool.record.network.tool.ListUtils;
import com.sq.tool.record.moudle.tool.BroadcastMessageMgr;
import com.sq.tool.record.moudle.tool.CopyUtil;
import com.sq.tool.record.moudle.tool.EditTextUtil;
import com.sq.tool.record.moudle.tool.FileUtils;
import com.sq.tool.record.moudle.tool.TimeTool;
import com.sq.tool.record.moudle.tool.XjAudioManager;
import com.sq.tool.record.moudle.tool.scan.filescan.ScanFileBeanComparator;
import com.sq.tool.record.moudle.tool.scan.util.SafeCollections;
import com.sq.tool.record.moudle.ui.WindowUtil;
import com.sq.tool.record.moudle.ui.activity.core.dialog.AddTagDialog;
import com.sq.tool.record.moudle.ui.activity.core.dialog.CutPlaySpeedSettingDialog;
import com.sq.tool.record.moudle.ui.activity.core.tool.TranscriberTextTool;
import com.sq.tool.record.moudle.ui.activity.cut.AudioCutActivity;
import com.sq.tool.record.moudle.ui.activity.takevip.PayVipActivity;
import com.sq.tool.record.moudle.ui.activity.txt2voice.TxtToVoiceActivity;
import com.sq.tool.record.moudle.ui.dialog.CopySelectDialog;
import com.sq.tool.record.moudle.ui.dialog.EditFileNameDialog;
import com.sq.tool.record.moudle.ui.dialog.EditorSingleFileDialog;
import com.sq.tool.record.moudle.ui.dialog.FileShareDialog;
import com.sq.tool.record.moudle.ui.dialog.NetTextDialog;
import com.sq.tool.record.moudle.ui.dialog.NoTxtDialog;
import com.sq.tool.record.moudle.ui.dialog.NoTxtShareDialog;
import com.sq.tool.record.moudle.ui.dialog.TranslateSelectDialog;
import com.sq.tool.record.moudle.ui.share.FileRWExtUtil;
import com.sq.tool.record.moudle.ui.share.NetStatusUtil;
import com.sq.tool.record.moudle.ui.share.RecognizeFileContentSharer;
import com.sq.tool.record.moudle.ui.share.ShareFunctionModel;
import com.sq.tool.record.moudle.ui.share.ShareUtil;
import com.sq.tool.record.moudle.ui.toast.ToastUtils;
import com.sq.tool.record.moudle.ui.util.AudioReviewHighLighter;
import com.sq.tool.record.moudle.ui.util.FileConfigManager;
import com.sq.tool.record.moudle.ui.util.SoftKeyboardUtil;
import com.sq.tool.record.moudle.ui.util.TextChangeItem;
import com.sq.tool.record.moudle.ui.util.TextChangeModel;
import com.sq.tool.record.moudle.ui.view.ClickUtil;
import com.sq.tool.record.moudle.ui.view.FingerPointCallback;
import com.sq.tool.record.moudle.ui.view.VerticalSeekBar;
import com.sq.tool.record.moudle.ui.view.banner.util.LogUtils;
import com.sq.tool.record.moudle.ui.wheelview.OptionsPickerBuilder;
import com.sq.tool.record.moudle.ui.wheelview.OptionsPickerView;
import com.sq.tool.record.moudle.ui.wheelview.listener.OnOptionsSelectListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class FileDetailActivity extends BaseActivity<SqActivityFileItemDetailBinding, FileItemDetailModel> implements FileItemDetailCommands, CutPlaySpeedSettingDialog.OnCutPlaySpeedChangedListener, TranslateSelectDialog.OnLanguageSelectedListener, ShareUrlReq.ShareUrlReqCallback, FileShareDialog.ShareSelectDialogCallback, ShareWordReq.ShareWordCallback, FileDownloadMgr.FileDownloadCallback, GetIdentifyScenesRequest.GetInentifyScenesback, FingerPointCallback, TextChangeModel.TextChangeModelCallback, ShareTokenReq.ShareTokenReqCallback, AddTagDialog.OnTagSelectedListener {

    /**
     * Opens the screen for one file. The other flags that getFileItem reads (home_or_file_import,
     * translator_save, item_onclick) are not put here, so they fall back to false.
     */
    public static void start(Context context, FileItem fileItem, boolean autoFileTranscriber) {
        Intent intent = new Intent(context, FileDetailActivity.class);
        intent.putExtra("file_item", fileItem);
        intent.putExtra("auto_file_transcriber", autoFileTranscriber);
        context.startActivity(intent);
    }

    private static Long lastHighlightTime = 0L;
    /**
     * True while the player is meant to be running. toggle, highPlayClick, onFingerPointSelection
     * and onTagSelected set it, and on the next press it chooses between pause and start.
     */
    public boolean isPlay = false;
    private AddTagDialog tagDialog;
    private CopySelectDialog copySelectDialog;
    private XjSentence currentHighlightSentence;
    /**
     * Scene chosen in the three-level picker. It is null until showScenes first loads it from the
     * profile or the user picks one.
     */
    SceneData currentScene;
    /**
     * Request objects are created lazily on first use and then reused for later shares.
     */
    private ShareTokenReq shareTokenReq;
    private ShareUrlReq shareUrlReq;
    private NoTxtDialog noTxtDialog;
    private long mDuration;
    private Animation mAnimationOut;
    private Animation mAnimationIn;
    /**
     * Each dialog field holds at most one live instance, because its show method cancels and
     * replaces the previous one.
     */
    private FileShareDialog shareDialog;
    private CutPlaySpeedSettingDialog speedSettingDialog;
    private NetTextDialog deleteEditTextDialog;
    private EditorSingleFileDialog deleteFileDialog;
    private NoTxtShareDialog noTxtShareDialog;

    /**
     * Launch flags read from the intent in getFileItem. They decide whether transcription starts
     * right away, whether a saved transcription is checked again, and whether stored tags mark the
     * tag button as new.
     */
    boolean autoFileTranscriber = false;
    private GetIdentifyScenesRequest getIdentifyScenesRequest;
    boolean home_or_file_import = false;
    boolean translator_save = false;
    boolean item_onclick = false;
    /**
     * Set when a sentence is tapped in edit mode. The next play press then restarts the player
     * from the stored mark time instead of from currentPlayTime.
     */
    boolean isOnClickContent = false;

    private ShareWordReq shareWordReq;
    private FileDownloadMgr fileDownloadMgr;
    private ShareFunctionModel mShareFunctionModel;

    /**
     * Passed to playerSeek as its resume flag. The seek-bar listener clears it, and onTimeSeek
     * sets it when the current-time label equals the total-duration label.
     */
    private boolean isPlayIng = false;
    /**
     * Seek-bar range. Positions map as ms * maxProcess / mDuration, so 100 gives whole-percent
     * steps.
     */
    private int maxProcess = 100;
    /**
     * Current play position in milliseconds. onTimePlayed, seeks, the ten-second jumps and
     * sentence taps keep it up to date.
     */
    private int currentPlayTime = 0;
    private boolean isHeadSetMode = false;
    /**
     * Last seek-bar value pushed by onTimePlayed, used to skip repeated setProgress calls.
     * Starting at -1 makes sure the first tick updates the bar.
     */
    int lastProgress = -1;
    /**
     * Current play speed. setSpeedView picks the icon by exact match against 0.5, 0.75, 1.0, 1.25,
     * 1.5 and 2.0.
     */
    float speed = 1.0F;


    @Override
    protected int getLayoutId() {
        return R.layout.sq_activity_file_item_detail;
    }


    /**
     * True while the transcript is being edited. doHighlight does nothing then, and a sentence tap
     * only records a start time.
     */
    boolean isEdiotr = false;
    TranslateSelectDialog translateSelectDialog;
    private FileItem fileItem;
    SqAudioFileTranslator fileTranslator;
    /**
     * Tag rows parsed from the file named by extJson2. initData fills it only for
     * record-and-translate files that were not opened by an item click.
     */
    List<HashMap<String, String>> tagList = new ArrayList<>();
    /**
     * Sorter that puts tags in time order before the tag dialog shows them.
     */
    private SafeCollections<TagBgm> mCollections = new SafeCollections<>();

    /**
     * Order matters here. bindData must register the observers and build the scene lists before
     * getFileItem parses the file, because getFileItem may open the scene picker. putMarkTime(0)
     * clears a sentence start left from an earlier visit before anything reads it.
     */
    @Override
    public void initData() {
        WindowUtil.setWindowKeepScreenOn(getWindow());
        xjAudioManager = new XjAudioManager(this.getApplicationContext());
        fileTranslator = new SqAudioFileTranslator();
        fileTranslator.initAudioSdk(getActivity(), getHandler());
        loginModel = new LoginModel(this);
        bindData();
        Profile.get(getActivity()).putMarkTime(0);

        getFileItem();
        mAudioReviewHighLighter = new AudioReviewHighLighter();
        mTextChangeModel = new TextChangeModel(this);
        binding().transcriberEdit.setCallback(this);
        binding().translateResultEdit.setEnabled(false);
        mAudioReviewHighLighter.onBindScrollView(binding().scrollViewRecord);
        binding().seekBarTag.display(fileItem);
        // The new badge appears only for record-and-translate files not opened from an item click,
        // and only when at least one tag row is parsed.
        if (fileItem.getFileType().equals(FileType.RECORD_AND_TRANSLATING) && !item_onclick) {
            String path = fileItem.getExtJson2();
            String readFile;
            if (path != null) {
                readFile = FileRWExtUtil.readFileOnLine(path);

                tagList = FileRWExtUtil.loadAudioTrackTxt(readFile);
                if (tagList.size() > 0) {
                    binding().isNew.setVisibility(View.VISIBLE);
                }
            }
        }

        // The three receivers listen on the local broadcast bus, each for one action string, and
        // onDestroy unregisters the same instances.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver,
                new IntentFilter("UPDATE_FILE_ITEM_DETAIL"));
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver2,
                new IntentFilter("UPDATE_FILE_ITEM_DETAIL_DATA"));
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver3,
                new IntentFilter("UPDATE_TAG_LIST_MARK"));
    }

    /**
     * Redraws the tag marks on the seek bar from the file item whenever tags change elsewhere.
     */
    BroadcastReceiver refreshReceiver3 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            binding().seekBarTag.display(fileItem);
        }
    };

    /**
     * Shows the transcription prompt and hides the VIP prompt, whatever the user's VIP state.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            binding().audioTranscriberLayout.setVisibility(View.VISIBLE);
            binding().audioVipTranscriberLayout.setVisibility(View.GONE);
            binding().btnToConvert.setVisibility(View.GONE);

        }
    };

    /**
     * Non-VIP users see the VIP prompt. VIP users see the transcription prompt, and copy and
     * translate stay off until a new result arrives through the result observer.
     */
    BroadcastReceiver refreshReceiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!ProfileInitApp.getInstance().isVip()) {
                binding().audioTranscriberLayout.setVisibility(View.GONE);
                binding().audioVipTranscriberLayout.setVisibility(View.VISIBLE);
                binding().btnToConvert.setVisibility(View.GONE);
            } else {
                binding().audioTranscriberLayout.setVisibility(View.VISIBLE);
                binding().audioVipTranscriberLayout.setVisibility(View.GONE);
                binding().btnToConvert.setVisibility(View.GONE);
                binding().fyLayout.setVisibility(View.GONE);
                binding().fzLayout.setVisibility(View.GONE);
                isOkCopy = false;
                isOkTran = false;
            }
        }
    };

    /**
     * Created in initData and released in onDestroy. onKeyDown uses it to change the volume.
     */
    private XjAudioManager xjAudioManager;

    /**
     * Volume keys change the music stream and show the system volume UI. The key event is still
     * passed on to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            xjAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            xjAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Connects the view model to this activity and subscribes to its LiveData, with each observer
     * tied to this activity's lifecycle. xScenes comes from the profile cache under the key
     * "scenes", and initSceneData turns it into picker columns before any picker can open.
     */
    private void bindData() {
        getViewModel().setCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
        setSpeedView();
        xScenes = Profile.get(getActivity()).getDataList(getActivity(), "scenes", XScene.class);
        initSceneData();
        mAnimationOut = AnimationUtils.loadAnimation(FileDetailActivity.this, R.anim.push_bottom_out);
        mAnimationIn = AnimationUtils.loadAnimation(FileDetailActivity.this, R.anim.push_bottom_in);

        // A new transcript hides every transcription prompt, fills the editor, turns on copy and
        // translate, and feeds the text to the highlighter. The counter shows the trimmed length
        // followed by a suffix, for example 42 for a 42-character transcript.
        getViewModel().result.observe(this, (it) -> {
            result = it;

            binding().audioTranscriberLayout.setVisibility(View.GONE);
            binding().audioVipTranscriberLayout.setVisibility(View.GONE);
            binding().btnToConvert.setVisibility(View.GONE);

            binding().transcriberEdit.setText(it);
            isOkCopy = true;
            isOkTran = true;

            mAudioReviewHighLighter.updateText(result);
            binding().transcriberEdit.setFocusable(false);
            binding().txtValueSize.setText(binding().transcriberEdit.getText().toString().trim().length() + "字");
        });

        // The sentence list arrives as JSON and is parsed with a Gson TypeToken into
        // List<XjSentence>. The same list goes to both the text-change model and the highlighter,
        // so their sentence offsets agree.
        getViewModel().sentences.observe(this, (it) -> {
            sentences = new Gson().fromJson(it, new TypeToken<List<XjSentence>>() {
            }.getType());
            mTextChangeModel.setList(sentences);

            mAudioReviewHighLighter.updateList(sentences);
        });

        getViewModel().translateResult.observe(this, (it) -> {
            onTranslateSuccess(it);
        });

        getViewModel().translateResultFail.observe(this, (it) -> {
            onTranslateFail(it);
        });


        // After a successful transcription, the new result and sentence paths are stored on the
        // item and the view model parses it again. The file-list refresh broadcast and the
        // database update run one second later on the handler.
        getViewModel().fileTranscriberResult.observe(this, (it) -> {

            hideProgress();
            fileItem.setTranslateResultPath(it.getFileResultPath());
            fileItem.setSentencesPath(it.getSentencesPath());

            getViewModel().parserFileItem(fileItem);
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BroadcastMessageMgr.getMgr(getActivity()).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
                    DbManager.getInstance().update(fileItem);
                }
            }, 1000);
        });

        // When isNetworkAvailable2 returns 1, the failure only closes the progress dialog. Any
        // other value also shows the no-text dialog.
        getViewModel().fileTranscriberResultFail.observe(this, (it) -> {
            if (NetStatusUtil.isNetworkAvailable2() == 1) {
                hideProgress();
            } else {
                hideProgress();
                showDeleteDialog();
            }
        });
    }


    /**
     * Each dialog helper in this class follows the same steps: cancel a showing instance, drop it,
     * create a fresh one for this activity, then show it. Here the title and button text are set
     * after show().
     */
    private void showDeleteDialog() {

        if (noTxtDialog != null) {
            if (noTxtDialog.isShowing()) {
                noTxtDialog.cancel();
            }
            noTxtDialog = null;
        }
        noTxtDialog = new NoTxtDialog(getActivity());
        noTxtDialog.setDeleteListener(new NoTxtDialog.OnDeleteListener() {
            @Override
            public void onDelete() {
                hideProgress();
            }
        });
        noTxtDialog.show();
        noTxtDialog.setTitleStr("未识别到文字");
        noTxtDialog.setPositiveButton("确定");
    }

    /**
     * Clears the in-progress flag so onLanguageSelected accepts the next request, hides the status
     * row and shows the translation.
     */
    private void onTranslateSuccess(String text) {
        isTranslating = false;
        binding().layoutTranslateStatus.setVisibility(View.GONE);
        binding().translateStatusTxt.setText("");
        binding().translateResultEdit.setText(text);

    }

    /**
     * Releases the player and the audio manager, and unregisters the three receiver instances that
     * initData registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getViewModel().release();
        xjAudioManager.onRelease();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver2);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver3);
    }

    /**
     * Clears the in-progress flag. The status row stays visible, with the failure message in place
     * of the progress text.
     */
    private void onTranslateFail(String text) {
        isTranslating = false;
        binding().layoutTranslateStatus.setVisibility(View.VISIBLE);
        binding().translateStatusTxt.setText(text);
    }

    /**
     * Reads the launch extras, loads the transcript, and sets up the player and seek bar. It then
     * decides which transcription, VIP and copy/translate controls are visible, based on login,
     * VIP state and file type.
     */
    private void getFileItem() {
        autoFileTranscriber = getIntent().getBooleanExtra("auto_file_transcriber", false);
        home_or_file_import = getIntent().getBooleanExtra("home_or_file_import", false);
        translator_save = getIntent().getBooleanExtra("translator_save", false);
        item_onclick = getIntent().getBooleanExtra("item_onclick", false);
        fileItem = (FileItem) getIntent().getSerializableExtra("file_item");
        if (fileItem != null) {

            // translator_save chooses between checking the saved transcript again and a plain
            // parse. If isNetworkAvailable2 returns 1, showAgainDialog asks the user. Otherwise
            // the file is transcribed again when the stored no-network mark equals "noNet", and
            // only parsed when it does not.
            if (translator_save) {
                if (NetStatusUtil.isNetworkAvailable2() == 1) {
                    showAgainDialog(fileItem);
                } else {
                    if (UserManage.getIns().getNoNetMark().equals("noNet")) {
                        showProgressDialog("解析文件中");
                        getViewModel().fileTranscriber(fileTranslator, fileItem.getMp3FilePath());
                    } else {
                        getViewModel().parserFileItem(fileItem);
                    }
                }

            } else {
                getViewModel().parserFileItem(fileItem);
            }
            // The duration is read from the audio file in milliseconds and shown as the total
            // time. It is also the divisor that onTimeSeek and playProgress use.
            mDuration = FileUtils.getAudioDuration(fileItem.getMp3FilePath());
            LogUtils.e("mDuration  AAAA BBBB" + mDuration + " mp3paht " + fileItem.getMp3FilePath());
            setDuration(mDuration);
            if (mDuration >= 60000) {
                maxProcess = 100;
            }
            binding().seekBar.setMax(maxProcess);
            binding().detailTitle.setText(fileItem.getFileName());
            getViewModel().initAudioPlayer(fileItem);
            // Looping is on by default.
            getViewModel().mWlMedia.setLoopPlay(true);
            // Dragging the seek bar clears isPlayIng before seeking, then highlights the sentence
            // at the currentPlayTime that onTimeSeek has just computed.
            binding().seekBar.setOnVerticalProgressChanged(new VerticalSeekBar.OnVerticalProgressChanged() {
                @Override
                public void onVerticalProgress(int progress) {

                    LogUtils.e("progresss " + progress);
                    isPlayIng = false;
                    onTimeSeek(progress);
                    doHighlight(currentPlayTime);
                }
            });
            binding().createTime.setText(TimeTool.formatCreateTime3(fileItem.getCreateTime()));
        }

        // Logged-in VIP users lose the translate and copy bars. With autoFileTranscriber set, a
        // file that is not text-to-voice and was imported from home or file import goes straight
        // to scene selection, fetching the scenes first when none are cached. Copy and translate
        // turn on only when the transcript file has content.
        if (ProfileInitApp.getInstance().isLogin() && ProfileInitApp.getInstance().isVip()) {
            binding().fyLayout.setVisibility(View.GONE);
            binding().fzLayout.setVisibility(View.GONE);
            if (autoFileTranscriber) {
                if (!fileItem.getFileType().equals(FileType.TEXT_TO_VOICE)
                        && home_or_file_import) {
                    if (ListUtils.isEmpty(xScenes)) {
                        if (getIdentifyScenesRequest == null) {
                            getIdentifyScenesRequest = new GetIdentifyScenesRequest();
                        }
                        getIdentifyScenesRequest.postRequest(this);
                    } else {
                        showScenes();
                    }
                } else {
                    if (!home_or_file_import) {
                        binding().audioTranscriberLayout.setVisibility(View.VISIBLE);
                        binding().btnToConvert.setVisibility(View.GONE);
                    }
                }
            } else {
                binding().audioTranscriberLayout.setVisibility(View.VISIBLE);
                binding().btnToConvert.setVisibility(View.GONE);
            }
            String content = FileUtils.readFileOnLine(fileItem.getTranslateResultPath());
            if (TextUtils.isEmpty(content)) {
                isOkTran = false;
                isOkCopy = false;
            } else {
                isOkTran = true;
                isOkCopy = true;
            }

        } else {
            // For other users, a record-and-translate file shows the VIP prompt only while it has
            // no transcript. Any other file type always shows the VIP prompt together with the
            // translate and copy bars.
            if (fileItem.getFileType().equals(FileType.RECORD_AND_TRANSLATING)) {
                binding().audioVipTranscriberLayout.setVisibility(View.GONE);
                String content = FileUtils.readFileOnLine(fileItem.getTranslateResultPath());
                if (TextUtils.isEmpty(content)) {
                    binding().audioVipTranscriberLayout.setVisibility(View.VISIBLE);
                    binding().btnToConvert.setVisibility(View.GONE);
                }
            } else {

                binding().audioVipTranscriberLayout.setVisibility(View.VISIBLE);
                binding().btnToConvert.setVisibility(View.GONE);
                binding().fyLayout.setVisibility(View.VISIBLE);
                binding().fzLayout.setVisibility(View.VISIBLE);
            }
        }

        getViewModel().initLanguageList();
    }

    /**
     * Offers to run the transcription again. The positive button checks isNetworkAvailable2 again:
     * 1 shows a toast and parses the existing file, while any other value shows progress and
     * transcribes again. Cancel only parses.
     */
    private void showAgainDialog(FileItem fileItem) {
        if (deleteEditTextDialog != null) {
            if (deleteEditTextDialog.isShowing()) {
                deleteEditTextDialog.cancel();
            }
            deleteEditTextDialog = null;
        }
        deleteEditTextDialog = new NetTextDialog(getActivity());
        deleteEditTextDialog.setDeleteListener(new NetTextDialog.OnDeleteListener() {
            @Override
            public void onDelete() {
                if (NetStatusUtil.isNetworkAvailable2() == 1) {
                    ToastUtils.showSingleToast(getActivity(), "当前网络质量太差");
                    getViewModel().parserFileItem(fileItem);
                } else {
                    showProgressDialog("解析文件中");
                    getViewModel().fileTranscriber(fileTranslator, fileItem.getMp3FilePath());
                }
            }

            @Override
            public void onCancel() {
                getViewModel().parserFileItem(fileItem);
            }
        });
        deleteEditTextDialog.show();
        deleteEditTextDialog.setTitleStr("文字识别不完整，待恢复网络后，\n请重新转文字1次");
        deleteEditTextDialog.setPositiveButton("重新转写");
    }

    /**
     * Scene tree from the profile or the server. options1/2/3Items are the picker's three columns:
     * options2Items.get(i) holds the scenes under top item i, and options3Items.get(i).get(j)
     * holds the children of scene j.
     */
    private List<XScene> xScenes;
    private List<XScene> options1Items = new ArrayList<>();
    private List<List<Scene>> options2Items = new ArrayList<>();
    private List<List<List<SceneChild>>> options3Items = new ArrayList<>();

    /**
     * Flattens xScenes into the picker's column lists. For example, two top scenes with three and
     * one child scenes give options2Items row sizes 3 and 1, and options3Items.get(0) holds three
     * leaf lists. The column lists are only appended to, so each call adds rows after any that are
     * already there.
     */
    private void initSceneData() {
        FileUtils.getJson(this, "province.json");
        // options1Items shares the list loaded from preferences, which is empty if no scenes are
        // cached.
        options1Items = xScenes;

        for (int i = 0; i < options1Items.size(); i++) {
            List<Scene> secondLevelOptions = new ArrayList<>();
            List<List<SceneChild>> thirdLevelOptions = new ArrayList<>();

            for (int j = 0; j < options1Items.get(i).getChildList().size(); j++) {
                secondLevelOptions.add(options1Items.get(i).getChildList().get(j));
                List<SceneChild> sceneChilds = new ArrayList<>();

                sceneChilds.addAll(options1Items.get(i).getChildList().get(j).getChildList());

                thirdLevelOptions.add(sceneChilds);
            }
            options2Items.add(secondLevelOptions);
            options3Items.add(thirdLevelOptions);
        }

        Log.e("check_init_data", "init");
    }

    private OptionsPickerView pvOptions;

    /**
     * Checks the saved scene against the current tree before preselecting it. On the first call
     * currentScene is still null, so the lookup throws and the catch branch loads it from the
     * profile. A saved index that is out of range takes the same path. A valid index path whose
     * leaf key differs from the saved key also resets the scene.
     */
    private void showScenes() {
        LogUtils.e("   xScesns " + xScenes.toString());
        try {
            String appKey = xScenes
                    .get(currentScene.getOption1())
                    .getChildList()
                    .get(currentScene.getOption2())
                    .getChildList()
                    .get(currentScene.getOption3())
                    .getApp_key();
            if (!currentScene.getAppKey().equals(appKey)) {
                Profile.get(getActivity()).setToTxtData(null);
                currentScene = Profile.get(getActivity()).getToTxtData();
            }
        } catch (Exception e) {
            Profile.get(getActivity()).setToTxtData(null);
            currentScene = Profile.get(getActivity()).getToTxtData();
        }


        // Picking a leaf builds a scene named "top title | leaf title" and saves it both as
        // current and in the profile. It then starts transcription with a newly initialised
        // translator behind a progress dialog.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                String app_key = xScenes.get(options1).getChildList().get(options2).getChildList().get(options3).getApp_key();
                String name = xScenes.get(options1).getTitle() + " | " + xScenes.get(options1).getChildList().get(options2).getChildList().get(options3).getTitle();
                SceneData sd = new SceneData();
                sd.setName(name);
                sd.setAppKey(app_key);
                sd.setOption1(options1);
                sd.setOption2(options2);
                sd.setOption3(options3);
                currentScene = sd;
                Profile.get(getApplicationContext()).setToTxtData(sd);
                fileTranslator = new SqAudioFileTranslator();
                fileTranslator.initAudioSdk(getActivity(), getHandler());
                showProgressDialog("解析文件中");
                getViewModel().fileTranscriber(fileTranslator, fileItem.getMp3FilePath());
            }

            // Cancelling restores the transcription prompt only when no transcript exists yet.
            @Override
            public void onOptionCancle() {
                String readFile = FileUtils.readFileOnLine(fileItem.getTranslateResultPath());
                if (TextUtils.isEmpty(readFile)) {
                    binding().audioTranscriberLayout.setVisibility(View.VISIBLE);
                    binding().btnToConvert.setVisibility(View.GONE);
                } else {
                    binding().audioTranscriberLayout.setVisibility(View.GONE);
                    binding().btnToConvert.setVisibility(View.GONE);
                }
            }
        })

                .setItemVisibleCount(13)
                .setSelectOptions(currentScene.getOption1(), currentScene.getOption2(), currentScene.getOption3())
                .setDividerColor(Color.TRANSPARENT)
                .setTextColorCenter(Color.parseColor("#007AFF"))
                .setContentTextSize(14)
                .setLineSpacingMultiplier(2.5f)
                .build();

        // The columns come from initSceneData, while the select listener indexes xScenes. Both
        // refer to the same top-level list, so the picked indexes line up.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }


    /**
     * Shows the total length with the same millisecond formatter as the current-time label, which
     * lets onTimeSeek compare the two labels as text.
     */
    private void setDuration(long duration) {
        String du = TimeTool.formatDurationMillionSecond2(duration);
        binding().duration.setText(du);
    }


    /**
     * Turns a seek-bar value into a position. playerSeek receives seconds, while the label and
     * currentPlayTime use milliseconds. With mDuration 120000 and progress 25, the seek is
     * 120000*25/(100*1000.0) = 30.0 s and currentPlayTime becomes 30000.
     */
    @Override
    public void onTimeSeek(int progress) {
        double seek = mDuration * progress / (maxProcess * 1000.0f);
        // Equal labels mean the current time shows the full length. isPlayIng is then forced to
        // true before the seek.
        if (binding().duration.getText().equals(binding().duration2.getText())) {
            isPlayIng = true;
        }
        LogUtils.e("ontime seek 111 " + seek);
        getViewModel().playerSeek(seek, isPlayIng);
        binding().duration2.setText(TimeTool.formatDurationMillionSecond2(mDuration * progress / maxProcess));
        currentPlayTime = (int) (mDuration * progress / maxProcess);
    }

    /**
     * Maps a play position in milliseconds onto the 0..maxProcess seek range, or 0 when mDuration
     * is 0, which happens when the audio length could not be read. playTime and maxProcess are
     * ints, so the product is int; it is divided by the long mDuration only afterwards. With
     * maxProcess at 100 the product stays far below int range for any realistic position.
     */
    private int playProgress(int playTime) {
        return mDuration > 0 ? (int) (playTime * maxProcess / mDuration) : 0;
    }

    /**
     * Jumps forward 10 s, capped at the end. With mDuration 95000 and currentPlayTime 90000 it
     * stops at 95000 and the bar goes to 100. The player gets seconds and the label gets
     * milliseconds.
     */
    @Override
    public void tenSecondsFast() {
        currentPlayTime += 10000;
        if (currentPlayTime >= mDuration) {
            currentPlayTime = (int) mDuration;
        }
        getViewModel().playerSeek(currentPlayTime / 1000.0f, isPlayIng);
        doHighlight(currentPlayTime);
        int prog = playProgress(currentPlayTime);
        binding().seekBar.setProgress(prog);
        binding().duration2.setText(TimeTool.formatDurationMillionSecond2(currentPlayTime));
    }

    /**
     * Jumps back 10 s with a floor of 0, so 4000 becomes 0. The highlight, bar and label all
     * follow the clamped value.
     */
    @Override
    public void tenSecondsBack() {
        currentPlayTime -= 10000;
        if (currentPlayTime <= 0) {
            currentPlayTime = 0;
        }
        getViewModel().playerSeek(currentPlayTime / 1000.0f, isPlayIng);
        doHighlight(currentPlayTime);
        int prog = playProgress(currentPlayTime);
        binding().seekBar.setProgress(prog);
        binding().duration2.setText(TimeTool.formatDurationMillionSecond2(currentPlayTime));
    }

    /**
     * Offers the view model's language list, and the choice comes back through onLanguageSelected.
     */
    private void showTranslateDialog() {

        if (translateSelectDialog != null) {
            if (translateSelectDialog.isShowing()) {
                translateSelectDialog.cancel();
            }
            translateSelectDialog = null;
        }
        translateSelectDialog = new TranslateSelectDialog(getActivity());
        translateSelectDialog.setLanguageSelectedListener(this);
        translateSelectDialog.show(getViewModel().languageItems);
    }

    private boolean isTranslating = false;

    /**
     * Translation needs login and VIP. VIP users get the dialog only once a transcript exists
     * (isOkTran), and everyone else is sent to the VIP page.
     */
    @Override
    public void translate() {
        if (ProfileInitApp.getInstance().isLogin() && ProfileInitApp.getInstance().isVip()) {
            if (isOkTran) {
                showTranslateDialog();
            }
        } else {
            Intent intent = new Intent(getActivity(), PayVipActivity.class);
            //注意本行的FLAG设置
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }


    /**
     * Pauses playback first, then hands the cut screen the duration, audio path and name it needs.
     */
    @Override
    public void cutAudio() {
        if (getViewModel().isPlaying()) {
            getViewModel().pause();
            isPlay = false;
            binding().startPauseBtn.setImageResource(R.mipmap.icon_detail_play);
        }
        Intent intent = new Intent(getActivity(), AudioCutActivity.class);
        intent.putExtra("duration", mDuration);
        intent.putExtra("mp3_path", fileItem.getMp3FilePath());
        intent.putExtra("file_name", fileItem.getFileName());
        //注意本行的FLAG设置
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Shows the share options for this file. Each choice comes back through one of the
     * onShareSelectDialog callbacks.
     */
    private void showShareDialog(FileItem fileItem) {

        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                shareDialog.cancel();
            }
            shareDialog = null;
        }
        shareDialog = new FileShareDialog(getActivity());
        shareDialog.setCallback(this);
        shareDialog.show(fileItem);
    }

    @Override
    public void share() {
        showShareDialog(fileItem);
    }


    @Override
    public void closeTranslate() {
        doCloseTranslate();
    }

    /**
     * Set when a transcript is on screen or on disk. They gate translate and copy for VIP users,
     * and refreshReceiver2 clears them.
     */
    private boolean isOkTran = false;
    private boolean isOkCopy = false;

    /**
     * While the translation panel is hidden, VIP users copy the transcript directly. With the
     * panel open, they choose what to copy. Nothing happens while isOkCopy is false, and non-VIP
     * or logged-out users are sent to the VIP page.
     */
    @Override
    public void copy() {
        if (!ProfileInitApp.getInstance().isVip()) {
            DataReportReq dataReportReq = new DataReportReq();
        }
        if (ProfileInitApp.getInstance().isLogin() && ProfileInitApp.getInstance().isVip()) {
            if (isOkCopy) {
                if (binding().translateResult.getVisibility() != View.VISIBLE) {
                    String content = binding().transcriberEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showSingleToast(getActivity(), "内容不能为空");
                        return;
                    } else {
                        CopyUtil.onCopyToClip(getActivity(), content);
                    }
                } else {
                    showCopySelectDialog();
                }
            }
        } else {
            Intent intent = new Intent(getActivity(), PayVipActivity.class);
            //注意本行的FLAG设置
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }


    }

    /**
     * Index 1 copies the transcript, 2 the translation, and 3 both joined by a divider line. Any
     * other index leaves the content empty and shows the empty-content toast.
     */
    private void showCopySelectDialog() {
        if (copySelectDialog != null) {
            if (copySelectDialog.isShowing()) {
                copySelectDialog.cancel();
            }
            copySelectDialog = null;
        }
        copySelectDialog = new CopySelectDialog(getActivity());
        copySelectDialog.setOnCopySelected(new CopySelectDialog.OnCopySelectedListener() {
            @Override
            public void onCopySelected(int index) {
                String content = "";

                if (index == 1) {
                    content = binding().transcriberEdit.getText().toString().trim();
                } else if (index == 2) {
                    content = binding().translateResultEdit.getText().toString().trim();
                } else if (index == 3) {
                    content = binding().transcriberEdit.getText().toString().trim();
                    content = content + "\n" + "------------翻译---------" + "\n";
                    content = content + binding().translateResultEdit.getText().toString().trim();
                }

                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showSingleToast(getActivity(), "内容不能为空");
                } else {
                    CopyUtil.onCopyToClip(getActivity(), content);
                }

            }
        });
        copySelectDialog.show();
    }


    /**
     * Opens with the current speed preselected. A change comes back through onSpeedChanged.
     */
    private void showSpeedDialog() {

        if (speedSettingDialog != null) {
            if (speedSettingDialog.isShowing()) {
                speedSettingDialog.cancel();
            }
            speedSettingDialog = null;
        }
        speedSettingDialog = new CutPlaySpeedSettingDialog(getActivity());
        speedSettingDialog.setPlaySpeedChangedListener(this);
        speedSettingDialog.show(speed);


    }

    @Override
    public void selectPlaySpeed() {
        showSpeedDialog();
    }

    /**
     * Opening tag management clears the new badge. Tags are read with fastjson from the JSON file
     * at extJson2. A missing path, a null parse or an empty list opens the dialog without a list.
     */
    @Override
    public void manageTag() {
        binding().isNew.setVisibility(View.GONE);
        String path = fileItem.getExtJson2();
        String readFile;
        if (path != null) {
            readFile = FileRWExtUtil.readFileOnLine(path);
            List<TagBgm> audioTagList = JSONArray.parseArray(readFile, TagBgm.class);
            if (audioTagList != null && audioTagList.size() != 0) {
                showTagDialog(audioTagList);
            } else {
                showTagDialog();
            }
        } else {
            showTagDialog();
        }

    }

    /**
     * Replaces any open tag dialog, registers this activity for tag taps, and shows the list in
     * ascending time order.
     */
    private void showTagDialog(List<TagBgm> audioTagList) {
        if (tagDialog != null) {
            if (tagDialog.isShowing()) {
                tagDialog.cancel();
            }
            tagDialog = null;
        }
        tagDialog = new AddTagDialog(FileDetailActivity.this, fileItem, getHandler());
        tagDialog.setOnTagSelectedListener(this);
        // Tags are sorted by their time, earliest first, before they are shown.
        mCollections.sort(audioTagList, new ScanFileBeanComparator.CreateBgmListTimeAscComparator());
        tagDialog.show(audioTagList);
    }


    /**
     * Used when there are no stored tags. It takes the same reset steps, but sets no tag list and
     * no selection listener.
     */
    private void showTagDialog() {
        if (tagDialog != null) {
            if (tagDialog.isShowing()) {
                tagDialog.cancel();
            }
            tagDialog = null;
        }
        tagDialog = new AddTagDialog(FileDetailActivity.this, fileItem, getHandler());
        tagDialog.show();
    }

    /**
     * Transcription needs a network connection and then the scene tree. When the cache is empty it
     * fetches the tree, so GetIdentifyScenesComplete can open the picker. Otherwise it opens the
     * picker straight away.
     */
    @Override
    public void audioTranscriber() {

        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        DataReportReq dataReportReq;
        if (!ProfileInitApp.getInstance().isVip()) {
            dataReportReq = new DataReportReq();
        }
        if (ListUtils.isEmpty(xScenes)) {
            if (getIdentifyScenesRequest == null) {
                getIdentifyScenesRequest = new GetIdentifyScenesRequest();
            }
            getIdentifyScenesRequest.postRequest(this);
        } else {
            showScenes();
        }

    }


    private EditFileNameDialog editFileNameDialog;

    /**
     * A successful rename updates the item, saves it to the database, changes the title and tells
     * the file list to refresh.
     */
    private void showEditFileNameDialog(FileItem fileItem, String oldName) {

        if (editFileNameDialog != null) {
            if (editFileNameDialog.isShowing()) {
                editFileNameDialog.cancel();
            }
            editFileNameDialog = null;
        }
        editFileNameDialog = new EditFileNameDialog(getActivity());
        editFileNameDialog.setRenameFileSuccessListener(new EditFileNameDialog.RenameFileSuccessListener() {
                                                            @Override
                                                            public void renameFileSuccess(FileItem fileItem, String newName) {
                                                                fileItem.setFileName(newName);
                                                                DbManager.getInstance().update(fileItem);
                                                                binding().detailTitle.setText(newName);
                                                                ToastUtils.showSingleToast(getActivity(), "操作成功");
                                                                BroadcastMessageMgr.getMgr(getActivity()).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
                                                            }
                                                        }
        );
        editFileNameDialog.setFileItem(fileItem);
        editFileNameDialog.show(oldName, getHandler());
    }


    @Override
    public void rename() {

        showEditFileNameDialog(fileItem, fileItem.getFileName());
    }

    @Override
    public void takeVip() {
        Intent intent = new Intent(getActivity(), PayVipActivity.class);
        //注意本行的FLAG设置
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Stops playback and enters edit mode. Text-to-voice files cannot be edited here, so they get
     * a dialog that reopens the text-to-voice screen. Other files get the keyboard, an editable
     * field, and an edit toolbar in place of the player controls.
     */
    @Override
    public void editorText() {
        if (isPlay) {
            isPlay = false;
            binding().btnReplay.setText("播放");
            getViewModel().pause();
            binding().startPauseBtn.setImageResource(R.mipmap.play_detail_start);
        } else {
            isPlay = false;
            binding().btnReplay.setText("播放");
        }
        binding().isNew.setVisibility(View.GONE);
        if (FileType.TEXT_TO_VOICE.equals(fileItem.getFileType())) {
            showNoEditorDialog(fileItem);
        } else {
            SoftKeyboardUtil.showSoftKeyboard(this, binding().transcriberEdit);
            binding().transcriberEdit.setEditor(true);
            binding().seekBarTag.setVisibility(View.GONE);
            isEdiotr = true;
            binding().chexiao.setVisibility(View.GONE);
            binding().manage.setVisibility(View.GONE);
            binding().transcriberEdit.setEnabled(true);
            binding().btnToConvert.setVisibility(View.GONE);
            binding().bottomLayout.setVisibility(View.GONE);
            binding().layoutPlayProgress.setVisibility(View.GONE);
            binding().layoutMenus.setVisibility(View.GONE);
            binding().timeMark.setVisibility(View.GONE);
            binding().keyboardTopLayout.setVisibility(View.VISIBLE);
            binding().timeValue.setVisibility(View.GONE);
            binding().lineMark.setVisibility(View.GONE);
            binding().detailTitle.setText("编辑");
            binding().editorBtn.setVisibility(View.GONE);
        }
    }


    /**
     * The positive button starts TxtToVoiceActivity with this file and the current result text.
     */
    private void showNoEditorDialog(FileItem fileItem) {

        if (deleteFileDialog != null) {
            if (deleteFileDialog.isShowing()) {
                deleteFileDialog.cancel();
            }
            deleteFileDialog = null;
        }
        deleteFileDialog = new EditorSingleFileDialog(getActivity());
        deleteFileDialog.setDeleteListener(new EditorSingleFileDialog.OnDeleteListener() {
            @Override
            public void onDelete(FileItem fileItem) {
                TxtToVoiceActivity.start(getActivity(), fileItem, result);
            }
        });
        deleteFileDialog.show(fileItem);
        deleteFileDialog.setTitleStr("已合成的语音不支持修改，如需修改，请重新编辑合成语音");
        deleteFileDialog.setPositiveButton("重新编辑");
    }


    @Override
    public void editorPlay() {
        highPlayClick();
    }

    /**
     * The toolbar arrows move the cursor one character at a time, staying inside the highlighted
     * sentence.
     */
    @Override
    public void editorLeftNext() {
        moveToLeft();
    }

    @Override
    public void editorRightNext() {
        moveToRight();
    }

    /**
     * Leaves edit mode, scrolls back to the highlighted sentence and resyncs the seek bar with
     * currentPlayTime. The edited text and the sentence list kept by the text-change model are
     * written to the file's existing result and sentence paths. The item is then saved and the
     * file list refreshed, and the player controls come back.
     */
    @Override
    public void editorOk() {

        binding().transcriberEdit.setCursorVisible(false);
        binding().transcriberEdit.setEditor(false);
        binding().seekBarTag.setVisibility(View.VISIBLE);
        mAudioReviewHighLighter.followScroll(mAudioReviewHighLighter.getHighLightStart(), binding().transcriberEdit, binding().scrollViewRecord);

        int prog = playProgress(currentPlayTime);
        binding().seekBar.setProgress(prog);
        isEdiotr = false;

        binding().chexiao.setVisibility(View.GONE);
        binding().manage.setVisibility(View.VISIBLE);

        binding().btnToConvert.setVisibility(View.GONE);

        SoftKeyboardUtil.hideSoftKeyboard(this, binding().transcriberEdit);
        if (!binding().transcriberEdit.getText().equals(result)) {
            FileUtils.createRootDir(getActivity());
            FileUtils.saveTxt2File(binding().transcriberEdit.getText().toString(), new File(fileItem.getTranslateResultPath()));
            FileUtils.saveTxt2File(new Gson().toJson(sentences), new File(fileItem.getSentencesPath()));

            fileItem.setTranslateResultPath(fileItem.getTranslateResultPath());
            fileItem.setSentencesPath(fileItem.getSentencesPath());
            DbManager.getInstance().update(fileItem);
            BroadcastMessageMgr.getMgr(getActivity()).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
        }
        binding().bottomLayout.setVisibility(View.VISIBLE);
        binding().layoutPlayProgress.setVisibility(View.VISIBLE);
        binding().layoutMenus.setVisibility(View.VISIBLE);
        binding().timeMark.setVisibility(View.VISIBLE);
        binding().keyboardTopLayout.setVisibility(View.GONE);
        binding().timeValue.setVisibility(View.VISIBLE);
        binding().lineMark.setVisibility(View.VISIBLE);
        binding().detailTitle.setText(fileItem.getFileName());
        binding().editorBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Scrolls the transcript back to the top.
     */
    @Override
    public void xunhuan(int mmode) {
        binding().scrollViewRecord.scrollTo(0, 0);
    }

    /**
     * Tags need a transcript. When one exists, a tag is added at the current play time and the new
     * badge appears.
     */
    @Override
    public void addTags() {
        String readFile = FileUtils.readFileOnLine(fileItem.getTranslateResultPath());
        if (TextUtils.isEmpty(readFile)) {
            //没文字时无法使用标记功能
            ToastUtils.showSingleToast(getActivity(), "没有文字时无法使用标记功能");
            return;
        }
        binding().seekBarTag.addTag(currentPlayTime);
        binding().isNew.setVisibility(View.VISIBLE);

    }


    /**
     * Moves the cursor one character left, but never before the start of the highlight. For
     * example, with the highlight starting at 20 and the cursor at 20, the target 19 is refused.
     */
    private void moveToLeft() {
        int cursorIndex = binding().transcriberEdit.getSelectionStart() - 1;
        if (cursorIndex >= mAudioReviewHighLighter.getHighLightStart()) {
            binding().transcriberEdit.setSelection(cursorIndex);
        }
    }

    /**
     * Moves the cursor one character right, at most to the end of the highlighted sentence.
     */
    private void moveToRight() {
        int cursorIndex = binding().transcriberEdit.getSelectionStart() + 1;
        if (cursorIndex <= mAudioReviewHighLighter.getHighLightEnd()) {
            binding().transcriberEdit.setSelection(cursorIndex);
        }
    }

    /**
     * Sentence index last highlighted for text-to-voice files, so repeated ticks inside one
     * sentence do no work. -1 means no sentence.
     */
    private int lastSelectedSentence = -1;

    /**
     * Index -1 restores the plain result text. Otherwise TranscriberTextTool highlights the
     * sentence, passing a flag for the last sentence, and the view scrolls to the character offset
     * given by the length of leftContent.
     */
    private void highLightSentence(int selectedSentence, String leftContent, int size) {
        if (selectedSentence == lastSelectedSentence) {
            return;
        } else if (selectedSentence == -1) {
            binding().transcriberEdit.setText(result);
            lastSelectedSentence = selectedSentence;
            return;
        }
        lastSelectedSentence = selectedSentence;
        TranscriberTextTool.highLight(
                result, binding().transcriberEdit, selectedSentence, selectedSentence == size - 1);

        followScroll(leftContent.length());
    }


    /**
     * Working values of doHighlight's text-to-voice scan: the text of the sentences before the
     * match, and the matched index.
     */
    private volatile String words = "";
    private volatile int index = -1;

    /**
     * Scrolls so the line holding the given character offset sits at the top. Before the first
     * layout pass getLayout returns null and nothing scrolls.
     */
    private void followScroll(int charCount) {
        final Layout layout = binding().transcriberEdit.getLayout();
        if (layout != null) {
            int line = layout.getLineForOffset(charCount);
            int lineHeight = layout.getLineTop(line);
            binding().scrollViewRecord.scrollTo(0, lineHeight);
        }
    }


    /**
     * Recorded files hand the work to the highlighter. Text-to-voice files scan the sentence list
     * only once the position has left the current sentence, collecting the text before the match
     * so its length gives the scroll offset. For example, sentences "Hi." (0–1000 ms) and "Bye."
     * (1000–2000 ms) at 1500 ms give index 1, words "Hi." and a scroll to offset 3.
     */
    private void doHighlight(int position) {
        if (isEdiotr) {
            return;
        }
        if (!fileItem.getFileType().equals(FileType.TEXT_TO_VOICE)) {
            mAudioReviewHighLighter.onUpdateTime(binding().transcriberEdit, mRecognizeTextWatcher, position);
        } else {
            if (currentHighlightSentence != null
                    && position >= currentHighlightSentence.getStartTime()
                    && position <= currentHighlightSentence.getEndTime()) {

            } else {

                words = "";

                if (sentences != null) {
                    for (int i = 0; i < sentences.size(); i++) {
                        XjSentence sentence = sentences.get(i);
                        if (position >= sentence.getStartTime()
                                && position <= sentence.getEndTime()) {
                            currentHighlightSentence = sentence;

                            index = i;
                            break;
                        }
                        words = words + sentence.getSentence();
                    }
                }

                //高亮显示当前语句
                highLightSentence(index, words, sentences != null ? sentences.size() : 0);
            }
        }
    }

    /**
     * Player callback with the position in ms. Every tick updates the label, currentPlayTime and
     * the highlight, but the seek bar changes only when the mapped value changes. With mDuration
     * 200000, both 3000 and 3999 map to 1, so the second of these ticks stops after the highlight.
     */
    @Override
    public void onTimePlayed(int progress) {
        LogUtils.e("progress aa  " + progress);
        binding().duration2.setText(TimeTool.formatDurationMillionSecond2(progress));
        currentPlayTime = progress;
        doHighlight(progress);

        int prog = playProgress(progress);
        LogUtils.e("ontime played aa " + prog + " currentPlayTime " + currentPlayTime + " maxProcess " + maxProcess + " audioDuration " + mDuration);

        if (prog == lastProgress) {
            return;
        }

        // Negative positions never move the bar. Zero is handled separately so a restart at 0
        // still resets it.
        if (progress > 0 && currentPlayTime > 0) {
            binding().seekBar.setProgress(prog);
        }

        if (progress == 0) {
            binding().seekBar.setProgress(prog);
        }
        lastProgress = prog;
    }

    /**
     * Play/pause button. After a sentence tap in edit mode (isOnClickContent), the player is
     * released and restarted 100 ms later from the stored mark time. Otherwise it resumes at
     * currentPlayTime. Either way the tap flag is cleared.
     */
    @Override
    public void toggle() {
        if (isPlay) {
            LogUtils.e("shouye adapter 111");
            isPlay = false;

            binding().startPauseBtn.setImageResource(R.mipmap.play_detail_start);
            getViewModel().pause();
        } else {
            if (isOnClickContent) {
                LogUtils.e("shouye adapter 222");
                getViewModel().release();
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isPlay = true;
                        getViewModel().start(Profile.get(getActivity()).getMarkTime());
                        binding().seekBar.setProgress(playProgress(currentPlayTime));
                        binding().startPauseBtn.setImageResource(R.mipmap.icon_pause_transcriber_other);
                        isOnClickContent = false;
                    }
                }, 100);

            } else {
                LogUtils.e("shouye adapter 333");
                isPlay = true;
                getViewModel().start(currentPlayTime);
                binding().seekBar.setProgress(playProgress(currentPlayTime));
                binding().startPauseBtn.setImageResource(R.mipmap.icon_pause_transcriber_other);
                isOnClickContent = false;
            }
        }

    }

    /**
     * Same logic as toggle, used by the edit toolbar. It also switches the text button between its
     * play and pause labels.
     */
    private void highPlayClick() {
        if (isPlay) {
            isPlay = false;
            binding().btnReplay.setText("播放");
            getViewModel().pause();
            binding().startPauseBtn.setImageResource(R.mipmap.play_detail_start);
        } else {
            if (isOnClickContent) {
                getViewModel().release();
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isPlay = true;
                        binding().btnReplay.setText("暂停");
                        getViewModel().start(Profile.get(getActivity()).getMarkTime());
                        binding().seekBar.setProgress(playProgress(currentPlayTime));
                        binding().startPauseBtn.setImageResource(R.mipmap.icon_pause_transcriber_other);
                        isOnClickContent = false;
                    }
                }, 100);

            } else {
                isPlay = true;
                binding().btnReplay.setText("暂停");
                getViewModel().start(currentPlayTime);
                binding().seekBar.setProgress(playProgress(currentPlayTime));
                binding().startPauseBtn.setImageResource(R.mipmap.icon_pause_transcriber_other);
                isOnClickContent = false;
            }

        }
    }

    /**
     * Resets the label and the position to the start. The seek bar keeps its value until the next
     * onTimePlayed.
     */
    @Override
    public void onPlayCompleted() {
        binding().duration2.setText("00:00");
        isPlay = false;
        binding().startPauseBtn.setImageResource(R.mipmap.play_detail_start);
        currentPlayTime = 0;
    }

    @Override
    public void exit() {
        _exit();

    }

    /**
     * Slides the translation panel in if it is hidden, clears the old text, and shows the
     * in-progress status until onTranslateSuccess or onTranslateFail.
     */
    private void openTranslate() {

        if (binding().translateResult.getVisibility() != View.VISIBLE) {
            binding().translateResult.startAnimation(mAnimationIn);
            binding().translateResult.setVisibility(View.VISIBLE);

        }
        binding().layoutTranslateStatus.setVisibility(View.VISIBLE);
        binding().translateStatusTxt.setText("翻译中");
        binding().translateResultEdit.setText("");
        binding().progressLocation.setVisibility(View.VISIBLE);
        binding().progressLocationTag.setVisibility(View.VISIBLE);

    }

    /**
     * Slides the panel out and clears it only when it is visible, so a second close does nothing.
     */
    private void doCloseTranslate() {

        if (binding().translateResult.getVisibility() == View.VISIBLE) {
            binding().translateResult.startAnimation(mAnimationOut);
            binding().translateResult.setVisibility(View.GONE);
            binding().translateResultEdit.setText("");
            binding().progressLocation.setVisibility(View.GONE);
            binding().progressLocationTag.setVisibility(View.GONE);
        }

    }

    /**
     * Stores the new speed for the next speed dialog, applies it to the player and updates the
     * icon.
     */
    @Override
    public void onSpeedChanged(float speed) {
        this.speed = speed;
        getViewModel().setSpeed(speed);
        setSpeedView();
    }

    private boolean isAgainSong = true;

    /**
     * Sets whether playback loops. getFileItem turns looping on when the player is created.
     */
    public void onAgain(boolean tag) {
        if (tag) {
            getViewModel().mWlMedia.setLoopPlay(true);
        } else {
            getViewModel().mWlMedia.setLoopPlay(false);
        }
        this.isAgainSong = tag;
    }

    /**
     * A speed outside the six listed values leaves the current icon unchanged.
     */
    private void setSpeedView() {
        if (speed == 0.5f) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_1_other);
        } else if (speed == 0.75f) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_2_other);
        } else if (speed == 1.0f) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_3_other);
        } else if (speed == 1.25f) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_4_other);
        } else if (speed == 1.5f) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_5_other);
        } else if (speed == 2.0f) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_6_other);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Ignores selections while a translation is running. Otherwise it opens the panel and sends
     * the trimmed transcript with the language id to the view model.
     */
    @Override
    public void onLanguageSelected(LanguageItem languageItem) {
        if (isTranslating) {
            return;
        }
        isTranslating = true;

        String content = binding().transcriberEdit.getText().toString().trim();

        openTranslate();
        getViewModel().doTranslate(content, languageItem.getId());

    }

    /**
     * The download requested in onGetWordUrlComplete has finished, and the saved file is handed to
     * ShareUtil.sharePdf with a title.
     */
    @Override
    public void onFileDownloadSuccess(String url, String filePath) {

        ShareUtil.sharePdf(getActivity(), new File(filePath), "分享识别内容");
    }

    @Override
    public void onFileDownloadFail(String msg) {

    }

    /**
     * Last step of link sharing. It closes the progress dialog and shares the link through the
     * channel named by type, which is one of the three types posted by the share menu handlers.
     */
    @Override
    public void onGetShareUrlComplete(String url, String type, FileItem item) {

        if (mShareFunctionModel == null) {
            mShareFunctionModel = new ShareFunctionModel();
        }
        hideProgress();
        if (type.equals("qq")) {
            mShareFunctionModel.onShare(getActivity(), item, ShareFunctionModel.EnShareFunctionModelType.QQ, url);
        } else if (type.equals("wx")) {

            mShareFunctionModel.onShare(getActivity(), item, ShareFunctionModel.EnShareFunctionModelType.WECHAT, url);
        } else if (type.equals("more")) {
            mShareFunctionModel.onShare(getActivity(), item, ShareFunctionModel.EnShareFunctionModelType.SYSTEM, url);
        }
    }

    @Override
    public void onGetShareUrlFail(String msg) {
        hideProgress();
        ToastUtils.showSingleToast(getActivity(), "分享失败");
    }

    /**
     * The converted document is downloaded into the Word cache folder as a timestamped name with a
     * .docx extension. FileDownloadMgr reports back to onFileDownloadSuccess or
     * onFileDownloadFail.
     */
    @Override
    public void onGetWordUrlComplete(String url) {

        hideProgress();
        if (fileDownloadMgr == null) {
            fileDownloadMgr = new FileDownloadMgr(this);
        }

        String folder = FileConfigManager.getWordCacheFilePath();
        String fileName = TimeTool.getFomatFileName(System.currentTimeMillis());
        String destPath = folder.concat(File.separator).concat(fileName).concat(".docx");
        fileDownloadMgr.downLoad(url, destPath);
    }

    @Override
    public void onGetWordRulFail(String msg) {
        hideProgress();
        ToastUtils.showSingleToast(getActivity(), "转换失败");
    }


    /**
     * Link sharing runs in four steps: token request, upload, share-url request, then share. This
     * first step needs a network connection and login, shows progress, and asks for an upload
     * token tagged "wx".
     */
    @Override
    public void onShareSelectDialogWeChat(FileItem fileItem) {

        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        if (!ProfileInitApp.getInstance().isLogin()) {
            gotoLoginActivity();
            return;
        }
        showProgressDialog("正在生成链接，请不要\n关闭APP");

        if (shareTokenReq == null) {
            shareTokenReq = new ShareTokenReq();
        }
        shareTokenReq.postRequest("YOUR_SHARE_APP_KEY", "wx", fileItem, this);
    }

    /**
     * Once the token arrives, the audio is uploaded with it, keeping the share type and item for
     * the later steps.
     */
    @Override
    public void onGetTokenShareUrlComplete(String token, String type, FileItem item) {
        upload(token, type, item);
    }

    @Override
    public void onGetTokenShareUrlFail(String msg) {
        hideProgress();
        ToastUtils.showSingleToast(getActivity(), "分享失败");
    }


    private UploadManager uploadManager;

    /**
     * Uploads the item's audio through the Qiniu SDK under the key "guid_" plus the current epoch
     * milliseconds. A configuration is built on every call, but the manager is created only once,
     * so only the first configuration takes effect. The options pass no custom params or mime
     * type, turn on CRC checking and log progress. On success the returned key goes to
     * ShareUrlReq, whose answer reaches onGetShareUrlComplete. A failure ends with a toast.
     */
    private void upload(String token, String type, FileItem item) {
        Zone z =
                NetworkConfig.UPLOAD_ZONE();

        Configuration config =
                new Configuration.Builder()
                        .connectTimeout(10)
                        .zone(z)
                        .responseTimeout(60)
                        .build();

        // 重用 uploadManager
        if (uploadManager == null) {
            uploadManager = new UploadManager(config, 3);
        }

        UploadOptions opts =
                new UploadOptions(
                        null,
                        null,
                        true,
                        new UpProgressHandler() {
                            @Override
                            public void progress(String key, double percent) {
                                Log.i("qiniutest", "percent:" + percent);
                            }
                        },
                        null);

        LogUtils.e("xiehu addd value " + item.getMp3FilePath());
        long time = new Date().getTime();
        UpCompletionHandler upCompletionHandler = new UpCompletionHandler() {

            @Override
            public void complete(String key, ResponseInfo respInfo, JSONObject response) {
                if (respInfo.isOK()) {
                    if (shareUrlReq == null) {
                        shareUrlReq = new ShareUrlReq();
                    }
                    shareUrlReq.postRequest(key, type, item, FileDetailActivity.this);
                } else {
                    hideProgress();
                    ToastUtils.showSingleToast(getActivity(), "分享失败");
                }
            }
        };
        File file = new File(item.getMp3FilePath());
        uploadManager.put(file, "guid_" + time, token, upCompletionHandler, opts);
    }

    @Override
    public void onTextChangeTooFast(boolean toFast) {

    }

    /**
     * Starts the one-key login flow, and does nothing while loginModel is still null.
     */
    public void gotoLoginActivity() {
        if (loginModel != null) {

            loginModel.onClickOneKeyLoginBtn(this, EnAliAuthType.OneKeyLogin);
        }
    }

    private LoginModel loginModel = null;

    /**
     * Same steps as the WeChat path, with the type "qq".
     */
    @Override
    public void onShareSelectDialogQQ(FileItem fileItem) {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        if (!ProfileInitApp.getInstance().isLogin()) {
            gotoLoginActivity();
            return;
        }
        showProgressDialog("正在生成链接，请不要\n关闭APP");

        if (shareTokenReq == null) {
            shareTokenReq = new ShareTokenReq();
        }
        shareTokenReq.postRequest("YOUR_SHARE_APP_KEY", "qq", fileItem, this);
    }

    @Override
    public void onShareSelectDialogMore(FileItem fileItem) {
        // This share path checks network with isNetworkAvailable2.
        if (NetStatusUtil.isNetworkAvailable2() == 1) {
            // Here a result of 1 is treated as offline and stops the share.
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        if (!ProfileInitApp.getInstance().isLogin()) {
            gotoLoginActivity();
            return;
        }
        showProgressDialog("正在生成链接，请不要\n关闭APP");

        if (shareTokenReq == null) {
            shareTokenReq = new ShareTokenReq();
        }
        shareTokenReq.postRequest("YOUR_SHARE_APP_KEY", "more", fileItem, this);
    }

    /**
     * Shares the raw audio file, with no login or VIP check.
     */
    @Override
    public void onShareSelectDialogShareFile(FileItem fileItem) {

        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        ShareUtil.shareVoiceAction(getActivity(), getString(R.string.export_to), fileItem.getMp3FilePath());
    }

    /**
     * Exports the transcript text and needs login and VIP. The emptiness check reads this screen's
     * own item, while the shared file path comes from the dialog's item. Without a transcript, the
     * user is offered transcription instead.
     */
    @Override
    public void onShareSelectDialogRecognizeText(FileItem fileItem) {
        if (!ProfileInitApp.getInstance().isLogin() || !ProfileInitApp.getInstance().isVip()) {
            Intent intent = new Intent(getActivity(), PayVipActivity.class);
            //注意本行的FLAG设置
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return;
        }
        String content = FileUtils.readFileOnLine(this.fileItem.getTranslateResultPath());
        if (TextUtils.isEmpty(content)) {
            showNoTxtShare(fileItem);
        } else {
            RecognizeFileContentSharer recognizeContentSharer = new RecognizeFileContentSharer();
            recognizeContentSharer.onShare(
                    FileDetailActivity.this.getActivity(),
                    new File(fileItem.getTranslateResultPath()),
                    getString(R.string.share_recognize_content));
        }
    }

    /**
     * Word export converts the transcript file on the server, and the result URL arrives in
     * onGetWordUrlComplete.
     */
    @Override
    public void onShareSelectDialogRecognizeWord(FileItem fileItem) {
        if (!ProfileInitApp.getInstance().isLogin() || !ProfileInitApp.getInstance().isVip()) {
            Intent intent = new Intent(getActivity(), PayVipActivity.class);
            //注意本行的FLAG设置
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return;
        }
        String content = FileUtils.readFileOnLine(this.fileItem.getTranslateResultPath());
        LogUtils.e("fileItM " + this.fileItem.getTranslateResultPath());
        if (TextUtils.isEmpty(content)) {
            showNoTxtShare(fileItem);
        } else {
            showProgressDialog("转换中");
            if (shareWordReq == null) {
                shareWordReq = new ShareWordReq();
            }
            shareWordReq.postRequest(new File(fileItem.getTranslateResultPath()), this);

        }
    }

    /**
     * Takes the same steps as the Word export and uses the same ShareWordReq.
     */
    @Override
    public void onShareSelectDialogRecognizePdf(FileItem fileItem) {
        if (!ProfileInitApp.getInstance().isLogin() || !ProfileInitApp.getInstance().isVip()) {
            Intent intent = new Intent(getActivity(), PayVipActivity.class);
            //注意本行的FLAG设置
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return;
        }
        String content = FileUtils.readFileOnLine(this.fileItem.getTranslateResultPath());
        if (TextUtils.isEmpty(content)) {
            showNoTxtShare(fileItem);
        } else {
            showProgressDialog("转换中");
            if (shareWordReq == null) {
                shareWordReq = new ShareWordReq();
            }
            shareWordReq.postRequest(new File(fileItem.getTranslateResultPath()), this);
        }
    }

    /**
     * Tells the user a transcript is needed first. The positive button runs audioTranscriber.
     */
    private void showNoTxtShare(FileItem fileItem) {

        if (noTxtShareDialog != null) {
            if (noTxtShareDialog.isShowing()) {
                noTxtShareDialog.cancel();
            }
            noTxtShareDialog = null;
        }
        noTxtShareDialog = new NoTxtShareDialog(getActivity());
        noTxtShareDialog.setDeleteListener(new NoTxtShareDialog.OnDeleteListener() {
            @Override
            public void onDelete(FileItem fileItem) {
                audioTranscriber();
            }
        });
        noTxtShareDialog.show(fileItem);
        noTxtShareDialog.setTitleStr("需要先转文字才能导出文件");
        noTxtShareDialog.setPositiveButton("转文字");
    }

    @Override
    public void GetIdentifyScenesComplete(List<XScene> xScenes) {

        // Fetched scenes are cached, kept for this screen and offered in the picker right away.
        Profile.get(getActivity()).setDataList(getActivity(), "scenes", xScenes);
        this.xScenes = xScenes;
        initSceneData();
        showScenes();

    }

    @Override
    public void GetIdentifyScenesFail(String errorMsg) {

    }

    /**
     * Highlighter state and the transcript model. sentences and result are replaced together, by
     * the observers and by onTextChangeModelChange.
     */
    private AudioReviewHighLighter mAudioReviewHighLighter;
    private TextChangeModel mTextChangeModel;
    private List<XjSentence> sentences;
    private String result;

    /**
     * A tap in the transcript, ignored on fast double taps. The highlighter finds the sentence at
     * the offset (file type "1" for text-to-voice, "2" otherwise) and calls back with it. In edit
     * mode only the start time is recorded for the next play press. Otherwise playback jumps
     * there, with a release and a 500 ms delay when the player is running.
     */
    @Override
    public void onFingerPointSelection(int offset) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        String fileType;
        if (fileItem.getFileType().equals(FileType.TEXT_TO_VOICE)) {
            fileType = "1";
        } else {
            fileType = "2";
        }
        mAudioReviewHighLighter.onHighLightString(fileType, binding().transcriberEdit, mRecognizeTextWatcher, offset, result, sentence -> {
            if (isEdiotr) {
                currentPlayTime = (int) sentence.getStartTime();
                isOnClickContent = true;
                // The stored mark time is what toggle and highPlayClick read when
                // isOnClickContent is set.
                Profile.get(getActivity()).putMarkTime(currentPlayTime);
                return;
            }
            if (getViewModel().isPlaying()) {
                getViewModel().release();
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getViewModel().start((int) sentence.getStartTime());
                    }
                }, 500);
            } else {
                getViewModel().start((int) sentence.getStartTime());
            }

            binding().startPauseBtn.setImageResource(R.mipmap.icon_pause_transcriber_other);
            binding().btnReplay.setText("暂停");
            isPlay = true;
        });
    }

    /**
     * Every edit goes to TextChangeModel, which adjusts the sentence list and calls
     * onTextChangeModelChange.
     */
    private TextWatcher mRecognizeTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mTextChangeModel.onTextChanged(s, start, before, count);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    };


    /**
     * Applies the model's updated sentences and text to the highlighter and the editor. The
     * watcher is removed before setText so the replacement is not reported back to the model as a
     * new edit.
     */
    @Override
    public void onTextChangeModelChange(List<XjSentence> list, String string,
                                        TextChangeItem info) {
        sentences = list;
        result = string;
        mAudioReviewHighLighter.updateList(sentences);
        mAudioReviewHighLighter.updateText(result);

        binding().transcriberEdit.removeTextChangedListener(mRecognizeTextWatcher);
        binding().transcriberEdit.setText(string);

        // The new cursor position is just after the inserted characters, e.g. start 10, 2 deleted
        // and 3 added gives 13; a deletion alone leaves it at its start.
        int selection = info.getStart() + info.getAddCount();

        String fileType;
        if (fileItem.getFileType().equals(FileType.TEXT_TO_VOICE)) {
            fileType = "1";
        } else {
            fileType = "2";
        }

        mAudioReviewHighLighter.onHighLightString(fileType, binding().transcriberEdit, mRecognizeTextWatcher, selection, result, null);
        EditTextUtil.setSelectionWithoutTextChangeCallback(binding().transcriberEdit, mRecognizeTextWatcher, selection);

    }

    @Override
    public void onTextChangeModelFail() {

    }

    @Override
    public void safeHandleMessage(Message msg) {
    }


    /**
     * Jumps playback to the tag's time, parsed from its text as an int in the same units as
     * currentPlayTime, so a non-numeric value throws NumberFormatException. A running player is
     * released and restarted after 500 ms.
     */
    @Override
    public void onTagSelected(TagBgm tag) {
        if (getViewModel().isPlaying()) {
            getViewModel().release();
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getViewModel().start(Integer.parseInt(tag.getTag_time()));
                    binding().startPauseBtn.setImageResource(R.mipmap.icon_pause_transcriber_other);
                    isPlay = true;
                }
            }, 500);
        } else {
            getViewModel().start(Integer.parseInt(tag.getTag_time()));
            isPlay = true;
        }
        binding().startPauseBtn.setImageResource(R.mipmap.icon_pause_transcriber_other);
    }
}
