/*
 * Runs the VIP purchase screen: it shows plan prices, a promotional banner, a two-group benefits
 * list and an optional countdown coupon popup, then starts an Alipay or WeChat payment. initData
 * wires the UI and fires the coupon and VIP-data requests. Their callbacks fill in the prices,
 * store the coupon list and may open the coupon dialog. The fields type and the selected payment
 * checkbox are the shared state that mustBuy reads to build an order request. That request's
 * callback hands the signed data to the matching payment SDK, and either success path broadcasts
 * refresh messages, marks the profile as VIP and closes the screen.
 */
package com.sq.tool.record.moudle.ui.activity.takevip;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.idst.nui.CommonUtils;
import com.alipay.sdk.app.PayTask;
import com.baidu.mobads.action.BaiduAction;
import com.sq.tool.record.R;
import com.sq.tool.record.configs.profiles.ProfileInitApp;
import com.sq.tool.record.databinding.TakeVipLayoutBinding;
import com.sq.tool.record.moudle.base.BaseActivity;
import com.sq.tool.record.moudle.tool.BroadcastMessageMgr;
import com.sq.tool.record.moudle.ui.share.GotoActivityUtil;
import com.sq.tool.record.moudle.ui.share.NetStatusUtil;
import com.sq.tool.record.moudle.ui.toast.ToastUtils;
import com.sq.tool.record.moudle.ui.util.ActivityUtil;
import com.sq.tool.record.moudle.ui.util.BannerGlideImageLoader;
import com.sq.tool.record.moudle.ui.util.WxpayResultListener;
import com.sq.tool.record.moudle.ui.util.WxpayUtil;
import com.sq.tool.record.moudle.ui.view.banner.util.LogUtils;
import com.sq.tool.record.network.req.activevip.GetCouponsOkReq;
import com.sq.tool.record.network.req.activevip.GetCouponsReq;
import com.sq.tool.record.network.req.alilogin.config.EnAliAuthType;
import com.sq.tool.record.network.req.alilogin.manager.LoginModel;
import com.sq.tool.record.network.req.data.Advertise;
import com.sq.tool.record.network.req.data.Coupon;
import com.sq.tool.record.network.req.data.CouponsResult;
import com.sq.tool.record.network.req.data.GetVipDataResult;
import com.sq.tool.record.network.req.data.WxReq;
import com.sq.tool.record.network.req.smslogin.DefaultResultBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the callback target of every request it sends, so all network results come back
 * to these override methods rather than to separate listener objects.
 */
public class PayVipActivity extends BaseActivity<TakeVipLayoutBinding, TakeVipModel> implements TakeVipCommands, GetVipDataCodeReq.GetVipReqCallback, TakeVipWxReq.TakeVipReqCallback, TakeVipAliReq.TakeVipReqCallback, GetCouponsReq.GetCouponsCallback, GetCouponsOkReq.GetCouponsOkCallback {
    /**
     * Message code used to route the Alipay result from the payment thread to mHandler;
     * handleMessage ignores any other value.
     */
    private static final int SDK_PAY_FLAG = 1;

