/*
 * Hosts the tool list, whose taps arrive from ToolFragmentModel through the ToolFragmentCommands
 * methods. Four of the tools (video to text, video to audio, voice to other and voice cut) first
 * request storage read and write permission through a PermissionOperate helper, which calls back
 * into the matching onPermissionGrant method here. Those callbacks recheck the grant with
 * PermissionUtil and then either open the video picker, open AudioToolActivity, or offer the
 * settings dialog after a never-ask-again denial. The picker result comes back through
 * onActivityResult to the view model for conversion, and importSuccess then closes the progress
 * dialog and opens the stored item. A local broadcast swaps the VIP banner image.
 */
package com.sq.tool.record.ui.fragment.tool;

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

import com.sq.tool.record.R;
import com.sq.tool.record.app.ProfileApp;
import com.sq.tool.record.base.BaseFragment;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.databinding.FragmentToolOtherBinding;
import com.sq.tool.record.network.req.datareport.DataReportReq;
import com.sq.tool.record.permission.PermissionUtil;
import com.sq.tool.record.ui.activity.FileItemDetailActivity;
import com.sq.tool.record.ui.activity.takevip.TakeVipActivity;
import com.sq.tool.record.ui.activity.txt2voice.TxtToVoiceActivity;
import com.sq.tool.record.ui.activity.voicetool.AudioToolActivity;
import com.sq.tool.record.ui.dialog.PermissionDescribeDialog;
import com.sq.tool.record.ui.util.ActivityUtil;
import com.sq.tool.record.ui.util.PermissionGrantCallToOther;
import com.sq.tool.record.ui.util.PermissionGrantCallVideoToAudio;
import com.sq.tool.record.ui.util.PermissionGrantCallVideoback;
import com.sq.tool.record.ui.util.PermissionGrantCut;
import com.sq.tool.record.ui.util.PermissionOperateCut;
import com.sq.tool.record.ui.util.PermissionOperateToOther;
import com.sq.tool.record.ui.util.PermissionOperateVideoToAudio;
import com.sq.tool.record.ui.util.PermissionOperateVideoToText;

public class ToolFragment extends BaseFragment<FragmentToolOtherBinding, ToolFragmentModel> implements ToolFragmentCommands , PermissionGrantCallVideoback, PermissionGrantCallVideoToAudio, PermissionGrantCallToOther, PermissionGrantCut {

    /**
     * A second ToolFragmentModel, created on demand by videoText and videoAudio only to launch the
     * picker. It is separate from getViewModel(), which receives the picker result.
     * onActivityResult forwards a result only while this field is non-null.
     */
    private ToolFragmentModel toolFragmentModel;
    /**
     * Both storage permissions used by all four permission-gated tools. The same array goes to the
     * request and to the later grant check, so the two stay in step.
     */
    private String[] PERMISSION_REALTIME_AUDIO_TRANSCRIBER = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * The arguments bundle is empty but set, so getArguments() returns a Bundle rather than null.
     */
    public static ToolFragment newInstance() {
        Bundle args = new Bundle();
        ToolFragment fragment = new ToolFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tool_other;
    }

    @Override
    public void init() {
        // Before the layout is bound, the view model receives this fragment as its command target
        // and the fragment's handler, which it uses to deliver import results.
        getViewModel().setToolFragmentCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());

        // Registered here and removed in onDestroy. The action string must match the broadcast
        // that is sent, or the banner never refreshes.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, new IntentFilter("UPDATE_MINE_FRAGMENT_USER_MSG"));
        // Runs after a converted file has been stored. It closes the dialog opened by startImport
        // and opens the new item. Passing this fragment as the lifecycle owner stops delivery once
        // the fragment is destroyed.
        getViewModel().importSuccess.observe(this, new Observer<FileItem>() {
            @Override
            public void onChanged(FileItem fileItem) {
                hideProgress();
                FileItemDetailActivity.start(getActivity(), fileItem, true);
            }
        });

