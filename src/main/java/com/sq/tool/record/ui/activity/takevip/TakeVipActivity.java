/*
 * Runs the VIP purchase screen. It fetches a coupon offer and the VIP plan data from the server,
 * fills in the month and year price cards and the banner, and shows a two-tab list of privileges
 * and user reviews whose tab highlight follows scrolling. The chosen plan is kept in type, and the
 * chosen pay channel is kept as the selected state of the two channel views. mustBuy turns both
 * into an order request, and its callback hands the returned order to the WeChat or Alipay SDK. A
 * successful payment broadcasts refresh messages, marks the profile as VIP and closes the screen,
 * while a coupon answer may open a countdown dialog whose claim triggers a new VIP data fetch.
 */
package com.sq.tool.record.ui.activity.takevip;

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
import android.view.LayoutInflater;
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
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.blankj.utilcode.util.LogUtils;
import com.sq.tool.record.R;
import com.sq.tool.record.app.ProfileApp;
import com.sq.tool.record.base.BaseActivity;
import com.sq.tool.record.databinding.TakeVipLayoutBinding;
import com.sq.tool.record.network.req.activevip.GetCouponsOkReq;
import com.sq.tool.record.network.req.activevip.GetCouponsReq;
import com.sq.tool.record.network.req.alilogin.config.EnAliAuthType;
import com.sq.tool.record.network.req.alilogin.manager.LoginModel;
import com.sq.tool.record.network.req.data.Advertise;
import com.sq.tool.record.network.req.data.Coupon;
import com.sq.tool.record.network.req.data.CouponsResult;
import com.sq.tool.record.network.req.data.GetVipDataResult;
import com.sq.tool.record.network.req.data.WxReq;
import com.sq.tool.record.network.req.datareport.DataReportReq;
import com.sq.tool.record.network.req.smslogin.DefaultResultBean;
import com.sq.tool.record.tool.BroadcastMessageMgr;
import com.sq.tool.record.ui.share.GotoActivityUtil;
import com.sq.tool.record.ui.share.NetStatusUtil;
import com.sq.tool.record.ui.toast.ToastUtils;
import com.sq.tool.record.ui.util.BannerHolder;
import com.sq.tool.record.ui.util.WxpayResultListener;
import com.sq.tool.record.ui.util.WxpayUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the screen and also as the callback for every request it sends, so each request's result
 * comes back to one of the on...Complete or on...Fail methods below.
 */
public class TakeVipActivity extends BaseActivity<TakeVipLayoutBinding, TakeVipModel> implements TakeVipCommands, GetVipDataCodeReq.GetVipReqCallback, TakeVipWxReq.TakeVipReqCallback, TakeVipAliReq.TakeVipReqCallback, GetCouponsReq.GetCouponsCallback, GetCouponsOkReq.GetCouponsOkCallback {

    /**
     * Created in initData and used by mustBuy to start one-key login when the user is not logged
     * in.
     */
    private LoginModel loginModel = null;

    /**
     * Created lazily and reused by initData, updateUserMsg and the coupon-claim callback; its
     * answer arrives in onGetVipReqComplete.
     */
    private GetVipDataCodeReq getVipDataCodeReq;
    /**
     * Holds "year" or "month". It is set to "year" in initData before any click, so mustBuy never
     * sees null; "month" maps to request value "1" and anything else maps to "2".
     */
    private String type;

    private TakeVipWxReq takeVipWxReq;//微信支付

    private TakeVipAliReq takeVipAliReq;//支付宝支付

    /**
     * The what code that the Alipay worker thread puts on its result message, so mHandler can tell
     * that message apart.
     */
    private static final int SDK_PAY_FLAG = 1;//支付宝

    private boolean move = false;

    /**
     * Kept as a field because the scroll listener reads the last fully visible position from this
     * manager.
     */
    private LinearLayoutManager linearLayoutManager;
    private CommentMainAdapter commentMainAdapter;
    /**
     * Fourteen rows: positions 0 to 5 are the privilege entries (kind 0), and positions 6 to 13
     * are the review entries (kind 1). The tab scrolling and highlighting depend on these position
     * numbers.
     */
    private List<UserCommentBean> mList = new ArrayList<>();