    private LoginModel loginModel = null;
    private CommentMainAdapter commentMainAdapter;
    private LinearLayoutManager linearLayoutManager;
    private boolean move = false;
    private List<UserCommentBean> mList = new ArrayList<>();
    /**
     * Selected plan, either "year" or "month"; mustBuy maps "month" to order number "1" and
     * anything else to "2".
     */
    private String type;
    private TakeVipWxReq takeVipWxReq;
    private TakeVipAliReq takeVipAliReq;
    private GetVipDataCodeReq getVipDataCodeReq;
    private GetCouponsReq getCouponsReq;
    /**
     * Coupon list from the VIP-data response; only the first element is read, to decide whether a
     * discount line is shown for the selected plan.
     */
    private List<Coupon> coupon;
    private GetCouponsOkReq getCouponsOkReq;
    /**
     * Countdown for the coupon dialog; kept as a field so the cancel button and onDestroy can stop
     * it.
     */
    private CountDownTimer timer;
    AlertDialog showCouponDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Even when the asset copy fails, super.onCreate must still run before finish, because
        // Android requires every Activity.onCreate to call through to super.
        if (!CommonUtils.copyAssetsData(this)) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.take_vip_layout;
    }

    @Override
    public void initData() {
        loginModel = new LoginModel(this);
        bindData();
        initTabLayout();
        // Lets other screens trigger a fresh coupon and VIP-data fetch by sending
        // "UPDATE_HUIYUAN_DATA"; the receiver is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter("UPDATE_HUIYUAN_DATA"));
        binding().tvTqMark.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        binding().tvTqMarkImg.setVisibility(View.VISIBLE);
        binding().tvCommonMark.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        binding().tvCommonMarkImg.setVisibility(View.GONE);

        // 默认年卡
        type="year";
        // The first tab highlights the first benefits group and scrolls so item 0 is at the top.
        binding().btnTqMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding().tvTqMark.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                binding().tvTqMarkImg.setVisibility(View.VISIBLE);
                binding().tvCommonMark.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                binding().tvCommonMarkImg.setVisibility(View.GONE);

                LinearLayoutManager mLayoutManager = (LinearLayoutManager) binding().mainList.getLayoutManager();
                mLayoutManager.scrollToPositionWithOffset(0, 0);

                commentMainAdapter.notifyDataSetChanged();
            }
        });

        // The second tab scrolls so item 6, the first entry of the second benefits group built in
        // initTabLayout, sits at the top.
        binding().btnCommonMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding().tvTqMark.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                binding().tvTqMarkImg.setVisibility(View.GONE);
                binding().tvCommonMark.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                binding().tvCommonMarkImg.setVisibility(View.VISIBLE);

                LinearLayoutManager mLayoutManager = (LinearLayoutManager) binding().mainList.getLayoutManager();
                mLayoutManager.scrollToPositionWithOffset(6, 0);

                commentMainAdapter.notifyDataSetChanged();
            }
        });

        if (getCouponsReq == null) {
            getCouponsReq = new GetCouponsReq();
        }
        // Coupon and VIP-data requests start together; the coupon reply may open the popup, and
        // the VIP reply fills in the plan prices and the coupon list.
        getCouponsReq.postRequest("2",this);

        if (getVipDataCodeReq == null) {
            getVipDataCodeReq = new GetVipDataCodeReq();
        }
        getVipDataCodeReq.postRequest(this, this);

        binding().btnMonthVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plan switching is ignored while offline, so type keeps its earlier value.
                if (!NetStatusUtil.isNetworkAvailable()) {
                    return;
                }
                type="month";
                binding().btnMonthVip.setSelected(true);
                binding().btnForeverVip.setSelected(false);
                if(coupon != null && coupon.size() != 0){
                    // Discount display for the monthly plan: "1" shows the coupon hint and the
                    // monthly discount, for example "-￥10" when getMonth_price is "10"; "2" hides
                    // both; any other value leaves the views as they were.
                    if(coupon.get(0).getIs_month_use().equals("1")){
                        binding().couponHintLayoutAccept.setVisibility(View.VISIBLE);
                        binding().tvAcceptPrice.setVisibility(View.VISIBLE);
                        binding().tvAcceptPrice.setText("-￥" + coupon.get(0).getMonth_price());
                    }
                    else if(coupon.get(0).getIs_month_use().equals("2")){
                        binding().tvAcceptPrice.setVisibility(View.GONE);
                        binding().couponHintLayoutAccept.setVisibility(View.GONE);
                    }
                }
            }
        });

        binding().btnForeverVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetStatusUtil.isNetworkAvailable()) {
                    return;
                }
                type="year";
                binding().btnMonthVip.setSelected(false);
                binding().btnForeverVip.setSelected(true);
                if(coupon != null && coupon.size() != 0){
                    // Same rule for the yearly plan, driven by getIs_years_use and getYear_price.
                    if(coupon.get(0).getIs_years_use().equals("1")){
                        binding().couponHintLayoutAccept.setVisibility(View.VISIBLE);
                        binding().tvAcceptPrice.setVisibility(View.VISIBLE);
                        binding().tvAcceptPrice.setText("-￥" + coupon.get(0).getYear_price());
                    }
                    else if(coupon.get(0).getIs_years_use().equals("2")){
                        binding().tvAcceptPrice.setVisibility(View.GONE);
                        binding().couponHintLayoutAccept.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Initial selection matches the default type "year" set above.
        binding().btnMonthVip.setSelected(false);
        binding().btnForeverVip.setSelected(true);

        // WeChat is the default payment method; mustBuy treats any state other than Alipay
        // selected as WeChat.
        binding().cbWechatPay.setSelected(true);

        binding().cbAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding().cbAliPay.setSelected(true);
                binding().cbWechatPay.setSelected(false);
            }
        });

        binding().cbWechatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding().cbWechatPay.setSelected(true);
                binding().cbAliPay.setSelected(false);
            }
        });

    }

    /**
     * Local receiver for "UPDATE_HUIYUAN_DATA"; it re-runs the same two requests that initData
     * sends.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUserMsg();
        }
    };


    private void updateUserMsg() {
        if (getCouponsReq == null) {
            getCouponsReq = new GetCouponsReq();
        }
        getCouponsReq.postRequest("2", this);

        if (getVipDataCodeReq == null) {
            getVipDataCodeReq = new GetVipDataCodeReq();
        }
        getVipDataCodeReq.postRequest(this, this);
    }


    /**
     * Collects each advertise path in order and hands the list to the banner, which loads the
     * images with Glide; the click listener does nothing.
     */
    public void showBanner(List<Advertise> bannerList) {
        List<String> banners = new ArrayList<>();
        for (int i = 0; i < bannerList.size(); i++) {
            banners.add(bannerList.get(i).getPath());
        }
        binding().convenientBanner.setImages(banners)
                .setOnBannerListener(position -> {

                })
                .setImageLoader(new BannerGlideImageLoader())
                .start();

    }

    /**
     * Gives the view model this activity as its TakeVipCommands target and the base handler, then
     * binds it to the layout, so the layout's actions reach backBtn, mustBuy, checkAli and
     * checkWxin.
     */
    private void bindData() {
        getViewModel().setCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
    }

    /**
     * Builds a fixed list of 14 rows: positions 0–5 carry group flag 0 and positions 6–13 carry
     * flag 1, which is why the tab buttons and scroll listener use positions 6 and 8.
     */
    private void initTabLayout() {
        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mList.add(new UserCommentBean(R.mipmap.tq_1, R.string.pla_user_qx_1_title, R.string.pla_user_qx_1_content, 0));
        mList.add(new UserCommentBean(R.mipmap.tq_2, R.string.pla_user_qx_2_title, R.string.pla_user_qx_2_content, 0));
        mList.add(new UserCommentBean(R.mipmap.tq_3, R.string.pla_user_qx_3_title, R.string.pla_user_qx_3_content, 0));
        mList.add(new UserCommentBean(R.mipmap.tq_4, R.string.pla_user_qx_4_title, R.string.pla_user_qx_4_content, 0));
        mList.add(new UserCommentBean(R.mipmap.tq_5, R.string.pla_user_qx_5_title, R.string.pla_user_qx_5_content, 0));
        mList.add(new UserCommentBean(R.mipmap.tq_6, R.string.pla_user_qx_6_title, R.string.pla_user_qx_6_content, 0));
        // 通用权益
        mList.add(new UserCommentBean(R.mipmap.ic_pla_1, R.string.pla_user_comment_1_title, R.string.pla_user_comment_1_content, 1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_2, R.string.pla_user_comment_2_title, R.string.pla_user_comment_2_content, 1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_3, R.string.pla_user_comment_3_title, R.string.pla_user_comment_3_content, 1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_4, R.string.pla_user_comment_4_title, R.string.pla_user_comment_4_content, 1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_5, R.string.pla_user_comment_5_title, R.string.pla_user_comment_5_content, 1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_6, R.string.pla_user_comment_6_title, R.string.pla_user_comment_6_content, 1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_7, R.string.pla_user_comment_7_title, R.string.pla_user_comment_7_content, 1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_7, R.string.pla_user_comment_7_title, R.string.pla_user_comment_7_content, 1));

        if (commentMainAdapter == null) {
            commentMainAdapter = new CommentMainAdapter(this, mList);
        }
        binding().mainList.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        Drawable horizontalDivider = ContextCompat.getDrawable(getActivity(), R.drawable.sq_dsivider_file_manager);
        if (horizontalDivider != null) {
            dividerItemDecoration.setDrawable(horizontalDivider);
        }
        binding().mainList.setAdapter(commentMainAdapter);
        // Keeps the tab highlight in step with manual scrolling, using the last fully visible
        // position as the group boundary.
        binding().mainList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling back up: once position 8 is the last fully visible row, the first tab
                // is highlighted again.
                if (dy < 0) {
                    //上划 向上浏览时
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == 8) {
                        binding().tvTqMark.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        binding().tvTqMarkImg.setVisibility(View.VISIBLE);
                        binding().tvCommonMark.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        binding().tvCommonMarkImg.setVisibility(View.GONE);
                    }

                } else if (dy > 0) {
                    //向下浏览时
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == 6) {
                        binding().tvTqMark.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        binding().tvTqMarkImg.setVisibility(View.GONE);
                        binding().tvCommonMark.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        binding().tvCommonMarkImg.setVisibility(View.VISIBLE);
                    }
                }

            }
        });


    }

    @Override
    public void backBtn() {
        finish();
    }

    @Override
    public void mustBuy() {
        // 未登录时先去登录
        if (!NetStatusUtil.isNetworkAvailable() && !ProfileInitApp.getInstance().isLogin()) {
            GotoActivityUtil.gotoFastLoginActivity(this);
            return;
        }
        if (ProfileInitApp.getInstance().isLogin() && !ProfileInitApp.getInstance().isVip() && !NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        if (ProfileInitApp.getInstance().isLogin() && ProfileInitApp.getInstance().isVip() && !NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        if (!ProfileInitApp.getInstance().isLogin()) {
            if (loginModel != null) {
                loginModel.onClickOneKeyLoginBtn(this, EnAliAuthType.OneKeyLogin);
            }
            return;
        }
        String num;
        // Example: with type "month" the request sends num "1"; with the default "year" it sends
        // "2".
        if(type.equals("month")){
            num = "1";
        }
        else{
            num = "2";
        }
        // 请求支付宝接口拿签名
        if (binding().cbAliPay.isSelected() == true) {
            if (takeVipAliReq == null) {
                takeVipAliReq = new TakeVipAliReq();
            }
            // The first argument selects the payment channel, "1" for Alipay here and "2" for
            // WeChat below; each reply comes back to onTakeVipAliReqComplete or onTakeWxComplete.
            takeVipAliReq.postRequest("1",num,this);
        }
        // 请求微信接口拿签名
        else {
            if (takeVipWxReq == null) {
                takeVipWxReq = new TakeVipWxReq();
            }
            takeVipWxReq.postRequest("2", num,this);
        }
    }

    @Override
    public void checkAli() {
        binding().cbAliPay.setSelected(true);
        binding().cbWechatPay.setSelected(false);
    }

    @Override
    public void checkWxin() {
        binding().cbAliPay.setSelected(false);
        binding().cbWechatPay.setSelected(true);
    }

    @Override
    public void onTakeWxVipReqFail(String message) {

    }

    @Override
    public void onTakeAliVipReqFail(String message) {

    }

    @Override
    public void onGetVipDataReqFail() {

    }
    @Override
    public void onCouponsReqFail(String message) {
    }

    /**
     * Expects getInfo to hold at least two entries: index 0 fills the monthly plan views and index
     * 1 the yearly ones. The "describe_three" values are drawn struck through as the original
     * price.
     */
    @Override
    public void onGetVipReqComplete(GetVipDataResult result) {
        if (result != null) {
            // The stored coupon list is only replaced when the response carries one, so a reply
            // without coupons keeps the previous list.
            if(result.getData().getCoupon() != null) {
                coupon = result.getData().getCoupon();
            }
            showBanner(result.getData().getBanner());

            binding().tvMonthVip1.setText(result.getData().getInfo().get(0).getDescribe());
            binding().tvMonthVip1Price.setText(result.getData().getInfo().get(0).getDescribe_one());
            binding().tvMonthVip4.setText(result.getData().getInfo().get(0).getDescribe_three());
            binding().tvMonthVip4.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            binding().tvForeverVip1.setText(result.getData().getInfo().get(1).getDescribe());
            binding().tvForeverVip2.setText(result.getData().getInfo().get(1).getDescribe_one());
            binding().tvForeverVip4.setText(result.getData().getInfo().get(1).getDescribe_three());
            binding().tvForeverVip4.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            binding().tvForeverVip3.setText(result.getData().getInfo().get(1).getDescribe_two());

            // The yearly flag alone decides the coupon hint and both struck-through prices: "2"
            // hides all three, and any other value shows them.
            if(result.getData().getCoupon() != null && result.getData().getCoupon().size() != 0){
                if(result.getData().getCoupon().get(0).getIs_years_use().equals("2")){
                    binding().couponHintLayoutAccept.setVisibility(View.GONE);
                    binding().tvMonthVip4.setVisibility(View.GONE);
                    binding().tvForeverVip4.setVisibility(View.GONE);
                }
                else{
                    binding().couponHintLayoutAccept.setVisibility(View.VISIBLE);
                    binding().tvMonthVip4.setVisibility(View.VISIBLE);
                    binding().tvForeverVip4.setVisibility(View.VISIBLE);
                    binding().tvForeverVip3.setText(result.getData().getInfo().get(1).getDescribe_two());
                }
            }
        }
    }

    /**
     * 调起安全支付 微信支付后回掉结果
     *
     * @param request
     */
    public void payWxin(PayReq request) {
        // Hands the prepared request to WxpayUtil and reacts to the outcome through the listener;
        // only payResult changes app state.
        WxpayUtil.weixinPay(request, new WxpayResultListener() {
            @Override
            public void payResult(PayResp resp) {
                // On success, the purchase is logged to Baidu, the screen closes, five app-wide
                // refresh messages go out and the local profile is marked as VIP.
                BaiDuCommit();
                String prepayId = resp.prepayId;
                Toast.makeText(PayVipActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                finish();
                BroadcastMessageMgr.getMgr(PayVipActivity.this).sendAppMessage("UPDATE_MINE_FRAGMENT_USER_MSG");
                BroadcastMessageMgr.getMgr(PayVipActivity.this).sendAppMessage("UPDATE_FILE_ITEM_DETAIL");
                BroadcastMessageMgr.getMgr(PayVipActivity.this).sendAppMessage("UPDATE_RECHARGE_SUCCESS");
                BroadcastMessageMgr.getMgr(PayVipActivity.this).sendAppMessage("UPDATE_TXT_VOICE_DATA");
                BroadcastMessageMgr.getMgr(PayVipActivity.this).sendAppMessage("UPDATE_FILE_ITEM_DETAIL_DATA");
                ProfileInitApp.getInstance().setIsVip(1);

            }

            @Override
            public void onError(int error) {
                Toast.makeText(PayVipActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(PayVipActivity.this, "支付失败,请重新支付", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void notSupport() {
                Toast.makeText(PayVipActivity.this, "没有安装微信,或版本太低", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 百度统计：支付成功时上报购买事件
     */

    public void BaiDuCommit() {
        try {
            JSONObject attribute = new JSONObject();
            attribute.put("purchase_money", 88888);
            BaiduAction.logAction( "PURCHASE", attribute);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Created on the thread that builds the activity, so the Alipay result posted from the payment
     * thread is handled here on the main thread, where UI and toasts are allowed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // Reading the result string does not affect the branch; only the status
                    // decides the outcome.
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Success runs the same steps as the WeChat success path, except that
                        // finish comes last.
                        BaiDuCommit();
                        ToastUtils.showSingleToast(PayVipActivity.this, "支付成功");
                        BroadcastMessageMgr.getMgr(PayVipActivity.this).sendAppMessage("UPDATE_MINE_FRAGMENT_USER_MSG");
                        BroadcastMessageMgr.getMgr(PayVipActivity.this).sendAppMessage("UPDATE_FILE_ITEM_DETAIL");
                        BroadcastMessageMgr.getMgr(PayVipActivity.this).sendAppMessage("UPDATE_RECHARGE_SUCCESS");
                        BroadcastMessageMgr.getMgr(PayVipActivity.this).sendAppMessage("UPDATE_TXT_VOICE_DATA");
                        BroadcastMessageMgr.getMgr(PayVipActivity.this).sendAppMessage("UPDATE_FILE_ITEM_DETAIL_DATA");
                        ProfileInitApp.getInstance().setIsVip(1);
                        finish();
                    } else {
                        // 判断resultStatus为8000则代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showSingleToast(PayVipActivity.this, "支付结果确认中...");
                            // A pending status closes the screen without setting the VIP flag, so
                            // VIP state is only updated after a later refresh.
                            finish();
                        } else {
                            // 其他值判断为支付失败
                            ToastUtils.showSingleToast(PayVipActivity.this, "支付失败，请重新支付或者选择其他支付方式");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * 调起支付宝支付后回掉结果
     *
     * @param tempstr
     */
    public void AliPay(String tempstr) {
        final String tempStr = tempstr;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayVipActivity.this);
                // The second argument asks the Alipay SDK to show its loading indicator while the
                // payment starts.
                Map<String, String> result = alipay.payV2(tempStr, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void safeHandleMessage(Message message) {

    }

    @Override
    public void onTakeWxComplete(WxReq mWxReq) {
        LogUtils.e("complette wx" + mWxReq);
        PayReq request = new PayReq();
        request.appId = mWxReq.getAppid();
        request.partnerId = mWxReq.getPartnerid();
        request.prepayId = mWxReq.getPrepayid();
        // Fixed package value that the WeChat SDK expects for app payment; it is not taken from
        // the server reply.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = mWxReq.getNoncestr();
        request.timeStamp = mWxReq.getTimestamp();
        request.sign = mWxReq.getSign();
        payWxin(request);
    }
    @Override
    public void onTakeVipAliReqComplete(String tempstr){
        LogUtils.e("complette " + tempstr);
        AliPay(tempstr);
    }

    /**
     * The popup is only built when the activity is still running and the server flag is "2", so a
     * late reply after the screen closed shows nothing.
     */
    @Override
    public void onCouponsReqComplete(CouponsResult bean) {
        //有优惠券 进行数据刷新
        if (ActivityUtil.isActivityRunning(getActivity())) {
            if(bean.getData().getFlag().equals("2")){
                refreshShowData(bean);
            }
        }

    }

    /**
     * Shows a full-screen coupon dialog that cannot be dismissed by touching outside; it closes
     * when the countdown ends, on cancel, or after the coupon is claimed.
     */
    private void refreshShowData(CouponsResult bean) {
        // 显示优惠券弹窗
        View dialogV = getLayoutInflater().inflate(R.layout.sq_dialog_new_coupon, null);
        showCouponDialog = new AlertDialog.Builder(this, R.style.txcloud_normalDialog).create();
        showCouponDialog.show();
        showCouponDialog.setCanceledOnTouchOutside(false);
        Window window = showCouponDialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        if (window != null) {
            window.setContentView(dialogV);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(lp);
        }

        TextView tv_title = dialogV.findViewById(R.id.tv_title);
        TextView tv_buy_money = dialogV.findViewById(R.id.tv_buy_money);
        TextView tv_buy_title = dialogV.findViewById(R.id.tv_buy_title);
        TextView tv_buy_main_title = dialogV.findViewById(R.id.tv_buy_main_title);
        TextView tv_total_time = dialogV.findViewById(R.id.tv_total_time);
        TextView tv_total_time_seconds = dialogV.findViewById(R.id.tv_total_time_seconds);
        ImageView btn_ok = dialogV.findViewById(R.id.btn_ok);
        ImageView btn_cancel = dialogV.findViewById(R.id.btn_cancel);

        tv_title.setText(bean.getData().getResult().getTitle());
        tv_buy_money.setText("¥ " + bean.getData().getResult().getYear_price());
        tv_buy_title.setText("限时赠送优惠券" + bean.getData().getResult().getYear_price() + "元");
        tv_buy_main_title.setText(bean.getData().getResult().getDescription());
        // getDown_time is a number of seconds: for "300" the label reads 5 minutes and the timer
        // runs 300000 ms, ticking once per second.
        tv_total_time.setText("倒计时仅限" + Long.parseLong(bean.getData().getResult().getDown_time()) / 60 +"分钟");
        timer = new CountDownTimer(Integer.parseInt(bean.getData().getResult().getDown_time())*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the remaining whole seconds, for example 125 seconds left shows "02:05".
                tv_total_time_seconds.setText(secToTime((int)millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                showCouponDialog.dismiss();
            }
        }.start();

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getCouponsOkReq == null) {
                    getCouponsOkReq = new GetCouponsOkReq();
                }
                // Claims the coupon by its id; the reply arrives in onCouponsOkReqComplete, which
                // closes this dialog.
                getCouponsOkReq.postRequest(bean.getData().getResult().getId(),PayVipActivity.this);
            }
        });


        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCouponDialog.dismiss();
                if (timer != null) {
                    timer.cancel();
                }
            }
        });
    }

    /**
     * Formats seconds as mm:ss below one hour and hh:mm:ss above it. For example 3725 gives minute
     * 62, so hour 1, minute 2, second 5, and "01:02:05". Zero or negative input gives "00:00", and
     * more than 99 hours is capped at "99:59:59".
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * Pads 0–9 to two digits, so 5 becomes "05"; negative numbers and values of 10 or more are
     * returned as they are.
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onFinish cannot dismiss a dialog after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onCouponsOkReqFail(String message) {

    }

    @Override
    public void onCouponsOkReqComplete(DefaultResultBean defaultResultBean) {
        // 领取成功后刷新会员数据
        ToastUtils.showSingleToast(this, "优惠券领取成功");
        // After a successful claim, the VIP data is fetched again so the new coupon list and
        // discount views replace the old ones.
        showCouponDialog.dismiss();
        if (getVipDataCodeReq == null) {
            getVipDataCodeReq = new GetVipDataCodeReq();
        }
        getVipDataCodeReq.postRequest(this, this);
    }
}