        getViewModel().importFailed.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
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
     * Picks one of two banner images from the current VIP flag. In this class it runs only from
     * refreshReceiver, so the image changes only when that broadcast arrives.
     */
    private void updateUserMsg(){
        ProfileApp.getInstance().isVip();
        if (ProfileApp.getInstance().isVip()){
            binding().vipIv.setImageResource(R.mipmap.is_vip_recharge);
        }else {
            binding().vipIv.setImageResource(R.mipmap.mine_big_banner_button);
        }
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    @Override
    public void videoToText() {
        DataReportReq dataReportReq = new DataReportReq();
        // Only asks for permission here. The picker opens later, from onPermissionGrantVideo, once
        // the grant check passes.
        PermissionOperateVideoToText.getInstance().requestPermission(getActivity(),this,PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }

    /**
     * Launches the picker with request code 10112, which onActivityResult maps back to the mark
     * videoToText.
     */
    private void videoText() {
        if (toolFragmentModel == null){
            toolFragmentModel = new ToolFragmentModel();
        }

        toolFragmentModel.selectVideoToText(ToolFragment.this);
    }


    @Override
    public void textToVoice() {
        Intent textIntent = new Intent(getActivity(), TxtToVoiceActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if the activity already runs in this task, the activities
        // above it are closed and no duplicate is stacked.
        textIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(textIntent);
    }

    @Override
    public void videoToAudio() {
        DataReportReq dataReportReq = new DataReportReq();
        PermissionOperateVideoToAudio.getInstance().requestPermission(getActivity(),this,PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }

    /**
     * Same as videoText, except the request code is 10111, which onActivityResult maps to
     * videoToAudio.
     */
    private void videoAudio() {
        if (toolFragmentModel == null){
            toolFragmentModel = new ToolFragmentModel();
        }

        toolFragmentModel.selectVideoToAudio(ToolFragment.this);
    }

    @Override
    public void voiceToOther() {
        PermissionOperateToOther.getInstance().requestPermission(getActivity(),this,PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }

    /**
     * Opens AudioToolActivity with isCutAudio set to true. voicecutdata opens the same screen with
     * false, so this extra is all that tells the two entries apart.
     */
    private void voiceToOtherData() {
        DataReportReq dataReportReq = new DataReportReq();
        Intent intent = new Intent(getActivity(), AudioToolActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isCutAudio",true);
        startActivity(intent);
    }

    @Override
    public void voiceTotal() {
        DataReportReq dataReportReq = new DataReportReq();
    }

    @Override
    public void voiceCut() {
        PermissionOperateCut.getInstance().requestPermission(getActivity(),this,PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }

    private void voicecutdata() {
        DataReportReq dataReportReq = new DataReportReq();
        Intent intent = new Intent(getActivity(), AudioToolActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isCutAudio",false);
        startActivity(intent);
    }

    @Override
    public void voiceCutDelete() {
        DataReportReq dataReportReq = new DataReportReq();
    }

    @Override
    public void startImport() {
        // The dialog stays up until stopShow or the importSuccess observer hides it.
        showProgressDialog("视频导入中");
    }

    @Override
    public void stopShow() {
        hideProgress();
    }

    @Override
    public void openVip() {
        DataReportReq dataReportReq = new DataReportReq();
        Intent textIntent = new Intent(getActivity(), TakeVipActivity.class);
        textIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(textIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 请求码与 ToolFragmentModel 中选择视频时使用的一致
        switch (requestCode){
            // Trace: after videoAudio, the picker returns with 10111 and toolFragmentModel is
            // non-null from that call, so the data goes to getViewModel() with the mark
            // videoToAudio. Any other request code is ignored.
            case 10111:
                if (toolFragmentModel != null){
                    getViewModel().onActivityResult(getActivity(),data,"videoToAudio");
                }
                break;
            case 10112:
                if (toolFragmentModel != null){
                    getViewModel().onActivityResult(getActivity(),data,"videoToText");
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so the receiver stops updating the binding once the
        // fragment is destroyed.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onPermissionGrantVideo(boolean isGranted) {
        FragmentActivity activity = getActivity();
        // The grant callback can arrive after the activity has gone. This check keeps the picker
        // or dialog from opening on an activity that is no longer running.
        if (ActivityUtil.isActivityRunning(activity)) {
            // isGranted is not read. PermissionUtil rechecks the same array and reports either all
            // granted or a denial with never-ask-again. A plain denial without that flag does
            // nothing.
            PermissionUtil.getNecessaryPermissionsGrantResult(activity, (requestCode, allPermissionGranted, neverAskAgain) -> {
                if (allPermissionGranted) {
                    videoText();
                } else if (neverAskAgain) {
                    showSetPermissionDialog();
                }
            }, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
        }
    }
    /**
     * Created once and reused by every permission-gated tool, so repeated denials reconfigure the
     * same dialog instead of building new ones.
     */
    private PermissionDescribeDialog mPermissionDescribeDialog;
    private void showSetPermissionDialog() {
        if (mPermissionDescribeDialog == null) {
            mPermissionDescribeDialog = new PermissionDescribeDialog(getActivity());
        }
        mPermissionDescribeDialog.setIsVisible("2");
        // Two-button form: the right button opens the permission settings screen, and the cancel
        // callback does nothing here.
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
                })
                .show();
    }

    /**
     * Same flow as onPermissionGrantVideo, but a full grant leads to videoAudio and the 10111
     * picker.
     */
    @Override
    public void onPermissionGrantVideoToAudio(boolean isGranted) {
        FragmentActivity activity = getActivity();
        if (ActivityUtil.isActivityRunning(activity)) {
            PermissionUtil.getNecessaryPermissionsGrantResult(activity, (requestCode, allPermissionGranted, neverAskAgain) -> {
                if (allPermissionGranted) {
                    videoAudio();
                } else if (neverAskAgain) {
                    showSetPermissionDialog();
                }
            }, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
        }
    }

    /**
     * Same grant check, but success opens AudioToolActivity through voiceToOtherData, with no
     * picker and no view-model round trip.
     */
    @Override
    public void onPermissionGrantToOther(boolean isGranted) {
        FragmentActivity activity = getActivity();
        if (ActivityUtil.isActivityRunning(activity)) {
            PermissionUtil.getNecessaryPermissionsGrantResult(activity, (requestCode, allPermissionGranted, neverAskAgain) -> {
                if (allPermissionGranted) {
                    voiceToOtherData();
                } else if (neverAskAgain) {
                    showSetPermissionDialog();
                }
            }, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
        }
    }

    /**
     * Same grant check, ending in voicecutdata, which opens AudioToolActivity with isCutAudio set
     * to false.
     */
    @Override
    public void onPermissionGrantCut(boolean isGranted) {
        FragmentActivity activity = getActivity();
        if (ActivityUtil.isActivityRunning(activity)) {
            PermissionUtil.getNecessaryPermissionsGrantResult(activity, (requestCode, allPermissionGranted, neverAskAgain) -> {
                if (allPermissionGranted) {
                    voicecutdata();
                } else if (neverAskAgain) {
                    showSetPermissionDialog();
                }
            }, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
        }
    }
}
