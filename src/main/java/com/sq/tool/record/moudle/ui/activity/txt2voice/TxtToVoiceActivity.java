/*
 * Screen that turns typed text into speech: the user edits text, picks a speaker and background
 * music, previews the first 100 characters from a synthesized URL, and saves a full synthesis to a
 * file. User actions arrive through the TxtToVoiceCommands methods, which hand the work to the
 * view model. Results come back through LiveData observers (preview URL, saved FileItem) and
 * through the playback callbacks onTimePlayed and onPlayCompleted. Shared fields tie these
 * together: isNewRequest decides between requesting a fresh preview and resuming the existing one,
 * and audioDuration, currentPlayTime and maxProcess link the seek bar to the playback position.
 * Saving goes first through a storage permission request, then through a login and VIP check,
 * before synthesis starts.
 */
package com.sq.tool.record.moudle.ui.activity.txt2voice;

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

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sq.tool.record.R;
import com.sq.tool.record.callback.OnContentChangedLister;
import com.sq.tool.record.configs.profiles.ProfileInitApp;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.data.sp.Profile;
import com.sq.tool.record.databinding.SqActivityTxtToVoiceBinding;
import com.sq.tool.record.moudle.base.BaseActivity;
import com.sq.tool.record.moudle.tool.FileUtils;
import com.sq.tool.record.moudle.tool.ThreadManager;
import com.sq.tool.record.moudle.tool.TimeTool;
import com.sq.tool.record.moudle.tool.scan.util.MediaPlayerFileUtils;
import com.sq.tool.record.moudle.ui.WindowUtil;
import com.sq.tool.record.moudle.ui.activity.core.dialog.Txt2VoiceBgmsDialog;
import com.sq.tool.record.moudle.ui.activity.core.dialog.Txt2VoiceSettingDialog;
import com.sq.tool.record.moudle.ui.activity.main.MainCenterActivity;
import com.sq.tool.record.moudle.ui.activity.takevip.PayVipActivity;
import com.sq.tool.record.moudle.ui.dialog.DeleteEditTextDialog;
import com.sq.tool.record.moudle.ui.dialog.EditFileNameDialog;
import com.sq.tool.record.moudle.ui.dialog.PermissionDescribeDialog;
import com.sq.tool.record.moudle.ui.dialog.TxtToVoiceExitDialog;
import com.sq.tool.record.moudle.ui.share.NetStatusUtil;
import com.sq.tool.record.moudle.ui.toast.ToastUtils;
import com.sq.tool.record.moudle.ui.util.PermissionGrantCallback;
import com.sq.tool.record.moudle.ui.util.PermissionOperateManager;
import com.sq.tool.record.moudle.ui.util.SoftKeyBoardListener;
import com.sq.tool.record.moudle.ui.web.activity.H5UrlActivity;
import com.sq.tool.record.network.config.NetworkConfig;
import com.sq.tool.record.network.req.data.VoiceBgm;
import com.sq.tool.record.network.req.data.VoiceSpeaker;
import com.sq.tool.record.permission.PermissionUtil;

import java.util.List;

public class TxtToVoiceActivity extends BaseActivity<SqActivityTxtToVoiceBinding, TxtToVoiceModel> implements TxtToVoiceCommands, Txt2VoiceBgmsDialog.OnBgmSelectedListener, OnContentChangedLister, PermissionGrantCallback {

    /**
     * Storage permissions requested by save; the same array is checked again in onPermissionGrant
     * once the request manager reports back.
     */
    private String[] PERMISSION_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to tell returned
     * template text apart from a returned speaker.
     */
    public static final int REQUEST_TEXT_TEMPLATE = 1;
    public static final int REQUEST_VOICE_SPEAKER = 2;

    /**
     * Text passed in through start(); it only replaces the editor contents when a FileItem was
     * passed too.
     */
    private String result;
    private FileItem fileItem;
    private Txt2VoiceConfig config;
    private DeleteEditTextDialog deleteFileDialog;
    private Txt2VoiceSettingDialog voiceSettingDialog;

    private Txt2VoiceBgmsDialog bgmsDialog;
    VoiceBgm voiceBgm;
    VoiceSpeaker currentVoiceSpeaker;
    private List<VoiceBgm> voiceBgms;

