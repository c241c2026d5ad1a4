/*
 * Builds the user-center screen: it shows login and VIP status, plus a list of entries read from
 * mine_button.json through FileUtils.getJson that open help, feedback, customer-service, QQ group,
 * settings and about screens. init makes this fragment the view model's command target, registers
 * a local broadcast receiver, and calls updateUserMsg. When logged in, updateUserMsg fires a
 * HomePageReq whose result arrives in onHomePageReqComplete, which refreshes the VIP flag and the
 * header text. List positions 0 to 5 tie the icon chosen in Adapter.bind to the action in
 * onItemClick, so both must follow the JSON's item order.
 */
package com.sq.tool.record.moudle.ui.fragment.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.sq.tool.record.R;
import com.sq.tool.record.configs.profiles.ProfileInitApp;
import com.sq.tool.record.data.bean.PortalItemResponse;
import com.sq.tool.record.data.sp.UserManage;
import com.sq.tool.record.databinding.FragmentMineBinding;
import com.sq.tool.record.databinding.ItemUsercenterBinding;
import com.sq.tool.record.moudle.base.BaseBindingAdapter;
import com.sq.tool.record.moudle.base.BaseFragment;
import com.sq.tool.record.moudle.tool.FileUtils;
import com.sq.tool.record.moudle.ui.activity.about.AboutActivity;
import com.sq.tool.record.moudle.ui.activity.core.dialog.CustomDialog;
import com.sq.tool.record.moudle.ui.activity.feedback.AnswerBackActivity;
import com.sq.tool.record.moudle.ui.activity.main.MainCenterActivity;
import com.sq.tool.record.moudle.ui.activity.setting.SettingAboutActivity;
import com.sq.tool.record.moudle.ui.activity.takevip.PayVipActivity;
import com.sq.tool.record.moudle.ui.share.NetStatusUtil;
import com.sq.tool.record.moudle.ui.toast.ToastUtils;
import com.sq.tool.record.moudle.ui.util.ActivityUtil;
import com.sq.tool.record.moudle.ui.util.PermissionGrantCallback;
import com.sq.tool.record.moudle.ui.view.ClickUtil;
import com.sq.tool.record.moudle.ui.web.activity.H5UrlActivity;
import com.sq.tool.record.network.config.NetworkConfig;
import com.sq.tool.record.network.req.alilogin.config.EnAliAuthType;
import com.sq.tool.record.network.req.alilogin.manager.LoginModel;
import com.sq.tool.record.network.req.data.UserLoginResult;
import com.sq.tool.record.network.req.homepage.HomePageReq;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MineFragment extends BaseFragment<FragmentMineBinding, MineFragmentModel> implements MineFragmentCommands, HomePageReq.HomePageReqCallback, BaseBindingAdapter.OnItemClickListener<PortalItemResponse.PortalItemBean>, PermissionGrantCallback {

    /**
     * Only one customer-service dialog is kept: both toIntentKeFu and list position 2 cancel any
     * visible one before replacing it.
     */
    private CustomDialog customDialog;
    /**
     * Created in init and null before then, which gotoLoginActivity checks for.
     */
    private LoginModel loginModel = null;

    public static MineFragment newInstance() {
        Bundle args = new Bundle();

        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The view model gets this fragment as its command target before the binding exposes it, so
     * bound clicks have somewhere to go. The JSON must parse to a non-null PortalItemResponse,
     * since its list is read straight away; Gson returns null for an empty string.
     */
    @Override
    public void init() {
        getViewModel().setMineFragmentCommands(this);
        binding().setModel(getViewModel());
        loginModel = new LoginModel(getActivity());
        // Any local broadcast with this action reruns updateUserMsg, so a sender inside the app
        // can trigger a refresh of the header; onDestroy removes the registration.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, new IntentFilter("UPDATE_MINE_FRAGMENT_USER_MSG"));
        updateUserMsg();

        binding().recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        portalAdapter = new Adapter();
        portalAdapter.setOnItemClickListener(this::onItemClick);
        binding().recyclerView.setAdapter(portalAdapter);
        String jsonStr = FileUtils.getJson(getContext(), "mine_button.json");
        Gson gson = new Gson();
        PortalItemResponse portalItemResponse = gson.fromJson(jsonStr, PortalItemResponse.class);
        portalAdapter.addAll(portalItemResponse.getList());
    }

    /**
     * When logged in, the header text is filled later by onHomePageReqComplete. When logged out,
     * it is set right here and the uid view is hidden. The VIP button image reflects the flag as
     * stored at this moment, before any response updates it.
     */
    private void updateUserMsg() {
        boolean isLogin = ProfileInitApp.getInstance().isLogin();
        if (isLogin) {
            // Created lazily and reused on later refreshes.
            if (homePageReq == null) {
                homePageReq = new HomePageReq();
            }
            homePageReq.postRequest(this);
        } else {
            binding().tvUserId.setText(getString(R.string.mine_login_text));
            binding().tvVipEndTime.setText("升级高级账户享受更多会员权益");
            binding().tvUid.setVisibility(View.GONE);
        }
        if (ProfileInitApp.getInstance().isVip()) {
            binding().layoutVipIcons.btnOpenVip.setImageResource(R.mipmap.is_vip_recharge);
        } else {
            binding().layoutVipIcons.btnOpenVip.setImageResource(R.mipmap.mine_big_banner_button);
        }
    }

    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUserMsg();
        }
    };

    @Override
    public void toIntentLogin() {
        // Ignored on rapid repeated taps and acts only when logged out. The host activity is cast
        // to MainCenterActivity, so this fragment must be hosted by that activity.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        boolean isLogin = ProfileInitApp.getInstance().isLogin();
        if (!isLogin) {
            FragmentActivity activity = getActivity();
            if (ActivityUtil.isActivityRunning(activity)) {
                ((MainCenterActivity) (activity)).gotoLoginActivity();
            }
        }
    }

    @Override
    public void toIntentHelp() {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        H5UrlActivity.start(getActivity(), "帮助中心", NetworkConfig.Help());
    }

    @Override
    public void toIntentKeFu() {
        // Cancel a still-visible previous dialog so two never stack.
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
        SettingAboutActivity.start(getActivity());
    }

    @Override
    public void toIntentFeedBack() {

    }

    @Override
    public void toIntentVip() {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        Intent intent = new Intent(getActivity(), PayVipActivity.class);
        // If PayVipActivity is already in the task, activities above it are cleared and that
        // instance is brought forward instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void toIntentInvoice() {

    }

    /**
     * Starts one-key login through LoginModel and does nothing if called before init has created
     * it.
     */
    public void gotoLoginActivity() {
        if (loginModel != null) {
            loginModel.onClickOneKeyLoginBtn(getActivity(), EnAliAuthType.OneKeyLogin);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init so the receiver isn't kept after the fragment is
        // destroyed.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
    }

    private HomePageReq homePageReq;

    @Override
    public void onHomePageReqFail(String msg) {

    }

    /**
     * Works in two stages. First it maps the server's vip code onto the cached flag: "1" sets 0,
     * "2" sets 1, and empty or other values leave it unchanged. Then, if still logged in, it
     * updates the header text. A null bean skips both stages' updates. When logged out, the header
     * resets to the default image and login prompt whatever the bean holds.
     */
    @Override
    public void onHomePageReqComplete(UserLoginResult bean) {
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getData().getVip())) {
                if (bean.getData().getVip().equals("1")) {
                    ProfileInitApp.getInstance().setIsVip(0);
                } else if (bean.getData().getVip().equals("2")) {
                    ProfileInitApp.getInstance().setIsVip(1);
                }
            }
        }
        if (ProfileInitApp.getInstance().isLogin()) {
            if (bean != null) {
                // The login source decides the display name: for "wxlogin" the nickname is shown
                // and also stored through savePhone; otherwise the masked phone number is used.
                String loginSource = UserManage.ins().getLoginSource();
                if (loginSource.equals("wxlogin")) {
                    if (!TextUtils.isEmpty(bean.getData().getNickname())) {
                        binding().tvUserId.setText(bean.getData().getNickname());
                    }
                    UserManage.ins().savePhone(bean.getData().getNickname());
                } else {
                    // Mask the middle four digits of the phone number
                    if (!TextUtils.isEmpty(bean.getData().getPhone())) {
                        // Masks the middle four of eleven consecutive digits: "12345678901" splits
                        // as 123, 4567, 8901 and becomes "123****8901". A string without a run of
                        // eleven digits is left unchanged.
                        binding().tvUserId.setText(bean.getData().getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                    }
                    // Checks only for null, so an empty phone string is still saved.
                    if (bean.getData().getPhone() != null) {
                        UserManage.ins().savePhone(bean.getData().getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                    }
                }
                if (!TextUtils.isEmpty(bean.getData().getVip())) {
                    if (bean.getData().getVip().equals("1")) {
                        binding().tvVipEndTime.setText("升级高级账户享受更多会员权益");
                    } else if (bean.getData().getVip().equals("2")) {
                        // vip_end_time is read as seconds since the epoch; parseInt throws if it
                        // is not a plain integer string.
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
     * Formats epoch milliseconds as year, month and day using the pattern shown, in the device's
     * default time zone.
     */
    public String getCurrentTime(long time) {
        Date currentDate = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(currentDate);
    }

    /**
     * Takes seconds, not milliseconds. Multiplying by 1000L widens to long first: 1,700,000,000
     * seconds gives 1,700,000,000,000 ms, far past int's limit of 2,147,483,647. If formatting
     * throws, the empty string is returned.
     */
    public static String timestampToString(Integer second) {
        long millisecond = second * 1000L;
        Timestamp timestamp = new Timestamp(millisecond);
        String date = "";
        try {
            date = new SimpleDateFormat("yyyy年MM月dd日").format(timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    private Adapter portalAdapter;

    /**
     * Dispatches by position, not by the entity. 0 opens the help page when the network is up, 1
     * opens feedback, 2 shows the customer-service dialog, 3 tries the QQ group and toasts on
     * failure, 4 opens settings and 5 opens about. Any other position does nothing.
     */
    @Override
    public void onItemClick(int position, PortalItemResponse.PortalItemBean entity, View view) {
        if (position == 0) {
            if (!NetStatusUtil.isNetworkAvailable()) {
                ToastUtils.showSingleToast(getActivity(), "当前网络异常");
                return;
            }
            H5UrlActivity.start(getActivity(), "帮助中心", NetworkConfig.Help());
        } else if (position == 1) {
            AnswerBackActivity.start(getActivity());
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
            boolean joinQQ = joinQQGroup("YOUR_QQ_GROUP_KEY");
            if (!joinQQ) {
                ToastUtils.showSingleToast(getActivity(), "当前手机未安装QQ");
            }
        } else if (position == 4) {
            SettingAboutActivity.start(getActivity());
        } else if (position == 5) {
            AboutActivity.start(getActivity());
        }
    }

    @Override
    public void onPermissionGrant(boolean hasPermission) {

    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    /**
     * Binds each portal row: the text comes from the item's name and the icon from its position.
     */
    public class Adapter extends BaseBindingAdapter<PortalItemResponse.PortalItemBean, ItemUsercenterBinding> {

        @Override
        public int getLayoutId() {
            return R.layout.item_usercenter;
        }

        @Override
        public void bind(ItemUsercenterBinding binding, PortalItemResponse.PortalItemBean entity, int position) {
            // Positions beyond 5 keep 0 as the resource id.
            int icon = 0;
            switch (position) {
                case 0:
                    icon = R.mipmap.mine_help;
                    break;
                case 1:
                    icon = R.mipmap.mine_anwser;
                    break;
                case 2:
                    icon = R.mipmap.mine_kf;
                    break;
                case 3:
                    icon = R.mipmap.mine_qq;
                    break;
                case 4:
                    icon = R.mipmap.mine_set;
                    break;
                case 5:
                    icon = R.mipmap.mine_us;
                    break;
            }
            binding.iconIv.setImageResource(icon);
            binding.textTv.setText(entity.getName());
        }
    }

    /**
     * Builds a deep-link URI with the key appended and tries to start it. Returns false if
     * startActivity throws, as it does with ActivityNotFoundException when no installed app
     * handles the URI; the caller reports that as QQ missing.
     */
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
