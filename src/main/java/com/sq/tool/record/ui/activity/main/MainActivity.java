/*
 * Hosts the app's main screen: a four-page pager (home, files, tools, mine) switched by a bottom
 * bar, plus handling for files shared into the app and for several background requests. At
 * start-up, initData wires the view model, attaches LiveData observers, builds the pages, and
 * fires coupon and version-check requests. Their callbacks drive dialogs: a timed coupon offer,
 * and optional or forced update prompts that lead to a storage-permission request. Shared or
 * imported files go through ChatImport to the view model, which reports back via startImport and
 * the importSuccess observer so the home and file pages can refresh their lists. A local broadcast
 * triggers one-key login, and the heartbeat callback logs the user out.
 */
package com.sq.tool.record.ui.activity.main;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.sq.tool.record.R;
import com.sq.tool.record.base.BaseActivity;
import com.sq.tool.record.base.adapter.FragmentAdapter;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.data.sp.Profile;
import com.sq.tool.record.data.sp.UserManage;
import com.sq.tool.record.databinding.ActivityMainBinding;
import com.sq.tool.record.network.req.HeartbeatReq;
import com.sq.tool.record.network.req.activevip.GetCouponsOkReq;
import com.sq.tool.record.network.req.activevip.GetCouponsReq;
import com.sq.tool.record.network.req.activiesoft.ActiveSoftReq;
import com.sq.tool.record.network.req.alilogin.callback.OneKeyUICallback;
import com.sq.tool.record.network.req.alilogin.config.EnAliAuthType;
import com.sq.tool.record.network.req.alilogin.manager.LoginModel;
import com.sq.tool.record.network.req.data.AliToken;
import com.sq.tool.record.network.req.data.CouponsResult;
import com.sq.tool.record.network.req.data.UpdateVersionResult;
import com.sq.tool.record.network.req.datareport.DataReportReq;
import com.sq.tool.record.network.req.smslogin.DefaultResultBean;
import com.sq.tool.record.network.req.update.NoUpdateManager;
import com.sq.tool.record.network.req.update.UpdateManager;
import com.sq.tool.record.network.req.update.UpdateVersionReq;
import com.sq.tool.record.network.tool.ListUtils;
import com.sq.tool.record.permission.PermissionMgr;
import com.sq.tool.record.permission.PermissionUtil;
import com.sq.tool.record.tool.BroadcastMessageMgr;
import com.sq.tool.record.tool.FileUtils;
import com.sq.tool.record.tool.ShareFileUtil;
import com.sq.tool.record.ui.WindowUtil;
import com.sq.tool.record.ui.activity.FileItemDetailActivity;
import com.sq.tool.record.ui.fragment.file.FileFragment;
import com.sq.tool.record.ui.fragment.home.HomeFragment;
import com.sq.tool.record.ui.fragment.mine.MineFragment;
import com.sq.tool.record.ui.fragment.tool.ToolFragment;
import com.sq.tool.record.ui.toast.ToastUtils;
import com.sq.tool.record.ui.util.DialogUtil;
import com.sq.tool.record.ui.util.PermissionGrantCallback;
import com.sq.tool.record.ui.util.PermissionOperateManager;
import com.sq.tool.record.ui.util.UploadLimitConfig;

import java.io.File;
import java.util.ArrayList;

import permissions.dispatcher.PermissionUtils;