    private EditFileNameDialog editFileNameDialog;
    private String fileName;

    private PermissionDescribeDialog mPermissionDescribeDialog;

    private TxtToVoiceExitDialog exitDialog;

    /**
     * Local copy of the playback state, used for the play button label and as the resume flag
     * passed to playerSeek. It is set by this activity rather than read from the view model, so
     * every pause or start path updates it and then calls setPlayBtn.
     */
    private boolean isPlaying = false;

    /**
     * While playing, shows the pause icon and the pause label; otherwise shows the preview label,
     * whose 100-character limit matches the cut made in tryToListen.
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
     * Re-evaluates VIP status on the local "UPDATE_TXT_VOICE_DATA" broadcast so the VIP badge on
     * the save button hides once membership changes elsewhere; registered in initData and
     * unregistered in onDestroy.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!ProfileInitApp.getInstance().isVip()) {
                binding().saveLayoutVip.setVisibility(View.VISIBLE);
            } else {
                binding().saveLayoutVip.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Carries a FileItem and its text as the extras "file_item" and "result"; if either is null,
     * initData leaves the editor empty.
     */
    public static void start(Context context, FileItem fileItem, String result) {
        Intent intent = new Intent(context, TxtToVoiceActivity.class);
        intent.putExtra("file_item", fileItem);
        intent.putExtra("result", result);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        fileItem = (FileItem) getIntent().getSerializableExtra("file_item");
        result = getIntent().getStringExtra("result");
        // Both extras are needed to prefill. bindData, called just below, then overwrites the file
        // name label with a generated time-based name.
        if (fileItem != null && result != null) {
            binding().fileNameText.setText(fileItem.getFileName());
            binding().editText.setText(result);
        }
        WindowUtil.setWindowKeepScreenOn(getWindow());
        bindData();
        setConfig();
        // The list arrives through the voiceBgmData observer, so bindData must have registered
        // that observer before this call.
        getViewModel().getBgmList();
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter("UPDATE_TXT_VOICE_DATA"));
        if (!ProfileInitApp.getInstance().isVip()) {
            binding().saveLayoutVip.setVisibility(View.VISIBLE);
        } else {
            binding().saveLayoutVip.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view model's playback resources before the receiver is removed.
        getViewModel().release();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
    }

