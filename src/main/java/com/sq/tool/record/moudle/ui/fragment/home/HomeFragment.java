/*
 * Runs the home screen: it lists recent recordings from the view model, shows a server banner that
 * falls back to a cached copy, and opens transcription, import, video conversion and purchase
 * screens. Each row can play its audio inline through one WlMedia player that the whole fragment
 * shares, and the fields isPlay, playBinding, playPath, currentPlayTime and audioDuration track
 * the single active row. Link sharing is a chain of callbacks: share token, then upload, then
 * share URL, then the QQ, WeChat or system share. Word and PDF export requests a converted file,
 * downloads it and shares the local copy. Two local broadcasts, registered in bindData and
 * unregistered in onDestroy, reload the list and the banner.
 */
package com.sq.tool.record.moudle.ui.fragment.home;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.sq.tool.record.R;
import com.sq.tool.record.configs.profiles.ProfileInitApp;
import com.sq.tool.record.data.bean.XScene;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.data.sp.Profile;
import com.sq.tool.record.databinding.FragmentHomeBinding;
import com.sq.tool.record.databinding.SqFileItemBinding;
import com.sq.tool.record.db.DbManager;
import com.sq.tool.record.moudle.base.BaseBindingAdapter;
import com.sq.tool.record.moudle.base.BaseFragment;
import com.sq.tool.record.moudle.core.player.FileItemPlayerMgr;
import com.sq.tool.record.moudle.tool.BroadcastMessageMgr;
import com.sq.tool.record.moudle.tool.FileUtils;
import com.sq.tool.record.moudle.tool.TimeTool;
import com.sq.tool.record.moudle.ui.activity.FileDetailActivity;
import com.sq.tool.record.moudle.ui.activity.core.VoiceRealTimeTranscriberActivity;
import com.sq.tool.record.moudle.ui.activity.cut.AudioCutActivity;
import com.sq.tool.record.moudle.ui.activity.importfile.ImportFileActivity;
import com.sq.tool.record.moudle.ui.activity.main.MainCenterActivity;
import com.sq.tool.record.moudle.ui.activity.takevip.PayVipActivity;
import com.sq.tool.record.moudle.ui.activity.txt2voice.TxtToVoiceActivity;
import com.sq.tool.record.moudle.ui.dialog.DeleteEditTextDialog;
import com.sq.tool.record.moudle.ui.dialog.DeleteSingleFileDialog;
import com.sq.tool.record.moudle.ui.dialog.EditFileNameDialog;
import com.sq.tool.record.moudle.ui.dialog.FileOperationsDialog;
import com.sq.tool.record.moudle.ui.dialog.FileShareDialog;
import com.sq.tool.record.moudle.ui.dialog.NoTxtShareDialog;
import com.sq.tool.record.moudle.ui.dialog.PermissionDescribeDialog;
import com.sq.tool.record.moudle.ui.dialog.ShareSizeDialog;
import com.sq.tool.record.moudle.ui.share.NetStatusUtil;
import com.sq.tool.record.moudle.ui.share.RecognizeFileContentSharer;
import com.sq.tool.record.moudle.ui.share.ShareFunctionModel;
import com.sq.tool.record.moudle.ui.share.ShareUtil;
import com.sq.tool.record.moudle.ui.toast.ToastUtils;
import com.sq.tool.record.moudle.ui.util.ActivityUtil;
import com.sq.tool.record.moudle.ui.util.BannerGlideImageLoader;
import com.sq.tool.record.moudle.ui.util.FileConfigManager;
import com.sq.tool.record.moudle.ui.util.PermissionGrantCallVideoToAudio;
import com.sq.tool.record.moudle.ui.util.PermissionGrantCallVideoback;
import com.sq.tool.record.moudle.ui.util.PermissionGrantCallback;
import com.sq.tool.record.moudle.ui.util.PermissionOperateManager;
import com.sq.tool.record.moudle.ui.util.PermissionOperateVideoToAudio;
import com.sq.tool.record.moudle.ui.util.PermissionOperateVideoToText;
import com.sq.tool.record.moudle.ui.util.UploadLimitConfig;
import com.sq.tool.record.network.config.NetworkConfig;
import com.sq.tool.record.network.download.FileDownloadMgr;
import com.sq.tool.record.network.req.RequestId;
import com.sq.tool.record.network.req.auth.GetIdentifyScenesRequest;
import com.sq.tool.record.network.req.data.Advertise;
import com.sq.tool.record.network.req.data.BannerDataResult;
import com.sq.tool.record.network.req.homepage.HomeBannerReq;
import com.sq.tool.record.network.req.share.SharePdfReq;
import com.sq.tool.record.network.req.share.ShareTokenReq;
import com.sq.tool.record.network.req.share.ShareUrlReq;
import com.sq.tool.record.network.req.share.ShareWordReq;
import com.sq.tool.record.permission.PermissionUtil;
import com.ywl5320.wlmedia.WlMedia;
import com.ywl5320.wlmedia.enums.WlBufferType;
import com.ywl5320.wlmedia.enums.WlComplete;
import com.ywl5320.wlmedia.enums.WlPlayModel;
import com.ywl5320.wlmedia.enums.WlSampleRate;
import com.ywl5320.wlmedia.listener.WlOnMediaInfoListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements every request, dialog and player callback interface itself, so each helper gets
 * `this` as its listener and reports back to this one instance.
 */
public class HomeFragment extends BaseFragment<FragmentHomeBinding, HomeFragmentModel> implements HomeFragmentCommands, BaseBindingAdapter.OnItemClickListener<FileItem>, EditFileNameDialog.RenameFileSuccessListener, FileItemPlayerMgr.FilePlayModelCallback, ShareUrlReq.ShareUrlReqCallback, HomeBannerReq.HomeBannerCallback, ShareTokenReq.ShareTokenReqCallback, FileShareDialog.ShareSelectDialogCallback, ShareWordReq.ShareWordCallback, SharePdfReq.SharePdfCallback, FileDownloadMgr.FileDownloadCallback, GetIdentifyScenesRequest.GetInentifyScenesback, PermissionGrantCallback, PermissionGrantCallVideoback, PermissionGrantCallVideoToAudio {
    /**
     * Request code for VoiceRealTimeTranscriberActivity. onActivityResult tests it before the
     * RequestId codes, so a RequestId value equal to 1 would be handled by the transcriber branch.
     */
    public static final int REQUEST_REALTIME_TRANSCRIBER = 1;

    /**
     * Request helpers are created lazily the first time they are needed and then reused for later
     * calls.
     */
    private ShareUrlReq shareUrlReq;
    private HomeBannerReq homeBannerReq;
    private GetIdentifyScenesRequest getIdentifyScenesRequest;