/**
 * Implements a callback interface for each request or dialog it starts, so every network result
 * and permission answer comes back to this one activity.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding, MainActivityViewModel> implements MainActivityCommands, HeartbeatReq.GetHeartBeatCallback, OneKeyUICallback, GetCouponsReq.GetCouponsCallback, GetCouponsOkReq.GetCouponsOkCallback, UpdateVersionReq.UpdateVersionCallback, PermissionGrantCallback, UpdateManager.AgreeCallBackOther {

    /**
     * Kept as fields so refreshList, notifyCurFragmentChange and onPause can reach the pages
     * directly; each use is null-checked.
     */
    private HomeFragment homeFragment;
    private FileFragment fileFragment;
    private ToolFragment toolFragment;
    private MineFragment mineFragment;


    /**
     * Page ids 1 to 4 match pager items 0 to 3 in the order changeHome, changeFile, changeTool and
     * changeMine set them; NULL means no page has been chosen yet.
     */
    public @interface EnMainFragment {
        int NULL = 0;
        int FRAGMENT_1 = 1;
        int FRAGMENT_2 = 2;
        int FRAGMENT_3 = 3;
        int FRAGMENT_4 = 4;
    }


    private FragmentAdapter<Fragment> mViewPagerAdapter;
    private ArrayList<Fragment> fragments;
    /**
     * Holds only the external-storage write permission; both the update download path
     * (AgreeDownOther) and its result check (onPermissionGrant) use it.
     */
    private String[] PERMISSION_REALTIME_AUDIO_TRANSCRIBER = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Set only for a forced update, so onPermissionGrant can tell whether a forced-update dialog
     * is open.
     */
    private UpdateManager updateManager;

    /**
     * Plain launcher with no extras, so onNewIntent and receiveShareIntent see no action or share
     * data from it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Start-up order matters: the view model gets this activity and its handler before any work is
     * asked of it, and the pages must exist before the pager adapter is built.
     */
    @Override
    public void initData() {

        WindowUtil.setWindowKeepScreenOn(getWindow());
        // Kept so the launch intent can be checked for shared-file data the same way onNewIntent
        // checks later intents.
        mReceiveIntent = getIntent();

        // Must exist before the refresh receiver is registered, since that receiver calls
        // gotoLoginActivity.
        loginModel = new LoginModel(this);

        // The view model reaches back through MainActivityCommands, for example startImport to
        // show the progress dialog.
        getViewModel().setMainChangeInterface(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
        // A file shared to the app at launch is imported right away; later shares arrive through
        // onNewIntent.
        receiveShareIntent(mReceiveIntent);


        ((MainActivityViewModel) getViewModel()).aliToken.observe(this, new Observer<AliToken>() {
            @Override
            public void onChanged(AliToken aliToken) {
                // Each new token from the view model is stored in Profile along with its timing
                // data.
                setTokenConfig(aliToken);
            }
        });
        ((MainActivityViewModel) getViewModel()).importSuccess.observe(this, new Observer<FileItem>() {
            @Override
            public void onChanged(FileItem fileItem) {
                // Ends the progress dialog opened by startImport, whether or not an item came
                // back.
                hideProgress();
                // A null item means nothing was added, so the lists are not reloaded.
                if (null != fileItem) {
                    refreshList();
                }
            }
        });
        ((MainActivityViewModel) getViewModel()).importFailed.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {

            }
        });

        // Asks the view model for the token; the result arrives through the aliToken observer
        // above.
        getViewModel().tokenConfig(getActivity());
        ((ActivityMainBinding) binding()).tvNav1.setSelected(true);
        ((ActivityMainBinding) binding()).imgNav1.setSelected(true);
        ((ActivityMainBinding) binding()).mPager.setCurrentItem(0);
        // Builds the page list that setFragment hands to the adapter, so it has to run first.
        initFragmentList();
        setFragment();
        // Created lazily and reused by later calls.
        if (null == getCouponsReq) {
            getCouponsReq = new GetCouponsReq();
        }
        // The answer comes back to onCouponsReqComplete or onCouponsReqFail.
        getCouponsReq.postRequest("1", this);

        if (null == updateVersionReq) {
            updateVersionReq = new UpdateVersionReq();
        }
        // The answer comes back to onUpdateVersionComplete or onUpdateVesonFail.
        updateVersionReq.postRequest(this, this);

        // Paired with the unregister in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter("UPDATE_INTENT_FASTLOGIN"));

    }

    /**
     * Stores the token id, the server request time and the token lifetime, plus the gap between
     * server and device clocks.
     */
    private void setTokenConfig(AliToken aliToken) {
        LogUtils.e("setTokenConfig " + aliToken.toString());
        Profile.get(getActivity()).putAliToken(aliToken.getId());
        Profile.get(getActivity()).putBaseTime(aliToken.getRequest_time());
        Profile.get(getActivity()).putTokenDuration(aliToken.getEffective_time());
        // Server time minus device time; for example, a server time of 1 000 500 ms against a
        // device time of 1 000 000 ms stores 500.
        long timeAdjuster = aliToken.getRequest_time() - System.currentTimeMillis();
        Profile.get(getActivity()).putTimeAdjuster(timeAdjuster);
    }

    /**
     * Sends one heartbeat; the answer goes to GetHeartBeatComplete or GetHeartBeatFail.
     */
    private void sendHeart() {
        if (null == heartbeatReq) {
            heartbeatReq = new HeartbeatReq();
        }

        heartbeatReq.postRequest(this);
        LogUtils.e("liming add post requet ");
    }

    /**
     * Only the home and file pages hold file lists, so only they are refreshed.
     */
    private void refreshList() {
        if (null != homeFragment) {
            homeFragment.refreshList();
        }
        if (null != fileFragment) {
            fileFragment.refreshList();
        }
    }

    /**
     * Handles intents delivered to the running activity: shared files, plus "action" extras sent
     * back by the cut, import and text-to-voice flows.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs before the action check, so a share intent with no "action" extra is still
        // imported.
        receiveShareIntent(intent);
        String action = intent.getStringExtra("action");
        if (TextUtils.isEmpty(action)) {
            return;
        }

        // Cut and import results both reload the lists and then open the item's detail page with
        // transcription turned on.
        if (action.equals("cut_success") || action.equals("import_success")) {
            FileItem fileItem = (FileItem) intent.getSerializableExtra("file_item");
            // Defaults to false when the sender did not set it, and is passed on unchanged to the
            // detail page.
            boolean is_home_or_file_import = intent.getBooleanExtra("home_or_file_import", false);
            if (null != fileItem) {
                refreshList();
                Intent intentDetail = new Intent(this.getActivity(), FileItemDetailActivity.class);
                intentDetail.putExtra("file_item", fileItem);
                intentDetail.putExtra("auto_file_transcriber", true);
                intentDetail.putExtra("home_or_file_import", is_home_or_file_import);
                // Clears any activities above an existing detail activity instead of stacking
                // another copy.
                intentDetail.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentDetail);
            }
        } else if (action.equals("txt_to_voice_success")) {
            // Same as the branch above, except that no home-or-file import flag is passed to the
            // detail page.
            FileItem fileItem = (FileItem) intent.getSerializableExtra("file_item");
            if (null != fileItem) {
                refreshList();
                Intent intentDetail = new Intent(this.getActivity(), FileItemDetailActivity.class);
                intentDetail.putExtra("file_item", fileItem);
                intentDetail.putExtra("auto_file_transcriber", true);
                intentDetail.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentDetail);
            }
        }
    }

    /**
     * Imports a file received through ACTION_VIEW or ACTION_SEND; both the action and a non-null
     * MIME type must be present.
     */
    private void receiveShareIntent(Intent intent) {
        String action = intent.getAction();
        String type = intent.getType(); //判断Intent是否是分享得到的
        if (type != null && (Intent.ACTION_VIEW.equals(action) || Intent.ACTION_SEND.equals(action))) {
            Uri imageUri = null;
            // The intent's data URI is used first, and EXTRA_STREAM only when there is no data
            // URI.
            Uri imageUri1 = intent.getData();
            if(imageUri1 == null){
                imageUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
            }else{
                imageUri = imageUri1;
            }
            // Turns the content URI into a file path that ChatImport can check and copy.
            String strUri = ShareFileUtil.getFileFromUri(getActivity(),imageUri);
            ChatImport(strUri);
        }
    }
    /**
     * Checks the import limit, then hands the source path, a target path and a display name to the
     * view model.
     */
    private void ChatImport(String strFilePath) {
            // On failure the user sees the limit tip and nothing is imported.
            if (!UploadLimitConfig.isImportLimitCheckPass(strFilePath)) {
                DialogUtil.showTipsDialog(MainActivity.this, this.getString(R.string.ada_import_limit_tips), "确定");
                return;
            }
            File f = new File(strFilePath);
            // The name stays the same with its extension swapped to .mp3, so "talk.m4a" becomes
            // "talk.mp3". A name with no dot keeps its whole name and gets ".mp3" appended.
            String mName = (f.getName().lastIndexOf(".") >= 0 ? f.getName().substring(0, f.getName().lastIndexOf(".")) : f.getName()) + ".mp3";
            // The target path under the app's import folder is built from the .mp3 name.
            String mLocalName = FileUtils.getImportFilePath(getActivity(), mName);
            // Progress and the result come back through startImport and the importSuccess
            // observer.
            getViewModel().importFile(strFilePath, mLocalName, mName);
    }

    /**
     * Tells the home and file pages which page id (1 to 4) is now shown.
     */
    private void notifyCurFragmentChange(int mPage) {
        if (null != homeFragment) {
            homeFragment.notifyCurFragmentChange(mPage);
        }

        if (null != fileFragment) {
            fileFragment.notifyCurFragmentChange(mPage);
        }
    }

    /**
     * Builds the pager adapter over the page list and sets the offscreen limit to the page count,
     * so all four pages stay alive when the user switches tabs.
     */
    private void setFragment() {
        mViewPagerAdapter = new FragmentAdapter<>(
                getSupportFragmentManager(),
                fragments);
        ((ActivityMainBinding) binding()).mPager.setOffscreenPageLimit(4);
        ((ActivityMainBinding) binding()).mPager.setOffscreenPageLimit(fragments.size());
        ((ActivityMainBinding) binding()).mPager.setAdapter(mViewPagerAdapter);
        ((ActivityMainBinding) binding()).mPager.setScanScroll(false);
    }

    /**
     * Creates the four pages and adds them in pager order: home 0, file 1, tool 2, mine 3.
     */
    private void initFragmentList() {
        homeFragment = HomeFragment.newInstance();
        fileFragment = FileFragment.newInstance();
        toolFragment = ToolFragment.newInstance();
        mineFragment = MineFragment.newInstance();
        if (fragments == null) {
            fragments = new ArrayList<>();
        }

        // Pages are added only while the list is empty.
        if (ListUtils.isEmpty(fragments)) {
            fragments.add(homeFragment);
            fragments.add(fileFragment);
            fragments.add(toolFragment);
            fragments.add(mineFragment);
        }
    }

    /**
     * Selects the first tab: it selects the first text and icon, clears the other three, records
     * the page id, notifies the pages, and jumps to item 0 without animation.
     */
    @Override
    public void changeHome() {

        // Sends the banner-refresh app message each time the home tab is chosen.
        BroadcastMessageMgr.getMgr(getActivity()).sendAppMessage("UPDATE_BANNER_DATA");
        ((ActivityMainBinding) binding()).tvNav1.setSelected(true);
        ((ActivityMainBinding) binding()).tvNav2.setSelected(false);
        ((ActivityMainBinding) binding()).tvNav3.setSelected(false);
        ((ActivityMainBinding) binding()).tvNav4.setSelected(false);

        ((ActivityMainBinding) binding()).imgNav1.setSelected(true);
        ((ActivityMainBinding) binding()).imgNav2.setSelected(false);
        ((ActivityMainBinding) binding()).imgNav3.setSelected(false);
        ((ActivityMainBinding) binding()).imgNav4.setSelected(false);
        // Page id 1 matches pager item 0; each change method keeps this offset of one.
        mDirectPage = EnMainFragment.FRAGMENT_1;
        notifyCurFragmentChange(EnMainFragment.FRAGMENT_1);
        ((ActivityMainBinding) binding()).mPager.setCurrentItem(0, false);
    }

    /**
     * Same pattern as changeHome, for the second tab (page id 2, pager item 1), without the banner
     * message.
     */
    @Override
    public void changeFile() {

        ((ActivityMainBinding) binding()).tvNav1.setSelected(false);
        ((ActivityMainBinding) binding()).tvNav2.setSelected(true);
        ((ActivityMainBinding) binding()).tvNav3.setSelected(false);
        ((ActivityMainBinding) binding()).tvNav4.setSelected(false);

        ((ActivityMainBinding) binding()).imgNav1.setSelected(false);
        ((ActivityMainBinding) binding()).imgNav2.setSelected(true);
        ((ActivityMainBinding) binding()).imgNav3.setSelected(false);
        ((ActivityMainBinding) binding()).imgNav4.setSelected(false);

        mDirectPage = EnMainFragment.FRAGMENT_2;
        notifyCurFragmentChange(EnMainFragment.FRAGMENT_2);
        ((ActivityMainBinding) binding()).mPager.setCurrentItem(1, false);
    }

    /**
     * Same pattern, for the third tab (page id 3, pager item 2).
     */
    @Override
    public void changeTool() {
        ((ActivityMainBinding) binding()).tvNav1.setSelected(false);
        ((ActivityMainBinding) binding()).tvNav2.setSelected(false);
        ((ActivityMainBinding) binding()).tvNav3.setSelected(true);
        ((ActivityMainBinding) binding()).tvNav4.setSelected(false);

        ((ActivityMainBinding) binding()).imgNav1.setSelected(false);
        ((ActivityMainBinding) binding()).imgNav2.setSelected(false);
        ((ActivityMainBinding) binding()).imgNav3.setSelected(true);
        ((ActivityMainBinding) binding()).imgNav4.setSelected(false);
        mDirectPage = EnMainFragment.FRAGMENT_3;
        notifyCurFragmentChange(EnMainFragment.FRAGMENT_3);
        ((ActivityMainBinding) binding()).mPager.setCurrentItem(2, false);
    }

    /**
     * Same pattern, for the fourth tab (page id 4, pager item 3).
     */
    @Override
    public void changeMine() {
        ((ActivityMainBinding) binding()).tvNav1.setSelected(false);
        ((ActivityMainBinding) binding()).tvNav2.setSelected(false);
        ((ActivityMainBinding) binding()).tvNav3.setSelected(false);
        ((ActivityMainBinding) binding()).tvNav4.setSelected(true);

        ((ActivityMainBinding) binding()).imgNav1.setSelected(false);
        ((ActivityMainBinding) binding()).imgNav2.setSelected(false);
        ((ActivityMainBinding) binding()).imgNav3.setSelected(false);
        ((ActivityMainBinding) binding()).imgNav4.setSelected(true);
        mDirectPage = EnMainFragment.FRAGMENT_4;
        notifyCurFragmentChange(EnMainFragment.FRAGMENT_4);
        ((ActivityMainBinding) binding()).mPager.setCurrentItem(3, false);
    }


    /**
     * Only request code 2 is routed to the shared permission responder; other codes go only to the
     * superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            handlePermissions(grantResults);
        }

    }

    /**
     * Reports grant or denial to the responder waiting in PermissionMgr, always passing 1.
     */
    private void handlePermissions(int[] grantResults) {
        if (PermissionUtils.verifyPermissions(grantResults)) {
            if (PermissionMgr.responder != null) {
                PermissionMgr.responder.permissionGranted(1);
            }
        } else {
            if (PermissionMgr.responder != null) {
                PermissionMgr.responder.permissionDeny(1);
            }
        }

        // Cleared after each answer, so a later result cannot reach a responder left over from an
        // earlier request.
        PermissionMgr.responder = null;
    }

    /**
     * The intent the activity was started with; set in initData.
     */
    private Intent mReceiveIntent = null;

    private LoginModel loginModel = null;
    /**
     * Page id of the tab last chosen with the bar; reset to NULL in onDestroy.
     */
    private int mDirectPage = EnMainFragment.NULL;

    /**
     * Starts at 0, so the first back press shows the exit toast.
     */
    private long mExitTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public void safeHandleMessage(@NonNull Message msg) {

    }

    /**
     * The coupon countdown; shared by the dialog buttons and onDestroy, which cancel it.
     */
    private CountDownTimer timer;

    /**
     * Cancels the countdown so it cannot dismiss a dialog after the activity is gone, and drops
     * the receiver registered in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != timer) {
            timer.cancel();
        }
        mDirectPage = EnMainFragment.NULL;
        fragments.clear();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
    }


    /**
     * Shown when the user backs out of the one-key login flow opened by gotoLoginActivity.
     */
    @Override
    public void onCancelLogin() {
        ToastUtils.showSingleToast(this, R.string.user_cancel_one_key_login);
    }

    private GetCouponsReq getCouponsReq;
    private NoUpdateManager noUpdateManager;

    /**
     * The coupon dialog opens only when the response flag equals "2"; any other flag does nothing.
     */
    @Override
    public void onCouponsReqComplete(CouponsResult bean) {

        if (bean.getData().getFlag().equals("2")) {
            refreshShowData(bean);
        }
    }

    @Override
    public void onCouponsReqFail(String msg) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Builds a full-screen dialog for the coupon offer, shows the price and text, and runs a
     * countdown that closes the dialog when it ends.
     */
    private void refreshShowData(CouponsResult bean) {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_new_coupon, null);
        showCouponDialog = new AlertDialog.Builder(this, R.style.txcloud_normalDialog).create();
        // Shown before its window is set up, since the content view and size are applied to the
        // window of a dialog that is already displayed.
        showCouponDialog.show();
        // Touching outside does not close it; only a button or the end of the countdown does.
        showCouponDialog.setCanceledOnTouchOutside(false);
        Window window = showCouponDialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        if (window != null) {
            window.setContentView(view);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(wlp);
        }

        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_buy_money = view.findViewById(R.id.tv_buy_money);
        TextView tv_buy_title = view.findViewById(R.id.tv_buy_title);
        TextView tv_buy_main_title = view.findViewById(R.id.tv_buy_main_title);
        TextView tv_total_time = view.findViewById(R.id.tv_total_time);
        TextView tv_total_time_seconds = view.findViewById(R.id.tv_total_time_seconds);
        ImageView btn_ok = view.findViewById(R.id.btn_ok);
        ImageView btn_cancel = view.findViewById(R.id.btn_cancel);

        tv_title.setText(bean.getData().getResult().getTitle());
        tv_buy_money.setText("¥ " + bean.getData().getResult().getYear_price());
        tv_buy_title.setText("限时赠送优惠券" + bean.getData().getResult().getYear_price() + "元");
        tv_buy_main_title.setText(bean.getData().getResult().getDescription());
        // The label shows whole minutes of down_time (a count of seconds); for example, "300"
        // gives 5 minutes.
        tv_total_time.setText("倒计时仅限" + Long.parseLong(bean.getData().getResult().getDown_time()) / 60 + "分钟");
        // Counts down down_time seconds, ticking once a second; "300" becomes 300 000 ms.
        timer = new CountDownTimer(Integer.parseInt(bean.getData().getResult().getDown_time()) * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Shows the time left as mm:ss; for example, 299 s left shows "04:59".
                int secondUntilFinished = (int) millisUntilFinished / 1000;
                tv_total_time_seconds.setText(secToTime(secondUntilFinished));
            }

            @Override
            public void onFinish() {

                // Closes the dialog when time runs out, even if the user did nothing.
                showCouponDialog.dismiss();
            }
        };
        timer.start();


        // Claims the coupon; the dialog stays open until onCouponsOkReqComplete closes it.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null == getCouponsOkReq) {
                    getCouponsOkReq = new GetCouponsOkReq();
                }
                // Sends the offer's id so the server knows which coupon to grant.
                getCouponsOkReq.postRequest(bean.getData().getResult().getId(), MainActivity.this);

                new DataReportReq();

            }
        });

        // Closes the dialog and stops the countdown so onFinish does not run later.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DataReportReq();
                showCouponDialog.dismiss();
                if (null != timer) {
                    timer.cancel();
                }
            }
        });
    }

    /**
     * Formats seconds as mm:ss under one hour and hh:mm:ss from one hour on. For example, 125
     * gives "02:05", and 3725 gives 62 minutes, so hour 1, minute 2, second 3725 - 3600 - 120 = 5,
     * which is "01:02:05".
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        // Zero and negative input both give "00:00".
        if (time <= 0) {
            return "00:00";
        } else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                // Anything from 100 hours up (360 000 s or more) is capped at "99:59:59".
                if (hour > 99) {
                    return "99:59:59";
                }
                minute = minute % 60;
                // Seconds left after the whole hours and minutes are taken off.
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * Pads 0 to 9 with a leading zero, for example 7 gives "07". Larger values and negatives are
     * printed as they are, for example 12 gives "12" and -5 gives "-5".
     */
    public static String unitFormat(int time) {
        String timeStr = null;
        if (time >= 0 && time < 10) {
            timeStr = "0" + Integer.toString(time);
        } else {
            timeStr = "" + time;
        }
        return timeStr;
    }


    /**
     * Compares the installed and offered versions as integers and opens an update dialog only when
     * the server's is higher. isForced 0 gives the optional dialog and 1 the forced one; any other
     * value shows nothing.
     */
    @Override
    public void onUpdateVersionComplete(UpdateVersionResult bean) {
        // Dots are removed before parsing, so a vcode of "1.3.0" and one of "130" both become 130.
        int mVerson = Integer.valueOf((AppUtils.getAppVersionCode() + "").replace(".", "").trim());
        int mUpdateVerson = Integer.valueOf(bean.getData().getVcode().replace(".", "").trim());

        if (bean.getData().getIsForced() == 0) {
            if (mVerson < mUpdateVerson) {
                noUpdateManager = new NoUpdateManager(this, bean.getData().getPath(), bean.getData().getContent(), bean.getData().getVname());
                // Agreeing in the optional dialog leads to AgreeDownOther, which asks for the
                // storage permission.
                noUpdateManager.checkUpdateInfo(this::AgreeDownOther);
            }
        } else if (bean.getData().getIsForced() == 1) {
            if (mVerson < mUpdateVerson) {
                updateManager = new UpdateManager(this, bean.getData().getPath(), bean.getData().getContent(), bean.getData().getVname());
                // The forced dialog calls back into this activity, through AgreeCallBackOther, in
                // the same way.
                updateManager.checkUpdateInfo(this);
            }
        }
    }

    @Override
    public void onUpdateVesonFail(String msg) {
    }

    /**
     * Confirms the claimed coupon to the user and closes the coupon dialog opened by
     * refreshShowData.
     */
    @Override
    public void onCouponsOkReqComplete(DefaultResultBean bean) {
        ToastUtils.showSingleToast(this, "优惠券领取成功");
        showCouponDialog.dismiss();
    }

    @Override
    public void onCouponsOkReqFail(String msg) {

    }

    /**
     * Needs two back presses within 2 s to exit; a single press shows a toast and records the
     * time.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For example, a first press at 10 000 ms records 10 000; a second press at 11 500 ms
            // is 1 500 ms later, so the activity finishes, while one at 12 500 ms shows the toast
            // again.
            if (SystemClock.elapsedRealtime() - mExitTime > 2000L) {
                ToastUtils.showSingleToast(this, getString(R.string.toast_press_again_exit_program));
                mExitTime = SystemClock.elapsedRealtime();
            } else {
                finish();
            }
            // The back key is always consumed here, so the superclass never handles it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called by the view model through MainActivityCommands when an import begins; the
     * importSuccess observer hides this dialog.
     */
    @Override
    public void startImport() {
        showProgressDialog("正在导入");
    }

    /**
     * Starts one-key login on each "UPDATE_INTENT_FASTLOGIN" local broadcast.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            gotoLoginActivity();
        }
    };

    /**
     * Does nothing if loginModel has not been created yet.
     */
    public void gotoLoginActivity() {

        if (null != loginModel) {
            loginModel.onClickOneKeyLoginBtn(this, EnAliAuthType.OneKeyLogin);
        }

    }

    /**
     * Checks the storage-permission result; whichever update dialog is open is hidden in both
     * branches.
     */
    @Override
    public void onPermissionGrant(boolean isBtnAgree) {

        // The lambda receives whether every permission in the array was granted.
        PermissionUtil.getNecessaryPermissionsGrantResult(MainActivity.this, (requestCode, allAgreed, extraPermissionArray) -> {
            if (allAgreed) {
                if (null != noUpdateManager) {

                    noUpdateManager.undisplay();
                }
                if (null != updateManager) {

                    updateManager.undisplay();
                }
            } else {

                if (null != noUpdateManager) {

                    noUpdateManager.undisplay();
                }

                if (null != updateManager) {

                    updateManager.undisplay();
                }

            }
        }, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);

    }

    /**
     * Shared entry after either update dialog is accepted: it asks for the storage permission, and
     * the answer comes back through onPermissionGrant.
     */
    @Override
    public void AgreeDownOther() {

        PermissionOperateManager.getInstance().requestPermission(getActivity(), this, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }

    private UpdateVersionReq updateVersionReq;

    /**
     * A completed heartbeat response is taken to mean the login has expired, so the user is told
     * and logged out.
     */
    @Override
    public void GetHeartBeatComplete(CouponsResult result) {
        ToastUtils.showSingleToast(getActivity(), "当前登录账号已失效");
        UserManage.ins().logout(this);

    }

    @Override
    public void GetHeartBeatFail(String msg) {
    }

    private HeartbeatReq heartbeatReq;

    /**
     * 每隔10s post心跳请求
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // handler自带方法实现定时器
            sendHeart();
            // Each run reposts this same Runnable 10 000 ms later, so a single post starts a
            // repeating loop on the activity's handler.
            getHandler().postDelayed(this, 10 * 1000);
        }
    };

    /**
     * Passes the pause on to the home and file pages, which have their own pause handling.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(fileFragment != null){
            fileFragment.onActivityPause();
        }
        if(homeFragment != null){
            homeFragment.onActivityPause();
        }
    }

    private GetCouponsOkReq getCouponsOkReq;
    /**
     * Shared by the button handlers, the countdown and onCouponsOkReqComplete, which all dismiss
     * it.
     */
    AlertDialog showCouponDialog;
    private ActiveSoftReq activeSoftReq;

}
