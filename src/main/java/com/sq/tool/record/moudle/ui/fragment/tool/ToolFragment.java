/*
 * Hosts the tool screen. The bound ToolFragmentModel forwards each tool tap back here through
 * ToolFragmentCommands. The fragment then either opens that tool's activity directly or first asks
 * for the two storage permissions, passing itself as the callback object. The grant callbacks
 * re-query the permission state. When every permission is granted they run the matching private
 * step; when one is denied for good they offer the settings dialog. For the two video tools that
 * step opens a picker, whose result comes back through onActivityResult to the view model, which
 * reports through importSuccess and importFailed, observed here. A local broadcast keeps the VIP
 * image in step with the membership state.
 */
package com.sq.tool.record.moudle.ui.fragment.tool;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.idst.nui.CommonUtils;
import com.sq.tool.record.R;
import com.sq.tool.record.configs.profiles.ProfileInitApp;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.databinding.FragmentToolOtherBinding;
import com.sq.tool.record.moudle.base.BaseFragment;
import com.sq.tool.record.moudle.tool.FileUtils;
import com.sq.tool.record.moudle.ui.activity.FileDetailActivity;
import com.sq.tool.record.moudle.ui.activity.takevip.PayVipActivity;
import com.sq.tool.record.moudle.ui.activity.txt2voice.TxtToVoiceActivity;
import com.sq.tool.record.moudle.ui.activity.voicetool.MoreToolActivity;
import com.sq.tool.record.moudle.ui.dialog.PermissionDescribeDialog;
import com.sq.tool.record.moudle.ui.share.NetStatusUtil;
import com.sq.tool.record.moudle.ui.toast.ToastUtils;
import com.sq.tool.record.moudle.ui.util.ActivityUtil;
import com.sq.tool.record.moudle.ui.util.PermissionGrantCallToOther;
import com.sq.tool.record.moudle.ui.util.PermissionGrantCallVideoToAudio;
import com.sq.tool.record.moudle.ui.util.PermissionGrantCallVideoback;
import com.sq.tool.record.moudle.ui.util.PermissionGrantCut;
import com.sq.tool.record.moudle.ui.util.PermissionOperateCut;
import com.sq.tool.record.moudle.ui.util.PermissionOperateToOther;
import com.sq.tool.record.moudle.ui.util.PermissionOperateVideoToAudio;
import com.sq.tool.record.moudle.ui.util.PermissionOperateVideoToText;
import com.sq.tool.record.network.req.RequestId;
import com.sq.tool.record.permission.PermissionUtil;

/**
 * Implements one grant-callback interface per permission-gated tool, so every permission request
 * can hand over this same object.
 */
