/*
 * Shows the user's profile page: the account name, VIP status and a list of menu rows read from
 * the portal_item.json asset. init sets this fragment as the view model's command handler and
 * registers a local receiver for "UPDATE_MINE_FRAGMENT_USER_MSG". It then calls updateUserMsg,
 * which for a logged-in user sends a HomePageReq whose reply arrives in onHomePageReqComplete to
 * fill the header. Row taps and row icons are both chosen by list position, so they rely on the
 * asset listing its rows in a fixed order. The receiver is removed in onDestroy.
 */
package com.sq.tool.record.ui.fragment.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.sq.tool.record.R;
import com.sq.tool.record.app.ProfileApp;
import com.sq.tool.record.base.BaseBindingAdapter;
import com.sq.tool.record.base.BaseFragment;
import com.sq.tool.record.data.bean.PortalItemResponse;
import com.sq.tool.record.data.sp.UserManage;
import com.sq.tool.record.databinding.FragmentMineOtherBinding;
import com.sq.tool.record.databinding.ItemUsercenterBinding;
import com.sq.tool.record.network.req.alilogin.config.EnAliAuthType;
import com.sq.tool.record.network.req.alilogin.manager.LoginModel;
import com.sq.tool.record.network.req.data.UserLoginResult;
import com.sq.tool.record.network.req.datareport.DataReportReq;
import com.sq.tool.record.network.req.homepage.HomePageReq;
import com.sq.tool.record.tool.FileUtils;
import com.sq.tool.record.ui.activity.about.AboutActivity;
import com.sq.tool.record.ui.activity.core.dialog.CustomDialog;
import com.sq.tool.record.ui.activity.feedback.FeedBackActivity;
import com.sq.tool.record.ui.activity.main.MainActivity;
import com.sq.tool.record.ui.activity.setting.SettingActivity;
import com.sq.tool.record.ui.activity.takevip.TakeVipActivity;
import com.sq.tool.record.ui.share.NetStatusUtil;
import com.sq.tool.record.ui.toast.ToastUtils;
import com.sq.tool.record.ui.util.ActivityUtil;
import com.sq.tool.record.ui.util.PermissionGrantCallback;
import com.sq.tool.record.ui.view.ClickUtil;
import com.sq.tool.record.webview.activity.H5Activity;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * my page
 */