    /**
     * Coupon list from the latest VIP data answer. Only element 0 is read, by the plan buttons, to
     * show or hide the discount.
     */
    private List<Coupon> coupon;

    private GetCouponsReq getCouponsReq;

    /**
     * The coupon dialog currently on screen. It is dismissed by the countdown end, the cancel
     * button or a successful claim.
     */
    AlertDialog showCouponDialog;

    /**
     * Countdown for the coupon dialog. It is cancelled in onDestroy so that onFinish does not
     * dismiss a dialog after the screen is gone.
     */
    private CountDownTimer timer;

    /**
     * Listens for "UPDATE_HUIYUAN_DATA" on the local broadcast manager, registered in initData and
     * unregistered in onDestroy.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {//广播刷新
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUserMsg();

        }
    };

    private GetCouponsOkReq getCouponsOkReq;

    /**
     * super.onCreate must run on both paths, because an activity that finishes without calling it
     * fails in the framework. When the asset copy fails, the screen closes before the base class
     * goes any further.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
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


    /**
     * Sets up the screen in order: the model binding, then the list, then the receiver and the
     * default tab, plan and channel state. It then starts the coupon and VIP data requests, whose
     * answers later fill the price cards and may open the coupon dialog.
     */
    @Override
    public void initData() {
        loginModel = new LoginModel(TakeVipActivity.this);

        bindData();
        initTabLayout();
        //注册本地广播
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver,
                new IntentFilter("UPDATE_HUIYUAN_DATA"));

        //特权标题
        binding().tvTqMark.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        binding().tvTqMarkImg.setVisibility(View.VISIBLE);

        //常见疑问
        binding().tvCommonMark.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        binding().tvCommonMarkImg.setVisibility(View.GONE);

        // Year is the default plan, which matches btnForeverVip being selected further down.
        type = "year";
        binding().btnTqMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding().tvTqMark.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                binding().tvTqMarkImg.setVisibility(View.VISIBLE);

                //常见疑问
                binding().tvCommonMark.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                binding().tvCommonMarkImg.setVisibility(View.GONE);

                //滚动到某个位置
                ((LinearLayoutManager) binding().mainList.getLayoutManager()).scrollToPositionWithOffset(0, 0);