    /**
     * First step of the link-share chain; its completion callback carries the share type and the
     * item into upload().
     */
    private ShareTokenReq shareTokenReq;
    /**
     * Each show* method cancels and drops the previous dialog of its kind before it builds a new
     * one, so no more than one instance of each dialog type exists at a time.
     */
    private FileShareDialog shareDialog;

    /**
     * Separate from getViewModel(). Only videoText and videoAudio create it, and onActivityResult
     * forwards the video request codes only once it is non-null.
     */
    private HomeFragmentModel homeFragmentModel;

    private FileOperationsDialog operationsDialog;

    private EditFileNameDialog editFileNameDialog;

    private DeleteSingleFileDialog deleteFileDialog;

    private DeleteEditTextDialog deleteEditTextDialog;

    private Adapter fileAdapter;
    /**
     * Created in init and used only in onGetShareUrlComplete to hand the finished link to the
     * chosen share target.
     */
    private ShareFunctionModel mShareFunctionModel;
    /**
     * Shared by Word and PDF export. Both downloads report to onFileDownloadSuccess, which shares
     * the downloaded file.
     */
    private FileDownloadMgr fileDownloadMgr;
    private SharePdfReq sharePdfReq;
    private ShareWordReq shareWordReq;

    private ShareSizeDialog shareSizeDialog;

    private NoTxtShareDialog noTxtShareDialog;

    private PermissionDescribeDialog mPermissionDescribeDialog;

    /**
     * Built on the first upload with the Configuration made in that call. Later calls still build
     * a Configuration, but the existing manager keeps its first one.
     */
    private UploadManager uploadManager;

    /**
     * Read and write external storage. Audio import and both video features request this set, and
     * each grant callback checks it again before going on.
     */
    private String[] PERMISSION_REALTIME_AUDIO_TRANSCRIBER = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Maximum of every row seek bar, so bar positions are in hundredths of the track.
     */
    private int maxProcess = 100;
    /**
     * Length in milliseconds of the row last started, read from the file when play is pressed. The
     * seek listener maps bar positions through it.
     */
    private long audioDuration = 0;
    /**
     * One player for the whole fragment, replaced each time initAudioPlayer runs. isPlaying,
     * isPause, pause, release and start use it without a null check, so they need a row to have
     * been started first.
     */
    WlMedia mWlMedia;
    /**
     * Position in milliseconds. start() stores it, onPrepared seeks to it, and the seek listener
     * and onTimeSeek update it.
     */
    private int currentPlayTime;
    /**
     * True from the moment a row starts until that row is stopped, completes, or
     * releaseInlinePlayer runs. bind uses it together with playPath to mark the playing row.
     */
    public boolean isPlay = false;
    /**
     * Seek guard used only in the seek listener; passed to playerSeek, where true skips the seek.
     * It is a different thing from the isPlaying() method.
     */
    private boolean isPlaying = false;
    /**
     * Binding of the row last started. The stop branch resets this row's icon and panels even when
     * the tap came from a different row.
     */
    private SqFileItemBinding playBinding;
    /**
     * Audio path of the row last started. bind compares paths because row bindings are recycled
     * between items.
     */
    private String playPath;

    /**
     * Second player route used by playOrStop. It is built from the application context and reports
     * through the onFilePlay* callbacks.
     */
    private FileItemPlayerMgr itemPlayerMgr;