public class ToolFragment extends BaseFragment<FragmentToolOtherBinding, ToolFragmentModel> implements ToolFragmentCommands,
        PermissionGrantCallVideoback, PermissionGrantCallVideoToAudio, PermissionGrantCallToOther, PermissionGrantCut {

    /**
     * Separate from getViewModel(). It is created lazily by videoText or videoAudio and only
     * launches the picker, and onActivityResult forwards a result only while it is non-null. It
     * never receives the commands or handler setters.
     */
    private ToolFragmentModel toolFragmentModel;
    /**
     * Built on first need and then reused, so repeated permanent denials show the same dialog
     * instance with a fresh callback each time.
     */
    private PermissionDescribeDialog mPermissionDescribeDialog;
    /**
     * The two storage permissions that all four gated tools request and all four grant callbacks
     * re-check.
     */
    private String[] PERMISSION_REALTIME_AUDIO_TRANSCRIBER = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tool_other;
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    /**
     * The arguments are an empty Bundle.
     */
    public static ToolFragment newInstance() {
        Bundle args = new Bundle();
        ToolFragment fragment = new ToolFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init() {
        // If copying the asset data fails, setup stops here. The view model gets no commands or
        // handler, the layout gets no model, no receiver is registered and neither LiveData is
        // observed.
        if (!CommonUtils.copyAssetsData(getActivity())) {
            return;
        }
        getViewModel().setToolFragmentCommands(this);
        // The model posts only Runnables to this handler, for its success work, so
        // safeHandleMessage has nothing to process.
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
        // Registered here and unregistered in onDestroy; each UPDATE_MINE_FRAGMENT_USER_MSG
        // broadcast refreshes the VIP image.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, new IntentFilter("UPDATE_MINE_FRAGMENT_USER_MSG"));
        // Observed with the fragment as lifecycle owner, and postValue delivers on the main
        // thread. This observer closes the progress dialog opened by startImport, then opens the
        // detail screen for the stored record.
        getViewModel().importSuccess.observe(this, new Observer<FileItem>() {
            @Override
            public void onChanged(FileItem fileItem) {
                hideProgress();
                FileDetailActivity.start(getActivity(), fileItem, true);
            }
        });
        // The Integer value (the model posts 0) is not read; every failure just closes the
        // progress dialog and shows the extraction error toast.
        getViewModel().importFailed.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                hideProgress();
                ToastUtils.showSingleToast(getActivity(), R.string.video_error_extract_fail);
            }
        });
    }


    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUserMsg();
        }
    };


    /**
     * Called only from refreshReceiver, so the image changes only when that broadcast arrives.
     * Members get is_vip_recharge and everyone else gets mine_big_banner_button.
     */
    private void updateUserMsg() {
        boolean vip = ProfileInitApp.getInstance().isVip();
        if (ProfileInitApp.getInstance().isVip()) {
            binding().vipIv.setImageResource(R.mipmap.is_vip_recharge);
        } else {
            binding().vipIv.setImageResource(R.mipmap.mine_big_banner_button);
        }
    }

    @Override
    public void videoToText() {
        // Only starts the permission request. The picker opens later through
        // onPermissionGrantVideo, which calls videoText once both permissions are held.
        PermissionOperateVideoToText.getInstance().requestPermission(getActivity(), ToolFragment.this, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }

    /**
     * Runs only after both storage permissions are granted. The root directory is created before
     * the picker opens, and the picker result comes back with request code VIDEO_TO_TEXT_REQUEST.
     */
    private void videoText() {
        FileUtils.createRootDir(getActivity());
        // Created on first use and kept, so later picks reuse it and onActivityResult finds it
        // non-null.
        if (toolFragmentModel == null) {
            toolFragmentModel = new ToolFragmentModel();
        }
        toolFragmentModel.selectVideoToText(this);
    }

    @Override
    public void voiceTotal() {
    }

    @Override
    public void textToVoice() {
        // Needs no storage permission here, unlike the four gated tools, and opens the activity
        // directly.
        Intent intent = new Intent(getActivity(), TxtToVoiceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    @Override
    public void videoToAudio() {
        // The matching grant handler is onPermissionGrantVideoToAudio, which calls videoAudio when
        // both permissions are held.
        PermissionOperateVideoToAudio.getInstance().requestPermission(getActivity(), ToolFragment.this, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }

    /**
     * Same flow as videoText, but the picker result comes back with request code VIDEO_TO_AUDIO_REQUEST.
     */
    private void videoAudio() {
        FileUtils.createRootDir(getActivity());
        if (toolFragmentModel == null) {
            toolFragmentModel = new ToolFragmentModel();
        }
        toolFragmentModel.selectVideoToAudio(this);
    }

    @Override
    public void voiceToOther() {
        // Gated the same way; after a full grant, onPermissionGrantToOther opens MoreToolActivity
        // through voiceToOtherData.
        PermissionOperateToOther.getInstance().requestPermission(getActivity(), ToolFragment.this, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }


    private void voiceToOtherData() {
        Intent intent = new Intent(getActivity(), MoreToolActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // MoreToolActivity serves two tools, told apart by this extra: true from here, false from
        // voicecutdata.
        intent.putExtra("isCutAudio", true);
        startActivity(intent);
    }

    @Override
    public void voiceCut() {
        // Gated like the others; a full grant leads through onPermissionGrantCut to voicecutdata.
        PermissionOperateCut.getInstance().requestPermission(getActivity(), ToolFragment.this, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }


    private void voicecutdata() {
        Intent intent = new Intent(getActivity(), MoreToolActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isCutAudio", false);
        startActivity(intent);
    }

    @Override
    public void voiceCutDelete() {
    }

    @Override
    public void startImport() {
        // The model calls this before it looks at the picker result. stopShow or one of the two
        // LiveData observers in init closes the dialog again.
        showProgressDialog("视频导入中");
    }


    @Override
    public void stopShow() {
        hideProgress();
    }

    @Override
    public void openVip() {
        // With no network the VIP page is not opened; only a toast is shown.
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        Intent intent = new Intent(getActivity(), PayVipActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * 活动返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request codes must match the forResult values in ToolFragmentModel: VIDEO_TO_AUDIO_REQUEST is video
        // to audio and VIDEO_TO_TEXT_REQUEST is video to text. The result is handled only when videoAudio or
        // videoText created toolFragmentModel in this fragment instance, so a result that arrives
        // after the fragment is recreated is dropped.
        switch (requestCode) {
            case RequestId.VIDEO_TO_AUDIO_REQUEST:
                //音频
                if (toolFragmentModel != null) {
                    // Both request codes run the same audio extraction and differ only in the
                    // mark. The model compares this string exactly: videoToAudio saves the record
                    // as VIDEO_TO_AUDIO, videoToText as VIDEO_TO_TEXT.
                    getViewModel().onActivityResult(getActivity(), data, "videoToAudio");
                }
                break;
            case RequestId.VIDEO_TO_TEXT_REQUEST:

                //视频转文字
                if (toolFragmentModel != null) {
                    getViewModel().onActivityResult(getActivity(), data, "videoToText");
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init so the receiver does not outlive the fragment.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
    }


    /**
     * 视频转文字
     *
     * @param grantResult
     */
    @Override
    public void onPermissionGrantVideo(boolean grantResult) {
        // Permission replies may arrive after the activity is gone, so the re-check only runs
        // while it is still running. If a permission is denied for good, the settings dialog is
        // shown; any other outcome does nothing.
        FragmentActivity activity = getActivity();
        if (ActivityUtil.isActivityRunning(activity)) {
            PermissionUtil.getNecessaryPermissionsGrantResult(activity, (requestCode, isPermissionAllGranted, hasAlwaysDeniedPermission) -> {
                // The grantResult argument is not read; only the freshly queried state decides
                // whether videoText runs.
                if (isPermissionAllGranted) {
                    //权限全允许
                    videoText();
                } else if (hasAlwaysDeniedPermission) {
                    //有权限被拒绝且不再提示
                    showSetPermissionDialog();
                }
            }, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
        }
    }

    private void showSetPermissionDialog() {
        // Created once per fragment; later calls reuse it and only reset its texts and callback.
        if (mPermissionDescribeDialog == null) {
            mPermissionDescribeDialog = new PermissionDescribeDialog(getActivity());
        }
        mPermissionDescribeDialog.setIsVisible("2");
        mPermissionDescribeDialog
                .setSingleBtn(false)
                .setRightBtnText(getString(R.string.dialog_to_set))
                .setCallback(new PermissionDescribeDialog.PermissionDescribeDialogCallback() {
                    @Override
                    public void onPermissionDescribeDialogOk() {
                        // Opens the system permission settings screen for this app. Cancel does
                        // nothing.
                        PermissionUtil.startPermissionSettingActivity(getActivity());
                    }

                    @Override
                    public void onPermissionDescribeDialogCancel() {

                    }
                }).show();
    }

    /**
     * 视频转音频
     *
     * @param grantResult
     */
    @Override
    public void onPermissionGrantVideoToAudio(boolean grantResult) {
        // Same sequence as onPermissionGrantVideo. When both storage permissions are held it runs
        // videoAudio, which opens the picker with the video-to-audio request code.
        FragmentActivity activity = getActivity();
        if (ActivityUtil.isActivityRunning(activity)) {
            PermissionUtil.getNecessaryPermissionsGrantResult(activity, (requestCode, isPermissionAllGranted, hasAlwaysDeniedPermission) -> {
                if (isPermissionAllGranted) {
                    //权限全允许
                    videoAudio();
                } else if (hasAlwaysDeniedPermission) {
                    //有权限被拒绝且不再提示
                    showSetPermissionDialog();
                }
            }, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
        }
    }

    /**
     * 音频格式转换
     *
     * @param grantResult
     */
    @Override
    public void onPermissionGrantToOther(boolean grantResult) {
        // When all permissions are held this opens MoreToolActivity with isCutAudio true. A
        // permanent denial shows the settings dialog, and any other outcome does nothing.
        FragmentActivity activity = getActivity();
        if (ActivityUtil.isActivityRunning(activity)) {
            PermissionUtil.getNecessaryPermissionsGrantResult(activity, (requestCode, isPermissionAllGranted, hasAlwaysDeniedPermission) -> {
                if (isPermissionAllGranted) {
                    //权限全允许
                    voiceToOtherData();
                } else if (hasAlwaysDeniedPermission) {
                    //有权限被拒绝且不再提示
                    showSetPermissionDialog();
                }
            }, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
        }
    }

    /**
     * 音频裁剪
     *
     * @param grantResult
     */
    @Override
    public void onPermissionGrantCut(boolean grantResult) {
        // Mirrors onPermissionGrantToOther but reaches voicecutdata, so MoreToolActivity receives
        // isCutAudio false.
        FragmentActivity activity = getActivity();
        if (ActivityUtil.isActivityRunning(activity)) {
            PermissionUtil.getNecessaryPermissionsGrantResult(activity, (requestCode, isPermissionAllGranted, hasAlwaysDeniedPermission) -> {
                if (isPermissionAllGranted) {
                    //权限全允许
                    voicecutdata();
                } else if (hasAlwaysDeniedPermission) {
                    //有权限被拒绝且不再提示
                    showSetPermissionDialog();
                }
            }, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
        }
    }
}