                // After the jump to the first privilege row at position 0, every row is rebound.
                commentMainAdapter.notifyDataSetChanged();
            }
        });

        // Jumps to position 6, the first review row added in initTabLayout, and highlights the
        // second tab.
        binding().btnCommonMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding().tvTqMark.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                binding().tvTqMarkImg.setVisibility(View.GONE);

                //常见疑问
                binding().tvCommonMark.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                binding().tvCommonMarkImg.setVisibility(View.VISIBLE);

                //滚动到某个位置
                ((LinearLayoutManager) binding().mainList.getLayoutManager()).scrollToPositionWithOffset(6, 0);

                commentMainAdapter.notifyDataSetChanged();
            }
        });

        if (getCouponsReq == null) {
            getCouponsReq = new GetCouponsReq();
        }
        //优惠券
        getCouponsReq.postRequest("2", TakeVipActivity.this);

        // The coupon request sent just before this one and this VIP data request are both in
        // flight at once, and their callbacks may arrive in either order.
        if (getVipDataCodeReq == null) {
            getVipDataCodeReq = new GetVipDataCodeReq();
        }
        getVipDataCodeReq.postRequest(TakeVipActivity.this, TakeVipActivity.this);


        // A click is ignored when there is no network, so the plan and selection stay as they
        // were.
        binding().btnMonthVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetStatusUtil.isNetworkAvailable()) {
                    return;
                }
                type = "month";
                binding().btnMonthVip.setSelected(true);
                binding().btnForeverVip.setSelected(false);
                // Only coupon 0 is checked. With is_month_use "1" and month_price "10", the label
                // shows "-￥10"; "2" hides it, and any other value leaves the label as it was.
                if (coupon != null && coupon.size() != 0) {
                    if (coupon.get(0).getIs_month_use().equals("1")) {
                        binding().tvAcceptPrice.setVisibility(View.VISIBLE);
                        binding().tvAcceptPrice.setText("-￥" + coupon.get(0).getMonth_price());
                    } else if (coupon.get(0).getIs_month_use().equals("2")) {
                        binding().tvAcceptPrice.setVisibility(View.GONE);
                    }
                }
                new DataReportReq();
            }
        });

        // Mirrors the month button, using is_years_use and year_price for the year plan.
        binding().btnForeverVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetStatusUtil.isNetworkAvailable()) {
                    return;
                }
                type = "year";
                binding().btnMonthVip.setSelected(false);
                binding().btnForeverVip.setSelected(true);
                if (coupon != null && coupon.size() != 0) {
                    if (coupon.get(0).getIs_years_use().equals("1")) {
                        binding().tvAcceptPrice.setVisibility(View.VISIBLE);
                        binding().tvAcceptPrice.setText("-￥" + coupon.get(0).getYear_price());
                    } else if (coupon.get(0).getIs_years_use().equals("2")) {
                        binding().tvAcceptPrice.setVisibility(View.GONE);
                    }
                }
                new DataReportReq();
            }
        });
        // Initial state: the year plan and WeChat are selected. mustBuy picks Alipay only when
        // cbAliPay is selected, so WeChat is the fallback.
        binding().btnMonthVip.setSelected(false);
        binding().btnForeverVip.setSelected(true);

        binding().cbWechatPay.setSelected(true);
        binding().cbAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding().cbAliPay.setSelected(true);
                binding().cbWechatPay.setSelected(false);
                new DataReportReq();
            }
        });
        binding().cbWechatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding().cbWechatPay.setSelected(true);
                binding().cbAliPay.setSelected(false);
                new DataReportReq();
            }
        });



        // Each user action on this screen builds a new DataReportReq with no arguments and does
        // not keep it.
        new DataReportReq();
    }

    /**
     * 更新用户信息
     */
    private void updateUserMsg() {
        if (getCouponsReq == null) {
            getCouponsReq = new GetCouponsReq();
        }
        //优惠券
        getCouponsReq.postRequest("2", TakeVipActivity.this);

        if (getVipDataCodeReq == null) {
            getVipDataCodeReq = new GetVipDataCodeReq();
        }
        getVipDataCodeReq.postRequest(TakeVipActivity.this, TakeVipActivity.this);
    }

    /**
     * Called with the banner list from each VIP data answer. The pages are replaced each time, and
     * auto-turning every 5000 ms is started only if it is not already running, so repeated
     * refreshes do not restart it.
     */
    public void showBanner(final List<Advertise> list) {
        binding().convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder<Advertise> createHolder() {
                return new BannerHolder();
            }
        }, list)
                .setPageIndicator(new int[]{R.mipmap.home_banner_check, R.mipmap.home_banner_uncheck})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        if (!binding().convenientBanner.isTurning()) {
            binding().convenientBanner.startTurning(5000L);
        }

        binding().convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Advertise banner = list.get(position);
            }
        });
    }

    /**
     * Gives the view model this activity as its commands and the base handler. backBtn, mustBuy,
     * checkAli and checkWxin are the commands the model can call.
     */
    private void bindData() {
        getViewModel().setCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
    }

    /**
     * Fills mList with the fixed privilege and review rows and attaches the adapter. The adapter
     * is created only once, so it wraps this same list.
     */
    private void initTabLayout() {

        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);


        mList.add(new UserCommentBean(R.mipmap.tq_1, R.string.pla_user_qx_1_title, R.string.pla_user_qx_1_content, 0));
        mList.add(new UserCommentBean(R.mipmap.tq_2, R.string.pla_user_qx_2_title, R.string.pla_user_qx_2_content, 0));
        mList.add(new UserCommentBean(R.mipmap.tq_3, R.string.pla_user_qx_3_title, R.string.pla_user_qx_3_content, 0));
        mList.add(new UserCommentBean(R.mipmap.tq_4, R.string.pla_user_qx_4_title, R.string.pla_user_qx_4_content, 0));
        mList.add(new UserCommentBean(R.mipmap.tq_5, R.string.pla_user_qx_5_title, R.string.pla_user_qx_5_content, 0));
        mList.add(new UserCommentBean(R.mipmap.tq_6, R.string.pla_user_qx_6_title, R.string.pla_user_qx_6_content, 0));


        mList.add(new UserCommentBean(R.mipmap.ic_pla_1, R.string.pla_user_comment_1_title, R.string.pla_user_comment_1_content, 1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_2, R.string.pla_user_comment_2_title, R.string.pla_user_comment_2_content, 1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_3, R.string.pla_user_comment_3_title, R.string.pla_user_comment_3_content, 1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_4, R.string.pla_user_comment_4_title, R.string.pla_user_comment_4_content, 1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_5, R.string.pla_user_comment_5_title, R.string.pla_user_comment_5_content, 1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_6, R.string.pla_user_comment_6_title, R.string.pla_user_comment_6_content, 1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_7, R.string.pla_user_comment_7_title, R.string.pla_user_comment_7_content, 1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_7, R.string.pla_user_comment_7_title, R.string.pla_user_comment_7_content, 1));


        if (commentMainAdapter == null) {
            commentMainAdapter = new CommentMainAdapter(TakeVipActivity.this, mList);
        }
        binding().mainList.setLayoutManager(linearLayoutManager);
        DividerItemDecoration mDividerItemDecoration2 = new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL);
        Drawable itemTitleDecorationDrawable2 = ContextCompat.getDrawable(getActivity(), R.drawable.divider_file_manager);
        if (itemTitleDecorationDrawable2 != null) {
            mDividerItemDecoration2.setDrawable(itemTitleDecorationDrawable2);
        }
        binding().mainList.setAdapter(commentMainAdapter);

        // Keeps the tab highlight in step with manual scrolling by watching the last fully visible
        // row.
        binding().mainList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy < 0) {// 上滑

                    // Switches back to the privileges tab only when row 8 is exactly the last
                    // fully visible row. A fast fling that skips past 8 leaves the highlight
                    // unchanged.
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == 8) {//改变tab的滚动状态
                        //特权标题
                        binding().tvTqMark.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        binding().tvTqMarkImg.setVisibility(View.VISIBLE);

                        //常见疑问
                        binding().tvCommonMark.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        binding().tvCommonMarkImg.setVisibility(View.GONE);
                    }
                } else if (dy > 0) {//下滑
                    // Row 6 is the first review row. When it becomes the last fully visible row
                    // while moving down, the reviews tab is highlighted.
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == 6) {//改变tab的滚动状态
                        //特权标题
                        binding().tvTqMark.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        binding().tvTqMarkImg.setVisibility(View.GONE);

                        //常见疑问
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
        new DataReportReq();
    }

    /**
     * Checks are made in order. With no network and no login, the user is sent to fast login. With
     * a login but no network, a toast is shown whether or not the user is VIP. With no login,
     * one-key login starts. Only a logged-in user reaches the order request.
     */
    @Override
    public void mustBuy() {

        if (!NetStatusUtil.isNetworkAvailable() && !ProfileApp.getInstance().isLogin()) {
            //无网络且未登录
            GotoActivityUtil.gotoFastLoginActivity(TakeVipActivity.this);
            return;
        }

        if (ProfileApp.getInstance().isLogin() && !ProfileApp.getInstance().isVip() && !NetStatusUtil.isNetworkAvailable()) {//非会员，已登录，无网络
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        if (ProfileApp.getInstance().isLogin() && ProfileApp.getInstance().isVip() && !NetStatusUtil.isNetworkAvailable()) {//会员，已登录，无网络
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }

        if (!ProfileApp.getInstance().isLogin()) {//未登录
            if (loginModel != null) {
                loginModel.onClickOneKeyLoginBtn(this, EnAliAuthType.OneKeyLogin);
            }
        } else {//已登录
            new DataReportReq();
            // Plan value for the order: "1" for month and "2" for year, taken from type.
            String value = "2";
            if (type.equals("month")) {
                value = "1";
            }
            // The channel is read from the selected state of the two views, which the click
            // handlers, checkAli and checkWxin keep mutually exclusive.
            if (binding().cbAliPay.isSelected()) {//支付宝
                if (takeVipAliReq == null) {
                    takeVipAliReq = new TakeVipAliReq();
                }
                // Alipay is sent with "1" and WeChat with "2" as the first argument. The answer
                // returns through onTakeVipAliReqComplete or onTakeWxComplete.
                takeVipAliReq.postRequest("1", value, TakeVipActivity.this);
            } else {//微信支付
                if (takeVipWxReq == null) {
                    takeVipWxReq = new TakeVipWxReq();
                }
                takeVipWxReq.postRequest("2", value, TakeVipActivity.this);
            }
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
    public void safeHandleMessage(Message msg) {

    }

    /**
     * Fills both price cards from the info list: element 0 goes to the month card and element 1 to
     * the year card, so the answer must carry at least two entries. The stored coupon list is
     * replaced only when the answer has one, so an answer without coupons keeps the earlier list.
     */
    @Override
    public void onGetVipReqComplete(GetVipDataResult result) {
        LogUtils.e("GetVipDataResult " + result);
        if (result != null) {
            if (result.getData().getCoupon() != null) {
                coupon = result.getData().getCoupon();
            }
            showBanner(result.getData().getBanner());
            //获取到月数据，更新
            binding().tvMonthVip1.setText(result.getData().getInfo().get(0).getDescribe());
            binding().tvMonthVip1Price.setText(result.getData().getInfo().get(0).getDescribe_one());
            binding().tvMonthVip4.setText(result.getData().getInfo().get(0).getDescribe_three());
            // The text set from describe_three is drawn struck through.
            binding().tvMonthVip4.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            //获取到年数据，更新
            binding().tvForeverVip1.setText(result.getData().getInfo().get(1).getDescribe());
            binding().tvForeverVip2.setText(result.getData().getInfo().get(1).getDescribe_one());
            binding().tvForeverVip4.setText(result.getData().getInfo().get(1).getDescribe_three());
            binding().tvForeverVip4.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            binding().tvForeverVip3.setText(result.getData().getInfo().get(1).getDescribe_two());

            if (result.getData().getCoupon() != null && result.getData().getCoupon().size() != 0) {
                LogUtils.e("zhangsan addd one 狗日的");
                // With is_years_use "2", the coupon hint and both struck-through prices are
                // hidden. Any other value shows all three.
                if (result.getData().getCoupon().get(0).getIs_years_use().equals("2")) {
                    binding().couponHintLayoutAccept.setVisibility(View.GONE);
                    binding().tvMonthVip4.setVisibility(View.GONE);
                    binding().tvForeverVip4.setVisibility(View.GONE);
                } else {
                    LogUtils.e("zhangsan addd one 第二个狗日的");
                    binding().couponHintLayoutAccept.setVisibility(View.VISIBLE);
                    binding().tvMonthVip4.setVisibility(View.VISIBLE);
                    binding().tvForeverVip4.setVisibility(View.VISIBLE);

                    //获取到年数据，更新
                    binding().tvForeverVip3.setText(result.getData().getInfo().get(1).getDescribe_two());

                }

            }
        }
    }

    @Override
    public void onGetVipDataReqFail() {

    }

    /**
     * Launches WeChat pay with the request built in onTakeWxComplete, and reacts to the SDK result
     * through the listener.
     */
    public void payWxin(PayReq payReq) {
        WxpayUtil.weixinPay(payReq, new WxpayResultListener() {
            @Override
            public void payResult(PayResp payResp) {
                String payResult = payResp.prepayId;
                Toast.makeText(TakeVipActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                // finish only schedules the close. The broadcasts below still run, so other
                // screens refresh their user and file data.
                TakeVipActivity.this.finish();

                BroadcastMessageMgr.getMgr(TakeVipActivity.this).sendAppMessage("UPDATE_MINE_FRAGMENT_USER_MSG");
                BroadcastMessageMgr.getMgr(TakeVipActivity.this).sendAppMessage("UPDATE_FILE_ITEM_DETAIL");
                BroadcastMessageMgr.getMgr(TakeVipActivity.this).sendAppMessage("UPDATE_RECHARGE_SUCCESS");
                BroadcastMessageMgr.getMgr(TakeVipActivity.this).sendAppMessage("UPDATE_TXT_VOICE_DATA");
                BroadcastMessageMgr.getMgr(TakeVipActivity.this).sendAppMessage("UPDATE_FILE_ITEM_DETAIL_DATA");

                // The local profile is marked VIP right away, without waiting for the refresh
                // broadcasts to update it from the server.
                ProfileApp.getInstance().setIsVip(1);
            }

            @Override
            public void onError(int result) {
                Toast.makeText(TakeVipActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(TakeVipActivity.this, "支付失败,请重新支付", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void notSupport() {
                Toast.makeText(TakeVipActivity.this, "没有安装微信,或版本太低", Toast.LENGTH_SHORT).show();
            }

        });
    }


    /**
     * payV2 blocks until the Alipay flow returns, so it runs on a new thread. Its result map is
     * posted to mHandler and never touched from the worker thread.
     */
    public void AliPay(final String tempStr) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(TakeVipActivity.this);
                Map<String, String> result = alipay.payV2(tempStr, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created without a looper inside a field initializer, so it binds to the thread that builds
     * the activity, the main thread. Because of that, the toasts and finish below run on the UI
     * thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        // On the success path the same five refresh broadcasts and the VIP flag
                        // are sent as in the WeChat path, and here finish comes last.
                        ToastUtils.showSingleToast(TakeVipActivity.this, "支付成功");
                        BroadcastMessageMgr.getMgr(TakeVipActivity.this).sendAppMessage("UPDATE_MINE_FRAGMENT_USER_MSG");
                        BroadcastMessageMgr.getMgr(TakeVipActivity.this).sendAppMessage("UPDATE_FILE_ITEM_DETAIL");
                        BroadcastMessageMgr.getMgr(TakeVipActivity.this).sendAppMessage("UPDATE_RECHARGE_SUCCESS");
                        BroadcastMessageMgr.getMgr(TakeVipActivity.this).sendAppMessage("UPDATE_TXT_VOICE_DATA");
                        BroadcastMessageMgr.getMgr(TakeVipActivity.this).sendAppMessage("UPDATE_FILE_ITEM_DETAIL_DATA");

                        ProfileApp.getInstance().setIsVip(1);

                        TakeVipActivity.this.finish();

                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // In the pending case the screen closes without marking the profile as
                            // VIP.
                            ToastUtils.showSingleToast(TakeVipActivity.this, "支付结果确认中...");
                            TakeVipActivity.this.finish();
                        } else {

                            // The screen stays open, so the user can retry or switch channel.
                            ToastUtils.showSingleToast(TakeVipActivity.this, "支付失败，请重新支付或者选择其他支付方式");
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Copies the server's order fields into a WeChat PayReq. packageValue is the fixed constant
     * the WeChat pay SDK expects.
     */
    @Override
    public void onTakeWxComplete(WxReq bean) {

        PayReq payReq = new PayReq();
        payReq.appId = bean.getAppid();
        payReq.partnerId = bean.getPartnerid();
        payReq.prepayId = bean.getPrepayid();
        payReq.nonceStr = bean.getNoncestr();
        payReq.timeStamp = bean.getTimestamp();
        payReq.packageValue = "Sign=WXPay";
        payReq.sign = bean.getSign();
        payWxin(payReq);
    }

    @Override
    public void onTakeWxVipReqFail(String error) {

    }

    /**
     * The returned string is passed unchanged to payV2 as the order info.
     */
    @Override
    public void onTakeVipAliReqComplete(String info) {
        AliPay(info);
    }

    @Override
    public void onTakeAliVipReqFail(String error) {

    }


    @Override
    public void onCouponsReqComplete(CouponsResult bean) {
        // The dialog opens only when flag equals "2". Any other flag ignores the answer.
        if (bean.getData().getFlag().equals("2")) {
            refreshShowData(bean);
        }
    }

    @Override
    public void onCouponsReqFail(String error) {

    }

    /**
     * 显示优惠券领取对话框，倒计时结束后自动关闭
     */
    private void refreshShowData(CouponsResult bean) {
        //显示对话框
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_new_coupon, null);//获取自定义布局
        AlertDialog.Builder builder = new AlertDialog.Builder(TakeVipActivity.this, R.style.txcloud_normalDialog);
        showCouponDialog = builder.create();
        // show is called before the window's content is replaced, because AlertDialog installs its
        // own content when first shown and would overwrite an earlier setContentView.
        showCouponDialog.show();
        showCouponDialog.setCanceledOnTouchOutside(false);
        Window window = showCouponDialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        if (window != null) {
            window.setContentView(layout);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(layoutParams);
        }

        TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);

        TextView tv_buy_money = (TextView) layout.findViewById(R.id.tv_buy_money);
        TextView tv_buy_title = (TextView) layout.findViewById(R.id.tv_buy_title);
        TextView tv_buy_main_title = (TextView) layout.findViewById(R.id.tv_buy_main_title);

        TextView tv_total_time = (TextView) layout.findViewById(R.id.tv_total_time);
        TextView tv_total_time_seconds = (TextView) layout.findViewById(R.id.tv_total_time_seconds);
        ImageView btn_ok = (ImageView) layout.findViewById(R.id.btn_ok);
        ImageView btn_cancel = (ImageView) layout.findViewById(R.id.btn_cancel);


        tv_title.setText(bean.getData().getResult().getTitle());
        tv_buy_money.setText("¥ " + bean.getData().getResult().getYear_price());
        tv_buy_title.setText("限时赠送优惠券" + bean.getData().getResult().getYear_price() + "元");
        tv_buy_main_title.setText(bean.getData().getResult().getDescription());

        // down_time is a count of seconds, and the minute count is truncated. For example, "90"
        // shows 1 minute and "300" shows 5 minutes.
        tv_total_time.setText("倒计时仅限" + (Long.parseLong(bean.getData().getResult().getDown_time())) / 60 + "分钟");

        // With down_time "300", the timer runs 300000 ms and ticks every 1000 ms. Each tick shows
        // the remaining whole seconds through secToTime, such as "04:59".
        timer = new CountDownTimer(Integer.parseInt(bean.getData().getResult().getDown_time()) * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_total_time_seconds.setText(secToTime((int) millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                //窗口关闭
                showCouponDialog.dismiss();
            }
        }.start();
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getCouponsOkReq == null) {
                    getCouponsOkReq = new GetCouponsOkReq();
                }
                // Claims the coupon by its id. The dialog stays open until onCouponsOkReqComplete
                // dismisses it.
                getCouponsOkReq.postRequest(bean.getData().getResult().getId(), TakeVipActivity.this);
                new DataReportReq();

            }
        });


        // Cancel stops the countdown along with the dialog, so onFinish does not fire later.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DataReportReq();
                showCouponDialog.dismiss();
                if (timer != null) {
                    timer.cancel();
                }
            }
        });
    }

    //传入秒数
    public static String secToTime(int time) {
        // Formats seconds as mm:ss below one hour and hh:mm:ss from one hour up. For example, 75
        // gives "01:15" and 3725 gives 62 minutes, that is 1 hour, 2 minutes and 5 seconds, so
        // "01:02:05".
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        // Zero or negative input gives "00:00" instead of a negative reading.
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                // Hours above 99 would not fit two digits, so 360000 seconds or more is capped at
                // "99:59:59".
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                // The leftover seconds are derived by subtraction. In the 3725 example, 3725 −
                // 3600 − 120 = 5.
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * Pads only 0 to 9 to two digits, so 7 gives "07". Values from 10 up and negative values are
     * returned as plain numbers, so 12 gives "12".
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }


    /**
     * Undoes the setup from initData: it stops the coupon countdown and removes the refresh
     * receiver registered there.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
    }

    /**
     * After a successful claim, VIP data is fetched again so that the price cards and coupon list
     * reflect the new coupon.
     */
    @Override
    public void onCouponsOkReqComplete(DefaultResultBean bean) {
        ToastUtils.showSingleToast(TakeVipActivity.this, "优惠券领取成功");
        showCouponDialog.dismiss();
        if (getVipDataCodeReq == null) {
            getVipDataCodeReq = new GetVipDataCodeReq();
        }
        getVipDataCodeReq.postRequest(TakeVipActivity.this, TakeVipActivity.this);
    }

    @Override
    public void onCouponsOkReqFail(String s) {

    }
}