    /**
     * Builds the synthesis config from the speaker and music last stored in Profile, so choices
     * persist across visits. Labels change only for values that exist; otherwise the layout
     * defaults stay. Registering this activity as the content listener lets config changes mark
     * the preview stale.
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
        // The default output name comes from the current time; renameFile can replace it, and
        // txtToAudio passes it to requestDoSave.
        fileName = TimeTool.getTxt2VoiceFileName(System.currentTimeMillis());
        binding().fileNameText.setText(fileName);
        // Commands and handler are attached before the observers so view-model callbacks can reach
        // this activity.
        getViewModel().setCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());

        // Caches the music list; selectVoiceBgm opens the picker only when this cache is
        // non-empty.
        getViewModel().voiceBgmData.observe(this, new Observer<List<VoiceBgm>>() {
            @Override
            public void onChanged(List<VoiceBgm> voiceBgms) {
                TxtToVoiceActivity.this.voiceBgms = voiceBgms;
            }
        });

        listenerSoftKeyBoardChange();

        // A non-empty URL starts playback, records playUrl and fetches the duration in the
        // background. An empty value means the preview failed: it is reported as a network error
        // when offline, otherwise as a failed preview.
        getViewModel().tryResultUrl.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String resultUrl) {
                hideProgress();
                if (!TextUtils.isEmpty(resultUrl)) {

                    getViewModel().play(resultUrl);
                    isPlaying = true;
                    playUrl = resultUrl;
                    setPlayBtn();
                    setDuration(resultUrl);
                } else {
                    if (!NetStatusUtil.isNetworkAvailable()) {
                        ToastUtils.showSingleToast(getActivity(), "当前网络异常");
                        return;
                    }
                    ToastUtils.showToast(getApplicationContext(), "试听失败");
                }
            }
        });

        // A successful save hides the progress dialog and hands the new file to the main screen.
        getViewModel().fileSuccess.observe(this, new Observer<FileItem>() {
            @Override
            public void onChanged(FileItem fileItem) {
                hideProgress();
                toMain(fileItem);
            }
        });
        // The bar has maxProcess (50) steps, each 1/50 of the audio; for a 60,000 ms clip, one
        // step is 1,200 ms.
        binding().seekBar.setMax(maxProcess);
        binding().seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags act, and only once a duration is known; if nothing is playing,
                // the bar snaps back to 0.
                if (fromUser && audioDuration > 0) {
                    if (!getViewModel().isPlaying()) {
                        binding().seekBar.setProgress(0);
                        return;
                    }
                    isPlaying = false;
                    // Integer target position in ms. For a 60,000 ms clip, progress 0 gives 0 and
                    // returns early; progress 1 gives 1,200 and goes on.
                    if (audioDuration * progress / maxProcess < 10) {
                        return;
                    }
                    // Seek target in seconds: duration times progress, divided by 50 × 1000. For
                    // example, 60,000 × 25 / 50,000 = 30.0.
                    double seek = audioDuration * progress / (maxProcess * 1000f);
                    // Equal time and total labels mean playback had reached the end, so the resume
                    // flag is set; otherwise playerSeek gets the false set just above.
                    if (binding().playTime.getText().equals(binding().duration.getText())) {
                        isPlaying = true;
                    }
                    getViewModel().playerSeek(seek, isPlaying);
                    // Stored in ms so that tryToListen resumes from the dragged point; for
                    // example, 60,000 × 25 / 50 = 30,000.
                    currentPlayTime = (int) (audioDuration * progress / maxProcess);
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

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the trimmed length against 10000, so whitespace-only text
                // counts as 0.
                String content = s.toString().trim();
                int length = 0;

                if (!TextUtils.isEmpty(content)) {
                    length = content.length();
                }

                binding().numRatioText.setText(length + "/10000");
                binding().tvTextNum.setText(length + "字");

            }

        });
    }

    /**
     * While the keyboard is visible, both bottom bars are hidden and the keyboard toolbar is
     * shown; hiding the keyboard reverses this.
     */
    private void listenerSoftKeyBoardChange() {
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void onSoftKeyBoardShow(int height) {
                binding().buttomLayout.setVisibility(View.GONE);
                binding().editButtomLayout.setVisibility(View.GONE);
                binding().keyboardTopLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSoftKeyBoardHide(int height) {
                binding().buttomLayout.setVisibility(View.VISIBLE);
                binding().editButtomLayout.setVisibility(View.VISIBLE);
                binding().keyboardTopLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The length is read on a worker thread because it comes from network audio, and the label is
     * set back on the main thread through the handler. Until this finishes, audioDuration stays 0,
     * so the seek bar and onTimePlayed ignore position updates.
     */
    private void setDuration(final String url) {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                audioDuration = MediaPlayerFileUtils.getNetAudioLen(url);
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        binding().duration.setText(TimeTool.formatDurationMillionSecond(audioDuration));
                    }
                });
            }
        });

    }

    /**
     * CLEAR_TOP brings an existing main screen forward, the extras tell it a synthesis succeeded,
     * and finish closes this screen.
     */
    private void toMain(FileItem fileItem) {
        Intent intent = new Intent(this, MainCenterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("action", "txt_to_voice_success");
        intent.putExtra("file_item", fileItem);
        startActivity(intent);
        finish();
    }

    /**
     * Any earlier instance is cancelled and dropped so only one dialog shows; the dialog receives
     * the shared config object, not a copy made here.
     */
    private void showVoiceSettingDialog() {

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
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        Intent intent = new Intent(TxtToVoiceActivity.this, VideoTextTemplateActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, REQUEST_TEXT_TEMPLATE);
    }

    @Override
    public void selectVoiceSpeaker() {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }

        // The visible pause icon marks active playback; the preview is paused before the speaker
        // picker opens.
        if (binding().imgPause.getVisibility() == View.VISIBLE) {
            if (getViewModel().isPlaying()) {
                getViewModel().pause();
                isPlaying = false;
                setPlayBtn();
            }
        }
        Intent intent = new Intent(TxtToVoiceActivity.this, AnchorVoiceSpeakerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Passes the current speaker so the picker can start from it.
        if (currentVoiceSpeaker != null) {
            intent.putExtra("current_speaker", currentVoiceSpeaker);
        }

        startActivityForResult(intent, REQUEST_VOICE_SPEAKER);
    }

    private void showVoiceBgmsDialog(List<VoiceBgm> voiceBgms) {
        if (bgmsDialog != null) {
            if (bgmsDialog.isShowing()) {
                bgmsDialog.cancel();
            }

            bgmsDialog = null;
        }

        bgmsDialog = new Txt2VoiceBgmsDialog(this);
        bgmsDialog.setOnBgmSelectedListener(this);
        // The picker is given the current selection, which may be null.
        bgmsDialog.show(voiceBgms, voiceBgm);
    }

    @Override
    public void selectVoiceBgm() {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        if (binding().imgPause.getVisibility() == View.VISIBLE) {
            if (getViewModel().isPlaying()) {
                getViewModel().pause();
                isPlaying = false;
                setPlayBtn();
            }
        }

        // Does nothing while the list is still loading or came back empty.
        if (voiceBgms != null && voiceBgms.size() > 0) {
            showVoiceBgmsDialog(voiceBgms);
        }
    }

    @Override
    public void tryToListen() {
        // Acts as a toggle: with the pause icon shown, a tap pauses; otherwise it previews or
        // resumes.
        if (binding().imgPause.getVisibility() == View.VISIBLE) {
            if (getViewModel().isPlaying()) {
                getViewModel().pause();
                isPlaying = false;
                setPlayBtn();
            }
        } else {
            // Only the first 100 trimmed characters are previewed; 250 characters become indices 0
            // to 99.
            String content = binding().editText.getText().toString().trim();
            if (content.length() > 100) {
                content = content.substring(0, 100);
            }
            config.setContent(content);
            // A stale preview (new text or settings) needs fresh synthesis; blank text is rejected
            // before any request, and clearing the flag makes the next tap resume instead.
            if (isNewRequest) {
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast(this, "请输入需要转写的文字");
                    return;
                }

                if (isNewRequest) {
                    // The token is read from Profile before each request so the latest stored
                    // value is used.
                    getViewModel().setToken(Profile.get(TxtToVoiceActivity.this).getAliToken());
                    showProgressDialog("合成中");
                    getViewModel().requestTextToVoiceForTry(config);
                    isNewRequest = false;
                }

            } else {
                // When not paused, playback starts only once a preview URL has been received; when
                // paused, it resumes from currentPlayTime.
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
    }

    @Override
    public void exit() {
        // Asks for confirmation only when the editor holds non-blank text; otherwise it leaves at
        // once.
        String content = binding().editText.getText().toString().trim();

        if (!TextUtils.isEmpty(content)) {
            showExitDialog();
        } else {
            _exit();
        }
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
        // This activity is the grant callback, so onPermissionGrant continues the save once the
        // request completes.
        PermissionOperateManager.getInstance().requestPermission(this, this, PERMISSION_STORAGE);
    }

    private void txtToAudio() {
        // Users who are not logged in, or are logged in without VIP, are sent to the VIP purchase
        // page; a logged-in VIP who is offline gets a network toast and stops.
        if (!ProfileInitApp.getInstance().isLogin() && !NetStatusUtil.isNetworkAvailable()) {
            Intent intentPayVip = new Intent(getActivity(), PayVipActivity.class);
            intentPayVip.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intentPayVip);
        }
        if (!ProfileInitApp.getInstance().isLogin() && NetStatusUtil.isNetworkAvailable()) {
            Intent intentPayVip = new Intent(getActivity(), PayVipActivity.class);
            intentPayVip.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intentPayVip);
        }
        if (ProfileInitApp.getInstance().isLogin() && !ProfileInitApp.getInstance().isVip() && NetStatusUtil.isNetworkAvailable()) {
            Intent intentPayVip = new Intent(getActivity(), PayVipActivity.class);
            intentPayVip.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intentPayVip);
        }
        if (ProfileInitApp.getInstance().isLogin() && !ProfileInitApp.getInstance().isVip() && !NetStatusUtil.isNetworkAvailable()) {
            Intent intentPayVip = new Intent(getActivity(), PayVipActivity.class);
            intentPayVip.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intentPayVip);
        }
        if (ProfileInitApp.getInstance().isLogin() && ProfileInitApp.getInstance().isVip() && !NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        boolean isVip = ProfileInitApp.getInstance().isVip();
        // Only a logged-in VIP with non-blank text reaches synthesis.
        if (ProfileInitApp.getInstance().isLogin() && isVip) {
            String content = binding().editText.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast(this, "请输入需要转写的文字");
                return;
            }
            // The full text, not the 100-character preview, is stored in config for saving, which
            // overwrites the preview content.
            config.setContent(content);
            showProgressDialog("合成中");
            // The output path gets a timestamped .wav name, while fileName is passed separately;
            // the result arrives through the fileSuccess observer.
            String importFilePath = FileUtils.getImportFilePath(this, "语音合成" + TimeTool.getSaveFileName() + ".wav");
            getViewModel().setToken(Profile.get(TxtToVoiceActivity.this).getAliToken());
            getViewModel().requestDoSave(fileName, config, importFilePath, getActivity());
        } else {
            if (!NetStatusUtil.isNetworkAvailable()) {
                ToastUtils.showSingleToast(getActivity(), "当前网络异常");
                return;
            }
            Intent intentPayVip = new Intent(getActivity(), PayVipActivity.class);
            intentPayVip.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intentPayVip);
        }
    }

    /**
     * Audio length in ms, with 0 meaning not yet known; currentPlayTime is the last known position
     * in ms, used when playback resumes.
     */
    int audioDuration = 0;
    int currentPlayTime;
    String playUrl;

    /**
     * The caller sets currentPlayTime first; this records the step and refreshes the time label
     * from it.
     */
    public void onTimeSeek(int progressTime) {
        currentProcess = progressTime;
        binding().playTime.setText(TimeTool.formatDurationMillionSecond(currentPlayTime));
    }


    /**
     * Starts at -1 so the first position update always moves the bar.
     */
    int lastProgress = -1;
    private int maxProcess = 50;

    @Override
    public void onTimePlayed(int current) {
        currentPlayTime = current;
        binding().playTime.setText(TimeTool.formatDurationMillionSecond(current));
        if (audioDuration > 0) {
            // Maps the position to a bar step: 30,000 ms into a 60,000 ms clip gives 30,000 × 50 /
            // 60,000 = 25. The bar is touched only when the step changes, not on every tick.
            int progress = (int) (current * maxProcess / audioDuration);
            if (progress == lastProgress) {
                return;
            }
            binding().seekBar.setProgress(progress);
            lastProgress = progress;
        }

    }

    /**
     * Resets the label, bar and position to the start, so the next tap replays from the beginning.
     */
    @Override
    public void onPlayCompleted() {
        binding().playTime.setText("00:00:00");
        binding().seekBar.setProgress(0);
        isPlaying = false;
        currentPlayTime = 0;
        setPlayBtn();
    }

    /**
     * Starts true so the first preview always synthesizes; onContentChanged sets it back to true.
     */
    boolean isNewRequest = true;

    @Override
    public void clearText() {
        String content = binding().editText.getText().toString().trim();
        // The confirmation dialog appears only for non-blank text.
        if (!TextUtils.isEmpty(content)) {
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

        deleteFileDialog = new DeleteEditTextDialog(getActivity());
        deleteFileDialog.setDeleteListener(new DeleteEditTextDialog.OnDeleteListener() {
            @Override
            public void onDelete() {
                // Clearing goes through the editor, so the text watcher resets the counters to 0.
                binding().editText.setText("");
            }
        });
        deleteFileDialog.show();
        deleteFileDialog.setTitleStr("确定要删除该内容?");
        deleteFileDialog.setPositiveButton("删除");
    }

    private int currentProcess = 0;

    /**
     * renameFile passes a null FileItem, so the dialog only yields a new name, which the listener
     * stores for the next save.
     */
    private void showEditFileNameDialog(FileItem fileItem, String fileName) {

        if (editFileNameDialog != null) {
            if (editFileNameDialog.isShowing()) {
                editFileNameDialog.cancel();
            }

            editFileNameDialog = null;
        }

        editFileNameDialog = new EditFileNameDialog(getActivity());
        editFileNameDialog.setRenameFileSuccessListener(new EditFileNameDialog.RenameFileSuccessListener() {
            @Override
            public void renameFileSuccess(FileItem fileItem, String fileName) {
                TxtToVoiceActivity.this.fileName = fileName;
                binding().fileNameText.setText(TxtToVoiceActivity.this.fileName);
            }
        });
        editFileNameDialog.setFileItem(fileItem);
        editFileNameDialog.show(this.fileName, getHandler());

    }

    @Override
    public void renameFile() {
        showEditFileNameDialog(null, this.fileName);
    }

    @Override
    public void intentStudy() {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        // The tutorial opens in the in-app web screen only when online.
        H5UrlActivity.start(this, "新手教程", NetworkConfig.Xinshou());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are applied; a cancelled picker leaves the text and speaker
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TEXT_TEMPLATE:
                    // Template text replaces the editor contents only when it is non-empty.
                    if (!TextUtils.isEmpty(data.getStringExtra("text"))) {
                        binding().editText.setText(data.getStringExtra("text"));
                    }
                    break;
                case REQUEST_VOICE_SPEAKER:
                    // The returned speaker goes into config, the label and Profile, so setConfig
                    // picks it up on the next visit.
                    if (data.getSerializableExtra("voice_speaker") != null) {
                        currentVoiceSpeaker = (VoiceSpeaker) data.getSerializableExtra("voice_speaker");
                        config.setVoiceSpeaker(currentVoiceSpeaker);
                        binding().switchAnchorSongs.setText(currentVoiceSpeaker.getTitle());
                        Profile.get(this).setVoiceSpeaker(currentVoiceSpeaker);
                    }
                default:
                    break;
            }
        }
    }

    @Override
    public void onBgmSelected(VoiceBgm voiceBgm) {
        // A null value or type -1 means no music: the selection and label are cleared. Config and
        // Profile are updated in both cases.
        if (voiceBgm == null || voiceBgm.getType() == -1) {
            this.voiceBgm = null;
            binding().bgmTextSongs.setText("");
        } else {
            this.voiceBgm = voiceBgm;
            binding().bgmTextSongs.setText(this.voiceBgm.getTitle());
        }
        config.setBgm(this.voiceBgm);
        Profile.get(this).setVoiceBgm(this.voiceBgm);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sq_activity_txt_to_voice;
    }

    /**
     * Any config change marks the preview stale so the next tryToListen synthesizes again.
     */
    @Override
    public void onContentChanged() {
        isNewRequest = true;
    }


    /**
     * Re-checks the storage permissions: if granted, the save continues in txtToAudio; if denied
     * permanently, the settings dialog opens; if denied once, nothing happens.
     */
    @Override
    public void onPermissionGrant(boolean isForceRequested) {

        //使用PermissionUtil权限工具类确认权限获取
        PermissionUtil.getNecessaryPermissionsGrantResult(this, (requestCode, isGranted, isForever) -> {
            if (isGranted) {

                txtToAudio();
            } else {
                if (isForever) {
                    //此时用户选择了不再提示，需要跳转设置
                    showSetPermissionDialog();
                }
            }
        }, PERMISSION_STORAGE);
    }

    /*********************
     * 权限描述dialog
     ***********************/
    private void showSetPermissionDialog() {
        // The dialog is created once and reused for later denials.
        if (null == mPermissionDescribeDialog) {
            mPermissionDescribeDialog = new PermissionDescribeDialog(getActivity());
        }
        mPermissionDescribeDialog.setIsVisible("2");
        // The right button opens the system permission settings for this app; cancel does nothing.
        mPermissionDescribeDialog.setSingleBtn(false).setRightBtnText(getString(R.string.dialog_to_set)).setCallback(new PermissionDescribeDialog.PermissionDescribeDialogCallback() {

            @Override
            public void onPermissionDescribeDialogOk() {
                PermissionUtil.startPermissionSettingActivity(getActivity());
            }

            @Override
            public void onPermissionDescribeDialogCancel() {

            }
        }).show();

    }

    /**
     * No messages are handled here; the handler is still passed to the view model and the rename
     * dialog.
     */
    @Override
    public void safeHandleMessage(@NonNull Message msg) {

    }
}