public class MineFragment extends BaseFragment<FragmentMineOtherBinding, MineFragmentModel>
        implements MineFragmentCommands, HomePageReq.HomePageReqCallback,
        BaseBindingAdapter.OnItemClickListener<PortalItemResponse.PortalItemBean>,
        PermissionGrantCallback {
    /**
     * At most one customer-service dialog is kept; opening another first cancels and drops the
     * previous one.
     */
    private CustomDialog customDialog;

    private Adapter fileAdapter;

    /**
     * Created on the first logged-in refresh and reused for later ones.
     */
    private HomePageReq homePageReq;


    /**
     * Attaches an empty arguments Bundle.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_other;
    }

    /**
     * Built in init with the host activity, so gotoLoginActivity does nothing before init has run.
     */
    private LoginModel loginModel = null;

    @Override
    public void init() {
        // Registers this fragment as the view model's command handler, then binds the model to the
        // layout so bound clicks reach the toIntent methods.
        getViewModel().setMineFragmentCommands(this);
        binding().setModel(getViewModel());

        loginModel = new LoginModel(getActivity());

        // Any local broadcast with this action re-runs updateUserMsg.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, new IntentFilter("UPDATE_MINE_FRAGMENT_USER_MSG"));
        updateUserMsg();

        binding().recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        fileAdapter = new Adapter();
        fileAdapter.setOnItemClickListener(this::onItemClick);
        binding().recyclerView.setAdapter(fileAdapter);

        // Menu rows come from the asset JSON parsed with Gson; their order decides both the icon
        // in Adapter.bind and the action in onItemClick.
        String json = FileUtils.getJson(getContext(), "portal_item.json");
        PortalItemResponse response = new Gson().fromJson(json, PortalItemResponse.class);
        fileAdapter.addAll(response.getList());
    }

    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUserMsg();
        }
    };

    /**
     * Logged-in users get a network refresh whose result lands in onHomePageReqComplete, while
     * logged-out users see the login prompt with the uid line hidden. In both cases the VIP button
     * image is then set from the local VIP flag.
     */
    private void updateUserMsg() {
        LogUtils.e("xiehu addd 111111");
        if (ProfileApp.getInstance().isLogin()) {
            if (homePageReq == null) {
                homePageReq = new HomePageReq();
            }
            homePageReq.postRequest(this);
        } else {
            binding().tvUserId.setText(getString(R.string.mine_login_text));
            binding().tvVipEndTime.setText("升级高级账户享受更多会员权益");
            binding().tvUid.setVisibility(View.GONE);
        }
        //用户VIP状态更新
        if (ProfileApp.getInstance().isVip()) {
            binding().layoutVipIcons.btnOpenVip.setImageResource(R.mipmap.is_vip_recharge);
        } else {
            binding().layoutVipIcons.btnOpenVip.setImageResource(R.mipmap.mine_big_banner_button);
        }
    }

    @Override
    public void toIntentLogin() {
        // Fast repeated taps are dropped. Login starts only when the user is not logged in and the
        // host activity is running, and that activity is then cast to MainActivity.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (!ProfileApp.getInstance().isLogin()) {
            FragmentActivity activity = getActivity();
            if (ActivityUtil.isActivityRunning(activity)) {
                ((MainActivity) activity).gotoLoginActivity();
            }
        }
    }

    @Override
    public void toIntentInvoice() {

    }

    @Override
    public void toIntentFeedBack() {

    }

    @Override
    public void toIntentHelp() {
        // When offline only a toast is shown; otherwise the help page URL held by UserManage opens
        // in H5Activity.
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        H5Activity.start(getActivity(), "帮助中心", UserManage.getIns().getUrlOne());
    }

    @Override
    public void toIntentKeFu() {
        // A dialog that is still showing is cancelled before it is replaced, so two dialogs do not
        // stack.
        if (customDialog != null) {
            if (customDialog.isShowing()) {
                customDialog.cancel();
            }
            customDialog = null;
        }
        customDialog = new CustomDialog(getActivity());
        customDialog.show();

    }

    @Override
    public void toIntentSetting() {
        SettingActivity.start(getActivity());
    }

    @Override
    public void toIntentVip() {
        DataReportReq dataReportReq = new DataReportReq();
        // CLEAR_TOP brings an existing TakeVipActivity to the front and closes the activities
        // above it, instead of stacking another copy.
        Intent intent = new Intent(getActivity(), TakeVipActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    /**
     * Starts the one-key login flow through LoginModel; it does nothing before init.
     */
    public void gotoLoginActivity() {
        if (loginModel != null) {
            loginModel.onClickOneKeyLoginBtn(getActivity(), EnAliAuthType.OneKeyLogin);
        }
    }

    @Override
    public void safeHandleMessage(Message msg) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so the receiver stops referencing this fragment
        // after destroy.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onHomePageReqComplete(UserLoginResult bean) {
        LogUtils.e("bean str " + bean);
        if (ProfileApp.getInstance().isLogin()) {
            //初始化用户数据
            //nickname
            if (bean != null) {
                // For "wxlogin" the nickname is shown and is also stored through savePhone; other
                // login sources show and store the masked phone number instead.
                if (UserManage.ins().getLoginSource().equals("wxlogin")) {
                    if (!TextUtils.isEmpty(bean.getData().getNickname()))
                        binding().tvUserId.setText(bean.getData().getNickname());
                    UserManage.ins().savePhone(bean.getData().getNickname());
                } else {
                    if (!TextUtils.isEmpty(bean.getData().getPhone())) {
                        // The mask keeps the first 3 and last 4 digits of an 11-digit run, so
                        // 12345678901 becomes 123****8901; a number without such a run is shown
                        // unchanged.
                        binding().tvUserId.setText(bean.getData().getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                        UserManage.ins().savePhone(bean.getData().getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                    }
                }

                //update user msg
                if (!TextUtils.isEmpty(bean.getData().getVip())) {
                    // A vip value of "1" shows the upgrade prompt, and "2" shows the expiry date
                    // from vip_end_time, which is in seconds; other values leave the text as it
                    // was.
                    if (bean.getData().getVip().equals("1")) {
                        binding().tvVipEndTime.setText("升级高级账户享受更多会员权益");
                    } else if (bean.getData().getVip().equals("2")) {
                        LogUtils.e("vipend time " + bean.getData().getVip_end_time());
                        binding().tvVipEndTime.setText("到期日期：" + timestampToString(Integer.parseInt(bean.getData().getVip_end_time())));
                    }
                }
            }
        } else {
            binding().ivUserImage.setImageResource(R.mipmap.mine_deauflt_bg);
            binding().tvUserId.setText(getString(R.string.mine_login_text));
        }
    }

    /**
     * Takes milliseconds, unlike timestampToString, which takes seconds; both print year, month
     * and day in the same pattern.
     */
    public String getCurrentTime(long timestamp) {
        // 格式化时间的格式
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日"); // 可根据需要自定义时间格式
        // 将时间戳转换为Date对象
        Date date = new Date(timestamp);
        // 使用格式化工具对时间进行格式化
        return dateFormat.format(date);
    }

    /**
     * 时间戳转日期
     */
    public static String timestampToString(Integer time) {
        // The 1000L factor makes the product a long, so large second counts do not overflow int;
        // for example 86400 becomes 86,400,000 ms. If formatting throws, the empty string is
        // returned.
        long times = time * 1000L;
        Timestamp ts = new Timestamp(times);
        String tsStr = "";
        DateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        try {
            tsStr = dateFormat.format(ts);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tsStr;
    }

    @Override
    public void onHomePageReqFail(String failJson) {

    }

    @Override
    public void onItemClick(int position, PortalItemResponse.PortalItemBean item, View view) {
        // Positions follow the asset's row order: 0 opens the help page (needs network), 1
        // feedback, 2 the customer-service dialog, 3 joins the group, 4 settings and 5 about;
        // other positions do nothing.
        if (position == 0) {
            if (!NetStatusUtil.isNetworkAvailable()) {
                ToastUtils.showSingleToast(getActivity(), "当前网络异常");
                return;
            }
            H5Activity.start(getActivity(), "帮助中心", UserManage.ins().getUrlOne());
        } else if (position == 1) {
            FeedBackActivity.start(getActivity());
        } else if (position == 2) {
            if (customDialog != null) {
                if (customDialog.isShowing()) {
                    customDialog.cancel();
                }
                customDialog = null;
            }
            customDialog = new CustomDialog(getActivity());
            customDialog.show();
        } else if (position == 3) {
            // A false result means no app accepted the group link, which is reported as QQ not
            // being installed.
            boolean status = joinQQGroup("YOUR_QQ_GROUP_KEY");//qq群
            if (!status) {
                ToastUtils.showSingleToast(getActivity(), "当前手机未安装QQ");
            }
        } else if (position == 4) {
            SettingActivity.start(getActivity());
        } else if (position == 5) {
            AboutActivity.start(getActivity());
        }
    }

    /**
     * Builds a mqqopensdkapi URI with key appended unencoded after the already-encoded query, and
     * reports whether an activity could be started for it; any exception from startActivity, such
     * as no matching app, yields false.
     */
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持  ，
            return false;
        }
    }


    public class Adapter extends BaseBindingAdapter<PortalItemResponse.PortalItemBean, ItemUsercenterBinding> {

        @Override
        public int getLayoutId() {
            return R.layout.item_usercenter;
        }

        @Override
        public void bind(ItemUsercenterBinding binding, PortalItemResponse.PortalItemBean item, int position) {
            // Icons follow the same position order as onItemClick, and positions beyond 5 keep
            // resId 0.
            @DrawableRes int resId = 0;
            switch (position) {
                case 0:
                    resId = R.mipmap.mine_help;
                    break;
                case 1:
                    resId = R.mipmap.mine_anwser;
                    break;
                case 2:
                    resId = R.mipmap.mine_kf;
                    break;
                case 3:
                    resId = R.mipmap.mine_qq;
                    break;
                case 4:
                    resId = R.mipmap.mine_set;
                    break;
                case 5:
                    resId = R.mipmap.mine_us;
                    break;

            }
            binding.iconIv.setImageResource(resId);

            // The row title comes from the JSON item, so only the icon depends on position.
            binding.textTv.setText(item.getName());
        }
    }

    @Override
    public void onPermissionGrant(boolean isGrant) {

    }
}