    /**
     * The argument bundle is empty; callers get a fragment with no extra state.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The layout manager and adapter are attached before bindData registers the list observer, and
     * getRecentList runs last, so the first result always finds an adapter to fill. The banner and
     * recognition-scene requests then start in parallel.
     */
    @Override
    public void init() {
        binding().list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        fileAdapter = new Adapter();
        fileAdapter.setOnItemClickListener(this::onItemClick);
        binding().list.setAdapter(fileAdapter);
        bindData();
        getViewModel().getRecentList();

        mShareFunctionModel = new ShareFunctionModel();

        if (homeBannerReq == null) {
            homeBannerReq = new HomeBannerReq();
        }
        // Results arrive in onHomeBannerComplete or onHomeBannerReqFail.
        homeBannerReq.postRequest(this, "1");

        binding().appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the app bar is fully expanded. The logo appears as soon as
                // the bar collapses by any amount.
                if (verticalOffset == 0) {
                    binding().logoImg.setVisibility(View.GONE);
                } else {
                    binding().logoImg.setVisibility(View.VISIBLE);
                }
            }
        });

        if (getIdentifyScenesRequest == null) {
            getIdentifyScenesRequest = new GetIdentifyScenesRequest();
        }
        // On success, GetIdentifyScenesComplete caches the scene list in Profile; a failure is
        // ignored.
        getIdentifyScenesRequest.postRequest(this);

        // Closes the progress dialog that startImport opened, then opens the imported item's
        // detail page with the flag set to true.
        getViewModel().importSuccess.observe(this, new Observer<FileItem>() {
            @Override
            public void onChanged(FileItem fileItem) {
                hideProgress();
                FileDetailActivity.start(getActivity(), fileItem, true);
            }
        });
        // The import flow ends here on failure: the progress dialog closes and the
        // extraction-failed message is shown.
        getViewModel().importFailed.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                hideProgress();
                ToastUtils.showSingleToast(getActivity(), R.string.video_error_extract_fail);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Unregisters both receivers that bindData registered. The player is released here only while
     * it is playing, so a paused or finished player is left as it is.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver2);
        if (mWlMedia != null && mWlMedia.isPlaying()) {
            mWlMedia.release();
        }
    }

    /**
     * The commands and the safe handler give the view model a way back into this fragment, for
     * example startImport and stopShow. The two receivers must stay paired with the unregister
     * calls in onDestroy.
     */
    private void bindData() {
        getViewModel().setCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, new IntentFilter("MESSAGE_REFRESH_FILE_LIST"));
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver2, new IntentFilter("UPDATE_BANNER_DATA"));
        getViewModel().fileItems.observe(this, new Observer<List<FileItem>>() {
            @Override
            public void onChanged(List<FileItem> fileItems) {
                // A null or empty list clears the adapter and shows the empty view in place of the
                // list.
                if (fileItems == null || fileItems.size() <= 0) {
                    fileAdapter.clear();
                    binding().list.setVisibility(View.GONE);
                    binding().emptyView.setVisibility(View.VISIBLE);
                } else {
                    binding().list.setVisibility(View.VISIBLE);
                    binding().emptyView.setVisibility(View.GONE);
                    fileAdapter.addAll(fileItems);
                }
            }
        });
    }

    /**
     * Started for a result, so onActivityResult can reload the list and open the item the
     * transcriber saved.
     */
    @Override
    public void toRealTimeTranscriber() {
        Intent intent = new Intent(getActivity(), VoiceRealTimeTranscriberActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, REQUEST_REALTIME_TRANSCRIBER);
    }

    /**
     * Only RESULT_OK results are handled. The transcriber result reloads the list and, when a
     * "file_item" extra is present, opens its detail page marked as a translator save. The two
     * video results go to the view model with a mode string naming the conversion.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_REALTIME_TRANSCRIBER) {
                getViewModel().getRecentList();
                FileItem item = (FileItem) intent.getSerializableExtra("file_item");
                if (item != null) {
                    Intent intent1 = new Intent(getActivity(), FileDetailActivity.class);
                    intent1.putExtra("file_item", item);
                    intent1.putExtra("translator_save", true);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);
                }
            } else if (requestCode == RequestId.VIDEO_TO_AUDIO_REQUEST) {
                if (homeFragmentModel != null) {
                    getViewModel().onActivityResult(getActivity(), intent, "videoToAudio");
                }
            } else if (requestCode == RequestId.VIDEO_TO_TEXT_REQUEST) {
                if (homeFragmentModel != null) {
                    getViewModel().onActivityResult(getActivity(), intent, "videoToText");
                }
            }
        }
    }

    /**
     * The grant result comes back through onPermissionGrant, which does the actual import.
     */
    @Override
    public void toImportAudio() {
        PermissionOperateManager.getInstance().requestPermission(getActivity(), this, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }

    /**
     * The allGrant argument is ignored, and the storage permissions are checked again. Granted
     * leads to import. Permanently denied leads to the settings dialog. Any other denial does
     * nothing. Nothing runs once the activity has stopped.
     */
    @Override
    public void onPermissionGrant(boolean allGrant) {
        final FragmentActivity currentActivity = getActivity();
        if (ActivityUtil.isActivityRunning(currentActivity)) {
            PermissionUtil.getNecessaryPermissionsGrantResult(currentActivity, (requestCode, isGranted, hasAlwaysDeniedPermission) -> {
                if (isGranted) {
                    toImportAudioActivity();
                } else if (hasAlwaysDeniedPermission) {
                    showSetPermissionDialog();
                }
            }, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
        }
    }

    /**
     * The dialog is reused across calls. Its confirm button opens the app's permission settings
     * and its cancel button does nothing.
     */
    private void showSetPermissionDialog() {
        if (mPermissionDescribeDialog == null) {
            mPermissionDescribeDialog = new PermissionDescribeDialog(getActivity());
        }
        mPermissionDescribeDialog.setIsVisible("2");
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
     * The root directory is created before the import screen opens, so the import has a folder to
     * write into.
     */
    private void toImportAudioActivity() {
        FileUtils.createRootDir(getActivity());
        Intent intent = new Intent(getActivity(), ImportFileActivity.class);
        intent.putExtra("home_or_file_import", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void toTxtToAudio() {
        Intent intent = new Intent(getActivity(), TxtToVoiceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Switching tabs is the host's job. The cast needs a MainCenterActivity host, and the null
     * check covers only a detached fragment.
     */
    @Override
    public void toToolFragment() {
        MainCenterActivity activity = (MainCenterActivity) getActivity();
        if (activity != null) {
            activity.changeTool();
        }
    }

    @Override
    public void toFileFragment() {
        MainCenterActivity activity = (MainCenterActivity) getActivity();
        if (activity != null) {
            activity.changeFile();
        }
    }

    /**
     * The grant result comes back through onPermissionGrantVideo, which goes on to videoText.
     */
    @Override
    public void toHomeVideoToText() {
        PermissionOperateVideoToText.getInstance().requestPermission(getActivity(), this, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }

    /**
     * Creating homeFragmentModel here is what lets onActivityResult forward
     * RequestId.VIDEO_TO_TEXT_REQUEST.
     */
    private void videoText() {
        if (homeFragmentModel == null) {
            homeFragmentModel = new HomeFragmentModel();
        }
        homeFragmentModel.selectVideoToText(this);
    }

    /**
     * Same re-check as onPermissionGrant, but a grant goes on to video-to-text selection.
     */
    @Override
    public void onPermissionGrantVideo(boolean allGrant) {
        final FragmentActivity currentActivity = getActivity();
        if (ActivityUtil.isActivityRunning(currentActivity)) {
            PermissionUtil.getNecessaryPermissionsGrantResult(currentActivity, (requestCode, isGranted, hasAlwaysDeniedPermission) -> {
                if (isGranted) {
                    videoText();
                } else if (hasAlwaysDeniedPermission) {
                    showSetPermissionDialog();
                }
            }, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
        }
    }

    /**
     * The grant result comes back through onPermissionGrantVideoToAudio.
     */
    @Override
    public void toHomeVideoToAudio() {
        PermissionOperateVideoToAudio.getInstance().requestPermission(getActivity(), this, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }

    @Override
    public void toHomeOpenVip() {

    }


    /**
     * Same re-check as onPermissionGrant, but a grant goes on to video-to-audio selection.
     */
    @Override
    public void onPermissionGrantVideoToAudio(boolean allGrant) {
        final FragmentActivity currentActivity = getActivity();
        if (ActivityUtil.isActivityRunning(currentActivity)) {
            PermissionUtil.getNecessaryPermissionsGrantResult(currentActivity, (requestCode, isGranted, hasAlwaysDeniedPermission) -> {
                if (isGranted) {
                    videoAudio();
                } else if (hasAlwaysDeniedPermission) {
                    showSetPermissionDialog();
                }
            }, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
        }
    }

    /**
     * Called by the view model through the commands interface. The dialog closes through stopShow
     * or one of the import observers in init.
     */
    @Override
    public void startImport() {
        showProgressDialog("导入中");
    }

    @Override
    public void stopShow() {
        hideProgress();
    }

    /**
     * Checks the network before opening the purchase screen. Banner taps also come here.
     */
    @Override
    public void takeVip() {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        Intent intent = new Intent(getActivity(), PayVipActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Like videoText, but selects for the audio conversion that onActivityResult forwards as
     * "videoToAudio".
     */
    private void videoAudio() {
        if (homeFragmentModel == null) {
            homeFragmentModel = new HomeFragmentModel();
        }
        homeFragmentModel.selectVideoToAudio(this);

    }

    /**
     * The new dialog reports the user's choice to the onShareSelectDialog* methods of this
     * fragment.
     */
    private void showShareDialog(FileItem mp3File) {
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                shareDialog.cancel();
            }
            shareDialog = null;
        }
        shareDialog = new FileShareDialog(getActivity());
        shareDialog.setCallback(this);
        shareDialog.show(mp3File);
    }

    /**
     * Routes the four row operations to transcription, cutting, renaming and deleting.
     */
    private void showOperationsDialog(FileItem item) {
        if (operationsDialog != null) {
            if (operationsDialog.isShowing()) {
                operationsDialog.cancel();
            }
            operationsDialog = null;
        }
        operationsDialog = new FileOperationsDialog(getActivity(), item);
        operationsDialog.setOperationsSelectedListener(new FileOperationsDialog.FileOperationsSelectedListener() {
            @Override
            public void transcriberFile(FileItem item) {
                if (ProfileInitApp.getInstance().isLogin() && ProfileInitApp.getInstance().isVip()) {
                    String txt = FileUtils.readFileOnLine(item.getTranslateResultPath());
                    if (TextUtils.isEmpty(txt)) {
                        Intent intent = new Intent(getActivity(), FileDetailActivity.class);
                        intent.putExtra("file_item", item);
                        intent.putExtra("auto_file_transcriber", true);
                        intent.putExtra("home_or_file_import", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        showAgainDialog(item);
                    }
                } else {
                    if (!NetStatusUtil.isNetworkAvailable()) {
                        ToastUtils.showSingleToast(getActivity(), "当前网络异常");
                        return;
                    }
                    Intent intent = new Intent(getActivity(), PayVipActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }

            @Override
            public void cutFile(FileItem item) {
                Intent intent = new Intent(getActivity(), AudioCutActivity.class);
                long duration = FileUtils.getAudioDuration(item.getMp3FilePath());
                intent.putExtra("duration", duration);
                intent.putExtra("mp3_path", item.getMp3FilePath());
                intent.putExtra("file_name", item.getFileName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

            @Override
            public void renameFile(FileItem item) {
                showEditFileNameDialog(item, item.getFileName());
            }

            @Override
            public void deleteFile(FileItem item) {
                showDeleteDialog(item);
            }
        });
        operationsDialog.show(item);
    }

    /**
     * Confirmation before transcribing again over an existing result. It is only reached from the
     * VIP branch of transcriberFile.
     */
    private void showAgainDialog(FileItem fileItem) {
        if (deleteEditTextDialog != null) {
            if (deleteEditTextDialog.isShowing()) {
                deleteEditTextDialog.cancel();
            }
            deleteEditTextDialog = null;
        }
        deleteEditTextDialog = new DeleteEditTextDialog(getActivity());
        deleteEditTextDialog.setDeleteListener(new DeleteEditTextDialog.OnDeleteListener() {
            @Override
            public void onDelete() {
                // The three offline cases show a message. Whenever the network is available, the
                // detail page opens with auto-transcription whatever the login or VIP state.
                if (!ProfileInitApp.getInstance().isLogin() && !NetStatusUtil.isNetworkAvailable()) {
                    ToastUtils.showToast(getActivity(), "需要开通VIP才可以使用");
                } else if (ProfileInitApp.getInstance().isLogin() && !ProfileInitApp.getInstance().isVip() && !NetStatusUtil.isNetworkAvailable()) {
                    ToastUtils.showToast(getActivity(), "需要开通VIP才可以使用");
                } else if (ProfileInitApp.getInstance().isLogin() && ProfileInitApp.getInstance().isVip() && !NetStatusUtil.isNetworkAvailable()) {
                    ToastUtils.showToast(getActivity(), "当前网络异常");
                } else {
                    Intent intent = new Intent(getActivity(), FileDetailActivity.class);
                    intent.putExtra("file_item", fileItem);
                    intent.putExtra("auto_file_transcriber", true);
                    intent.putExtra("home_or_file_import", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });
        // The title and button text are set after show(), the same order every dialog here uses.
        deleteEditTextDialog.show();
        deleteEditTextDialog.setTitleStr("重新转写会覆盖原文件，是否继续?");
        deleteEditTextDialog.setPositiveButton("重新转写");
    }

    private void showDeleteDialog(FileItem item) {
        if (deleteFileDialog != null) {
            if (deleteFileDialog.isShowing()) {
                deleteFileDialog.cancel();
            }
            deleteFileDialog = null;
        }
        // Deleting removes the audio, sentence and transcript files, then the database row. The
        // broadcast reloads the list through refreshReceiver, and the inline player is stopped so
        // it does not keep playing a deleted file.
        deleteFileDialog = new DeleteSingleFileDialog(getActivity());
        deleteFileDialog.setDeleteListener(new DeleteSingleFileDialog.OnDeleteListener() {
            @Override
            public void onDelete(FileItem item) {
                FileUtils.deleteFile(item.getMp3FilePath());
                FileUtils.deleteFile(item.getSentencesPath());
                FileUtils.deleteFile(item.getTranslateResultPath());
                DbManager.getInstance().deleteFile(item);
                BroadcastMessageMgr.getMgr(getActivity()).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
                ToastUtils.showSingleToast(getActivity(), "操作成功");
                releaseInlinePlayer();
            }
        });
        deleteFileDialog.show(item);
        deleteFileDialog.setTitleStr("确定要删除该文件?");
        deleteFileDialog.setPositiveButton("删除");
    }

    /**
     * The new name comes back through renameFileSuccess.
     */
    private void showEditFileNameDialog(FileItem item, String fileName) {
        if (editFileNameDialog != null) {
            if (editFileNameDialog.isShowing()) {
                editFileNameDialog.cancel();
            }
            editFileNameDialog = null;
        }
        editFileNameDialog = new EditFileNameDialog(getActivity());
        editFileNameDialog.setRenameFileSuccessListener(this);
        editFileNameDialog.setFileItem(item);
        editFileNameDialog.show(fileName, getHandler());
    }

    /**
     * Stops inline playback before leaving for the detail page. An empty extJson5 is what makes
     * bind show the new badge, so the first open writes "has_read" to the item and the database
     * and broadcasts a reload to hide the badge.
     */
    @Override
    public void onItemClick(int position, FileItem item, View view) {
        releaseInlinePlayer();
        Intent intent = new Intent(getActivity(), FileDetailActivity.class);
        intent.putExtra("file_item", item);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("item_onclick", true);
        startActivity(intent);
        if (TextUtils.isEmpty(item.getExtJson5())) {
            item.setExtJson5("has_read");
            DbManager.getInstance().updateStatus(item.getId(), "has_read");
            BroadcastMessageMgr.getMgr(getContext()).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
        }

    }


    /**
     * Fires on "MESSAGE_REFRESH_FILE_LIST", which this fragment sends after delete, rename and
     * mark-as-read.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshList();
        }
    };

    /**
     * Fires on "UPDATE_BANNER_DATA" and sends the banner request again.
     */
    BroadcastReceiver refreshReceiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateBanner();
        }
    };

    /**
     * The null guard covers broadcasts that arrive while no view model is attached.
     */
    public void refreshList() {
        if (getViewModel() != null) {
            getViewModel().getRecentList();
        }
    }

    /**
     * Writes the new name to the item and the database, then broadcasts a reload so the list shows
     * it.
     */
    @Override
    public void renameFileSuccess(FileItem item, String fileNewName) {
        item.setFileName(fileNewName);
        DbManager.getInstance().update(item);
        ToastUtils.showSingleToast(getActivity(), "操作成功");
        BroadcastMessageMgr.getMgr(getActivity()).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
    }

    /**
     * FileItemPlayerMgr callbacks flip the item's playing flag and redraw just that row.
     */
    @Override
    public void onFilePlayStop(FileItem item, int position) {
        item.setPlaying(false);
        fileAdapter.notifyItemChanged(position);
    }

    @Override
    public void onFilePlayStart(long duration, FileItem item, int position) {
        item.setPlaying(true);
        fileAdapter.notifyItemChanged(position);
    }

    /**
     * The label shows second converted to milliseconds. The bar position is second * maxProcess /
     * duration, and a zero duration leaves the bar untouched.
     */
    @Override
    public void onFileDuration(long second, SqFileItemBinding holder, long duration, FileItem item, int position) {
        holder.tvPlayTime.setText(TimeTool.formatDurationMillionSecond((int) (second * 1000)));

        if (duration > 0) {
            int process = (int) (second * maxProcess / duration);
            holder.seekBar.setProgress(process);
        }
        fileAdapter.notifyItemChanged(position);
    }

    /**
     * Last link in the share chain. The type string set by the chosen dialog method ("wx", "qq" or
     * "more") has travelled through the token, upload and URL requests. Any other value hides the
     * progress and shares nothing.
     */
    @Override
    public void onGetShareUrlComplete(String url, String shareType, FileItem item) {
        hideProgress();
        if (shareType.equals("qq")) {
            mShareFunctionModel.onShare(getActivity(), item, ShareFunctionModel.EnShareFunctionModelType.QQ, url);
        } else if (shareType.equals("wx")) {
            mShareFunctionModel.onShare(getActivity(), item, ShareFunctionModel.EnShareFunctionModelType.WECHAT, url);
        } else if (shareType.equals("more")) {
            mShareFunctionModel.onShare(getActivity(), item, ShareFunctionModel.EnShareFunctionModelType.SYSTEM, url);
        }
    }

    @Override
    public void onGetShareUrlFail(String message) {
        hideProgress();
        ToastUtils.showSingleToast(getActivity(), "分享失败");
    }

    /**
     * Shows the banner and caches the list under "home_banner" so a later failed request can fall
     * back to it.
     */
    @Override
    public void onHomeBannerComplete(BannerDataResult res) {
        binding().convenientBanner.setVisibility(View.VISIBLE);
        showBanner(res.getData());
        Profile.get(getActivity()).setDataList(getActivity(), "home_banner", res.getData());
    }

    /**
     * Falls back to the cached banner list, and hides the banner when the cache is empty.
     */
    @Override
    public void onHomeBannerReqFail() {
        List<Advertise> list = Profile.get(getActivity()).getDataList(getActivity(), "home_banner", Advertise.class);
        if (list.size() > 0) {
            showBanner(list);
        } else {
            binding().convenientBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShareSelectDialogWeChat(FileItem item) {
        // The network check comes first so the offline case never reaches login or upload.
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }

        // Each link share checks, in order: network, login, then the file size limit, before the
        // progress dialog appears. The progress dialog stays up until upload and link requests
        // finish; it is hidden when one of them fails or in onGetShareUrlComplete.
        if (!ProfileInitApp.getInstance().isLogin()) {
            ((MainCenterActivity) getActivity()).gotoLoginActivity();
            return;
        }
        if (!UploadLimitConfig.isUploadLimitCheckPass(item.getMp3FilePath())) {
            showShareSizeDialog();
            return;
        }
        showProgressDialog("正在生成链接，请不要\n关闭APP");
        if (shareTokenReq == null) {
            shareTokenReq = new ShareTokenReq();
        }
        // The token result arrives in onGetTokenShareUrlComplete with "wx" and the item.
        shareTokenReq.postRequest("YOUR_SHARE_SCENE_ID", "wx", item, this);
    }

    @Override
    public void onShareSelectDialogQQ(FileItem item) {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }

        if (!ProfileInitApp.getInstance().isLogin()) {
            ((MainCenterActivity) getActivity()).gotoLoginActivity();
            return;
        }

        if (!UploadLimitConfig.isUploadLimitCheckPass(item.getMp3FilePath())) {
            showShareSizeDialog();
            return;
        }
        showProgressDialog("正在生成链接，请不要\n关闭APP");
        if (shareTokenReq == null) {
            shareTokenReq = new ShareTokenReq();
        }
        // Same chain as WeChat, tagged "qq".
        shareTokenReq.postRequest("YOUR_SHARE_SCENE_ID", "qq", item, this);
    }

    @Override
    public void onShareSelectDialogMore(FileItem item) {
        // This path treats isNetworkAvailable2() returning 1 as offline, unlike the WeChat and QQ
        // paths.
        if (NetStatusUtil.isNetworkAvailable2() == 1) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }

        if (!ProfileInitApp.getInstance().isLogin()) {
            ((MainCenterActivity) getActivity()).gotoLoginActivity();
            return;
        }
        if (!UploadLimitConfig.isUploadLimitCheckPass(item.getMp3FilePath())) {
            showShareSizeDialog();
            return;
        }
        showProgressDialog("正在生成链接，请不要\n关闭APP");
        if (shareTokenReq == null) {
            shareTokenReq = new ShareTokenReq();
        }
        // Same chain, tagged "more", which ends in the system share sheet.
        shareTokenReq.postRequest("YOUR_SHARE_SCENE_ID", "more", item, this);
    }

    /**
     * Shares the local audio file directly, with no login, size or upload step.
     */
    @Override
    public void onShareSelectDialogShareFile(FileItem item) {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        String title = getString(R.string.export_to);
        String path = item.getMp3FilePath();
        ShareUtil.shareVoiceAction(getActivity(), title, path);
    }

    /**
     * A VIP with transcript text shares the local transcript file. A VIP without text is offered
     * transcription first, and anyone else is sent to purchase.
     */
    @Override
    public void onShareSelectDialogRecognizeText(FileItem item) {

        if (ProfileInitApp.getInstance().isLogin() && ProfileInitApp.getInstance().isVip()) {
            String txt = FileUtils.readFileOnLine(item.getTranslateResultPath());
            if (!TextUtils.isEmpty(txt)) {
                new RecognizeFileContentSharer().onShare(getActivity(), new File(item.getTranslateResultPath()), getString(R.string.share_recognize_content));
            } else {
                showNoTxtShare(item);
            }
        } else {
            if (!NetStatusUtil.isNetworkAvailable()) {
                ToastUtils.showSingleToast(getActivity(), "当前网络异常");
                return;
            }
            Intent intent = new Intent(getActivity(), PayVipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }

    /**
     * A VIP with transcript text uploads the transcript for Word conversion; the result arrives in
     * onGetWordUrlComplete. The non-VIP and no-text branches match the other export paths.
     */
    @Override
    public void onShareSelectDialogRecognizeWord(FileItem item) {
        if (ProfileInitApp.getInstance().isLogin() && ProfileInitApp.getInstance().isVip()) {
            String txt = FileUtils.readFileOnLine(item.getTranslateResultPath());
            if (!TextUtils.isEmpty(txt)) {
                showProgressDialog("转换中");
                if (shareWordReq == null) {
                    shareWordReq = new ShareWordReq();
                }
                shareWordReq.postRequest(new File(item.getTranslateResultPath()), this);
            } else {
                showNoTxtShare(item);
            }
        } else {
            if (!NetStatusUtil.isNetworkAvailable()) {
                ToastUtils.showSingleToast(getActivity(), "当前网络异常");
                return;
            }
            Intent intent = new Intent(getActivity(), PayVipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Hides the progress dialog and downloads the converted file into the Word cache folder, named
     * from the current time with a .docx suffix. Sharing happens in onFileDownloadSuccess.
     */
    @Override
    public void onGetWordUrlComplete(String url) {
        hideProgress();
        if (fileDownloadMgr == null) {
            fileDownloadMgr = new FileDownloadMgr(this);
        }
        String fileName = TimeTool.getFomatFileName(System.currentTimeMillis());
        String fullPath = FileConfigManager.getWordCacheFilePath().concat(File.separator).concat(fileName).concat(".docx");
        fileDownloadMgr.downLoad(url, fullPath);
    }

    @Override
    public void onGetWordRulFail(String message) {
        hideProgress();
        ToastUtils.showSingleToast(getActivity(), "分享失败");
    }


    /**
     * PDF counterpart of onShareSelectDialogRecognizeWord, reporting to onGetPdfUrlComplete.
     */
    @Override
    public void onShareSelectDialogRecognizePdf(FileItem item) {
        if (ProfileInitApp.getInstance().isLogin() && ProfileInitApp.getInstance().isVip()) {
            String txt = FileUtils.readFileOnLine(item.getTranslateResultPath());
            if (!TextUtils.isEmpty(txt)) {
                showProgressDialog("转换中");
                if (sharePdfReq == null) {
                    sharePdfReq = new SharePdfReq();
                }
                sharePdfReq.postRequest(new File(item.getTranslateResultPath()), this);
            } else {
                showNoTxtShare(item);
            }
        } else {
            if (!NetStatusUtil.isNetworkAvailable()) {
                ToastUtils.showSingleToast(getActivity(), "当前网络异常");
                return;
            }
            Intent intent = new Intent(getActivity(), PayVipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Same as the Word download, but into the PDF cache folder with a .pdf suffix.
     */
    @Override
    public void onGetPdfUrlComplete(String url) {
        hideProgress();
        if (fileDownloadMgr == null) {
            fileDownloadMgr = new FileDownloadMgr(this);
        }
        String fileName = TimeTool.getFomatFileName(System.currentTimeMillis());
        String fullPath = FileConfigManager.getPdfCacheFilePath().concat(File.separator).concat(fileName).concat(".pdf");
        fileDownloadMgr.downLoad(url, fullPath);
    }

    @Override
    public void onGetPdfRulFail(String message) {
        hideProgress();
        ToastUtils.showSingleToast(getActivity(), "分享失败");
    }

    /**
     * Serves both Word and PDF downloads and shares the file at fullPath.
     */
    @Override
    public void onFileDownloadSuccess(String url, String fullPath) {
        ShareUtil.sharePdf(getActivity(), new File(fullPath), "分享识别内容");
    }

    @Override
    public void onFileDownloadFail(String message) {

    }

    /**
     * Shown when UploadLimitConfig rejects a link share; the size limit lives in that class. The
     * button listener does nothing.
     */
    private void showShareSizeDialog() {
        if (shareSizeDialog != null) {
            if (shareSizeDialog.isShowing()) {
                shareSizeDialog.cancel();
            }
            shareSizeDialog = null;
        }
        shareSizeDialog = new ShareSizeDialog(getActivity());
        shareSizeDialog.setDeleteListener(new ShareSizeDialog.OnDeleteListener() {
            @Override
            public void onDelete() {
            }
        });
        shareSizeDialog.show();
        shareSizeDialog.setTitleStr("分享音频链接时源文件不能超过200MB");
        shareSizeDialog.setPositiveButton("确定");
    }

    /**
     * The confirm button sends the item the dialog passes back to the detail page with
     * auto-transcription.
     */
    private void showNoTxtShare(FileItem item) {
        if (noTxtShareDialog != null) {
            if (noTxtShareDialog.isShowing()) {
                noTxtShareDialog.cancel();
            }
            noTxtShareDialog = null;
        }
        noTxtShareDialog = new NoTxtShareDialog(getActivity());
        noTxtShareDialog.setDeleteListener(new NoTxtShareDialog.OnDeleteListener() {
            @Override
            public void onDelete(FileItem item) {
                Intent intent = new Intent(getActivity(), FileDetailActivity.class);
                intent.putExtra("file_item", item);
                intent.putExtra("auto_file_transcriber", true);
                intent.putExtra("home_or_file_import", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        noTxtShareDialog.show(item);
        noTxtShareDialog.setTitleStr("需要先转文字才能导出文件");
        noTxtShareDialog.setPositiveButton("转文字");
    }

    /**
     * Second step of the share chain. The progress dialog stays up while upload() runs.
     */
    @Override
    public void onGetTokenShareUrlComplete(String token, String shareType, FileItem item) {
        upload(token, shareType, item);
    }

    /**
     * Ends the chain on a token failure: the progress dialog closes and a share-failed message is
     * shown.
     */
    @Override
    public void onGetTokenShareUrlFail(String message) {
        hideProgress();
        ToastUtils.showSingleToast(getActivity(), "分享失败");
    }


    /**
     * Caches the recognition scenes in Profile under "scenes".
     */
    @Override
    public void GetIdentifyScenesComplete(List<XScene> scenes) {
        Profile.get(getActivity()).setDataList(getActivity(), "scenes", scenes);
    }

    @Override
    public void GetIdentifyScenesFail(String message) {

    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    /**
     * Shows currentPlayTime, in milliseconds, in the row's play-time label.
     */
    public void onTimeSeek(SqFileItemBinding fileItemNewBinding) {
        fileItemNewBinding.tvPlayTime.setText(TimeTool.formatDurationMillionSecond(currentPlayTime));
    }


    /**
     * Tapping the playing item stops it. Any other item first stops whatever the manager is
     * playing and then starts. With no activity the manager is never built and nothing happens.
     */
    private void playOrStop(SqFileItemBinding binding, long duration, FileItem item, int position) {
        Activity ctx = getActivity();
        if (ctx != null && itemPlayerMgr == null) {
            itemPlayerMgr = new FileItemPlayerMgr(ctx.getApplicationContext(), this);
        }
        if (itemPlayerMgr != null) {
            if (item.isPlaying()) {
                itemPlayerMgr.onStop();
            } else {
                if (itemPlayerMgr.isPlaying()) {
                    itemPlayerMgr.onStop();
                }
                itemPlayerMgr.onStart(getHandler(), binding, duration, item, position);
            }
        }
    }

    /**
     * An inner class, so bind can read and change the fragment's playback state directly.
     */
    public class Adapter extends BaseBindingAdapter<FileItem, SqFileItemBinding> {
        @Override
        public int getLayoutId() {
            return R.layout.sq_file_item;
        }

        /**
         * Runs each time a row is bound, and sets every listener again so each one captures this
         * row's item and binding.
         */
        public void bind(SqFileItemBinding viewDataBinding, FileItem fileItem, int listIndex) {
            // Used only to show the file size.
            File file = new File(fileItem.getMp3FilePath());

            viewDataBinding.fileName.setText(fileItem.getFileName());
            viewDataBinding.createTime.setText(TimeTool.formatCreateTime3(fileItem.getCreateTime()));
            viewDataBinding.tvFileSize.setText(FileUtils.getFormatFilesSize(file));
            viewDataBinding.tvLabel1.setText(fileItem.getExtJson4());
            // A duration of zero or less hides the label but keeps its space, so the row layout
            // does not shift.
            if (fileItem.getDuration() > 0) {
                viewDataBinding.duration.setVisibility(View.VISIBLE);
                viewDataBinding.duration.setText(TimeTool.formatDurationMillionSecond(fileItem.getDuration()));
            } else {
                viewDataBinding.duration.setVisibility(View.INVISIBLE);
            }

            viewDataBinding.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShareDialog(fileItem);
                }
            });
            viewDataBinding.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showOperationsDialog(fileItem);
                }
            });


            viewDataBinding.operationIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isPlay is one flag for the whole fragment, not per row, so pressing play on
                    // a second row while one plays takes the stop branch, which releases the first
                    // player and then starts this row.
                    if (isPlay) {
                        // Stops and frees the player, then puts the previously started row back to
                        // its idle look.
                        release();
                        playBinding.operationIcon.setImageResource(R.mipmap.home_item_onstop);
                        playBinding.layoutPlay.setVisibility(View.GONE);
                        playBinding.layoutLabels.setVisibility(View.VISIBLE);
                        currentPlayTime = 0;
                        isPlay = false;
                        // When the tapped row is the one that was playing, the tap only stops it.
                        if (playBinding != viewDataBinding) {
                            onClick(v);
                        }
                    } else {
                        // The start branch reads the duration, builds a new player for this file
                        // and records this row as the active one. start(0) then calls prepared(),
                        // and onPrepared starts playback at currentPlayTime.
                        currentPlayTime = 0;
                        audioDuration = FileUtils.getAudioDuration(fileItem.getMp3FilePath());
                        viewDataBinding.tvPlayDuration.setText(TimeTool.formatDurationMillionSecond(audioDuration));
                        initAudioPlayer(fileItem, viewDataBinding, audioDuration);
                        playBinding = viewDataBinding;
                        playPath = fileItem.getMp3FilePath();
                        isPlay = true;
                        viewDataBinding.operationIcon.setImageResource(R.mipmap.icon_pause_transcriber);
                        viewDataBinding.layoutPlay.setVisibility(View.VISIBLE);
                        viewDataBinding.layoutLabels.setVisibility(View.GONE);
                        start(currentPlayTime);
                    }
                }
            });

            // Setting the bar maximum on every bind keeps bar positions in the 0..maxProcess range
            // that the progress math assumes.
            viewDataBinding.seekBar.setMax(maxProcess);
            viewDataBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user drags are handled. audioDuration is positive only after a row has
                    // started, which also built mWlMedia, so isPlaying() has a player. When
                    // nothing is playing, the bar snaps back to 0.
                    if (fromUser && audioDuration > 0) {
                        if (!isPlaying()) {
                            viewDataBinding.seekBar.setProgress(0);
                            return;
                        }
                        // Cleared so that playerSeek goes ahead unless the end-of-track check
                        // below sets it again.
                        isPlaying = false;
                        // Targets under 10 ms are ignored; position 0 always maps to 0 ms.
                        if (((int) (audioDuration * progress / (maxProcess))) < 10) {
                            return;
                        }
                        // Target in seconds: position 25 with audioDuration 120000 gives 25 *
                        // 120000 / 100000 = 30.0.
                        double temp = progress * audioDuration / (maxProcess * 1000f);
                        // No seek once the shown play time has reached the duration
                        if (viewDataBinding.tvPlayTime.getText().equals(viewDataBinding.tvPlayDuration.getText())) {
                            isPlaying = true;
                        }
                        playerSeek(temp, isPlaying);
                        // The same target in milliseconds: 25 * 120000 / 100 = 30000, which
                        // onTimeSeek shows.
                        currentPlayTime = (int) ((progress * audioDuration) / (maxProcess));
                        onTimeSeek(viewDataBinding);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            // Row icon and panels follow the item's playing flag, which marks the row whose file
            // the inline player plays, also when the list has been loaded again.
            fileItem.setPlaying(isPlay && fileItem.getMp3FilePath().equals(playPath));
            // Because bind sets the icon and panels explicitly in both branches, a recycled view
            // never keeps another row's playing look.
            if (fileItem.isPlaying()) {
                viewDataBinding.operationIcon.setImageResource(R.mipmap.icon_pause_transcriber);
                viewDataBinding.layoutPlay.setVisibility(View.VISIBLE);
                viewDataBinding.layoutLabels.setVisibility(View.GONE);
            } else {
                viewDataBinding.operationIcon.setImageResource(R.mipmap.home_item_onstop);
                viewDataBinding.layoutPlay.setVisibility(View.GONE);
                viewDataBinding.layoutLabels.setVisibility(View.VISIBLE);
            }

            // Rows never opened (empty extJson5) show the new badge; onItemClick clears it.
            if (TextUtils.isEmpty(fileItem.getExtJson5())) {
                viewDataBinding.isNew.setVisibility(View.VISIBLE);
            } else {
                viewDataBinding.isNew.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Position 1 is the only value that keeps inline playback; any other position releases the
     * player.
     */
    public void notifyCurFragmentChange(int position) {
        switch (position) {
            case 1:
                break;
            default:
                releaseInlinePlayer();
                break;
        }
    }

    /**
     * Same request as in init, sent again when the "UPDATE_BANNER_DATA" broadcast arrives.
     */
    public void updateBanner() {
        if (homeBannerReq == null) {
            homeBannerReq = new HomeBannerReq();
        }
        homeBannerReq.postRequest(this, "1");
    }

    /**
     * Collects each advertisement's image path and starts the banner. A tap on any image goes to
     * takeVip.
     */
    public void showBanner(List<Advertise> list) {
        List<String> bannerList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            bannerList.add(list.get(i).getPath());
        }

        binding().convenientBanner
                .setImages(bannerList)
                .setOnBannerListener(position -> takeVip())
                .setImageLoader(new BannerGlideImageLoader())
                .start();

    }

    /**
     * Uploads the audio file with the token, then asks for the share URL of the stored key. On
     * success the chain goes on in onGetShareUrlComplete; an upload failure hides the progress
     * dialog here.
     */
    private void upload(String token, String type, FileItem fileItem) {
        Zone zone = NetworkConfig.UPLOAD_ZONE();
        Configuration config = new Configuration.Builder()
                .connectTimeout(10)
                .zone(zone)
                .responseTimeout(60)
                .build();
        if (uploadManager == null) {
            uploadManager = new UploadManager(config, 3);
        }

        // CRC checking is on and progress is only logged; no extra parameters, MIME type or cancel
        // signal are given.
        UploadOptions uploadOptions = new UploadOptions(null, null, true, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                Log.i("qiniutest", "percent:" + percent);
            }
        }, null);
        long timestamp = new Date().getTime();

        // The key is "guid_" plus the current time in milliseconds, so two uploads started in the
        // same millisecond would share a key.
        String key = "guid_" + timestamp;
        File file = new File(fileItem.getMp3FilePath());
        uploadManager.put(file, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    if (shareUrlReq == null) {
                        shareUrlReq = new ShareUrlReq();
                    }
                    shareUrlReq.postRequest(key, type, fileItem, HomeFragment.this);
                } else {
                    hideProgress();
                    ToastUtils.showSingleToast(getActivity(), "分享失败");
                }
            }
        }, uploadOptions);
    }

    /**
     * Playback stops when the host pauses, through the same release path used elsewhere.
     */
    public void onActivityPause() {
        releaseInlinePlayer();
    }

    /**
     * Acts only while the player is playing, so a paused player is left alone. It clears isPlay
     * and redraws every row, so bind resets each row's icon.
     */
    private void releaseInlinePlayer() {
        if (mWlMedia != null && mWlMedia.isPlaying()) {
            mWlMedia.release();
            isPlay = false;
            fileAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a fresh player for the row, set for 48 kHz, SoundTouch and audio only, and points it
     * at the file. Nothing plays until start() calls prepared(). The old instance is not released
     * here, because the stop branch does that first.
     */
    public void initAudioPlayer(FileItem fileItem, SqFileItemBinding fileItemNewBinding, long duration) {
        mWlMedia = new WlMedia();
        mWlMedia.setSampleRate(WlSampleRate.SAMPLE_RATE_48000);
        mWlMedia.setUseSoundTouch(true);
        mWlMedia.setPlayModel(WlPlayModel.PLAYMODEL_ONLY_AUDIO);
        mWlMedia.setOnMediaInfoListener(new WlOnMediaInfoListener() {
            @Override
            public void onPrepared() {
                // Starts playback, then seeks to currentPlayTime converted to seconds, so a
                // resumed start begins where it was asked to.
                mWlMedia.start();
                mWlMedia.seek(currentPlayTime / 1000f);


            }

            @Override
            public void onLoad(boolean load) {

            }

            @Override
            public void onPause(boolean pause) {

            }

            @Override
            public void onTimeInfo(double currentTime, double totalTime) {
                // currentTime arrives in seconds and is turned into milliseconds for the label and
                // the bar.
                int audioPlayTime = (int) (currentTime * 1000);
                fileItemNewBinding.tvPlayTime.setText(TimeTool.formatDurationMillionSecond(audioPlayTime));

                if (duration > 0) {
                    // Maps elapsed milliseconds onto the 0..maxProcess bar: 30000 ms played of
                    // 120000 ms gives 30000 * 100 / 120000 = 25. The duration check avoids
                    // division by zero for files whose length could not be read.
                    int process = (int) (audioPlayTime * maxProcess / duration);
                    fileItemNewBinding.seekBar.setProgress(process);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onSeekFinish() {

            }

            @Override
            public void onLoopPlay(int playCount) {

            }

            @Override
            public void onComplete(WlComplete currentComplete, String moduleName) {
                fileItemNewBinding.operationIcon.setImageResource(R.mipmap.home_item_onstop);
                fileItemNewBinding.layoutPlay.setVisibility(View.GONE);
                fileItemNewBinding.layoutLabels.setVisibility(View.VISIBLE);
                isPlay = false;
                mWlMedia.release();
            }

            @Override
            public byte[] readBuffer(int length) {
                return new byte[0];
            }

            @Override
            public byte[] decryptBuffer(byte[] buffer) {
                return new byte[0];
            }
        });

        // Smooth time reporting, a time-based buffer and the file source are set after the
        // listener is attached.
        mWlMedia.setSmoothTime(true);
        mWlMedia.setBufferSize(WlBufferType.BUFFER_TIME, 1.0);
        mWlMedia.setSource(fileItem.getMp3FilePath());
    }

    /**
     * Needs a player to exist; it is not null-guarded.
     */
    public boolean isPlaying() {
        return mWlMedia.isPlaying();
    }

    public boolean isPause() {
        return mWlMedia.isPause();
    }

    public void prepared() {
        if (mWlMedia != null) {
            mWlMedia.prepared();
        }
    }

    /**
     * A true play flag skips the seek; otherwise the player jumps to the given position in
     * seconds.
     */
    public void playerSeek(double seconds, boolean play) {
        if (play) {
            return;
        }
        mWlMedia.seek(seconds);
    }

    /**
     * Records the start position. A player that is not playing is prepared, and onPrepared starts
     * it and seeks. A paused player is resumed. A playing one is left as it is.
     */
    public void start(int processTime) {
        currentPlayTime = processTime;
        if (!mWlMedia.isPlaying()) {
            mWlMedia.prepared();
        } else if (mWlMedia.isPause()) {
            mWlMedia.resume();
        }
    }

    public void pause() {
        mWlMedia.pause();
    }

    /**
     * Stops before releasing; the caller must have a player in place.
     */
    public void release() {
        mWlMedia.stop();
        mWlMedia.release();
    }

    /**
     * Null-guarded, so it is harmless before any row has played.
     */
    public void setSpeed(float speed) {
        if (mWlMedia != null) {
            mWlMedia.setSpeed(speed);
        }
    }
}
