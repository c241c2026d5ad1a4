/*
 * Login screen that offers SMS-code login, one-key login and WeChat login, then tells other
 * screens to refresh. It implements SmsLoginActivityCommands, so the view model it binds calls
 * back into it for button actions, and it is also the callback for the SMS code, SMS login and
 * WeChat login requests. The phone and code checks also store the field text in strPhoneNum and
 * strSmsVerCode, and those stored values are what the requests send. Both SMS and WeChat successes
 * end in onLoginSuccess, which broadcasts refresh messages and closes the screen, while the
 * countdown timer is stopped on close and on back.
 */
package com.sq.tool.record.moudle.ui.activity.login;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.sq.tool.record.R;
import com.sq.tool.record.databinding.SqActivitySmsLoginOtherBinding;
import com.sq.tool.record.moudle.base.BaseActivity;
import com.sq.tool.record.moudle.tool.BroadcastMessageMgr;
import com.sq.tool.record.moudle.ui.share.NetStatusUtil;
import com.sq.tool.record.moudle.ui.toast.ToastUtils;
import com.sq.tool.record.moudle.ui.util.ClickUtils;
import com.sq.tool.record.moudle.ui.util.LoginCheckerUtil;
import com.sq.tool.record.moudle.ui.web.activity.H5UrlActivity;
import com.sq.tool.record.network.common.DeviceUtilImei;
import com.sq.tool.record.network.config.NetworkConfig;
import com.sq.tool.record.network.req.alilogin.config.EnAliAuthType;
import com.sq.tool.record.network.req.alilogin.manager.LoginManager;
import com.sq.tool.record.network.req.alilogin.util.LoginTimeCounter;
import com.sq.tool.record.network.req.data.UserLoginResult;
import com.sq.tool.record.network.req.smslogin.DefaultResultBean;
import com.sq.tool.record.network.req.smslogin.GetSmsCodeReq;
import com.sq.tool.record.network.req.smslogin.SmsLoginReq;
import com.sq.tool.record.network.req.smslogin.WxLoginReq;
import com.sq.tool.record.third.LoginCallBack;
import com.sq.tool.record.third.UMLoginUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class MainLoginActivity extends BaseActivity<SqActivitySmsLoginOtherBinding, SmsLoginActivityModel>
        implements SmsLoginActivityCommands,LoginTimeCounter.LoginTimeCounterCallback,
        GetSmsCodeReq.SmsCodeReqCallback,
        SmsLoginReq.SmsLoginReqCallback,
        WxLoginReq.WxLoginReqCallback{

    /**
     * Refreshed on every isPhoneNumAvailable call, so it holds the text as of the latest check.
     */
    private String strPhoneNum;
    private String strSmsVerCode;
    private GetSmsCodeReq getSmsCodeReq;
    /**
     * Drives the resend countdown on the get-code button; it is recreated in onStartTimer if it is
     * null.
     */
    private LoginTimeCounter loginTimeCounter = new LoginTimeCounter();
    private SmsLoginReq userLoginReq;

    private WxLoginReq wxLoginReq;

    private LoginManager mLoginManager = null;

    private UMLoginUtil loginUtil;


    @Override
    public void initData() {
        getViewModel().setSmsLoginActivityCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());

        mLoginManager = new LoginManager(this);

        initEditView();

        // The one-key button is made invisible rather than gone when the environment check fails,
        // so it keeps its place in the layout.
        mLoginManager.checkEnvAvailable(EnAliAuthType.OneKeyLogin, (type, result) -> {
            if (result) {
                binding().btnOneKeyLogin.setVisibility(View.VISIBLE);
            } else {
                binding().btnOneKeyLogin.setVisibility(View.INVISIBLE);
            }
        });

       loginUtil = new UMLoginUtil(this);



    }
    private void initEditView() {
        // The watchers are attached before the fields are cleared, so the clearing runs the code
        // watcher and sets the login button state from the empty field.
        initEditPhoneNum();
        initEditSmsVerCode();
        binding().editPhoneNum.setText("");
        binding().editSmsVerCode.setText("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sq_activity_sms_login_other;
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    private void initEditPhoneNum() {
        binding().editPhoneNum.addTextChangedListener(new EditPhoneNumTextWatcher());
    }

    @Override
    public void onWxLoginReqComplete(UserLoginResult resp) {
        hideProgress();
        onLoginSuccess();

    }

    @Override
    public void onWxLoginReqFail(String msg) {
        hideProgress();
        ToastUtils.showSingleToast(MainLoginActivity.this, R.string.sms_login_fail);

    }

    /**
     * Watches the phone field and runs the phone check on each edit.
     */
    private class EditPhoneNumTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(isPhoneNumAvailable()){
                loginTimeCounter.isCounting();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private void initEditSmsVerCode() {
        binding().editSmsVerCode.addTextChangedListener(new EditSmsVerCodeTextWatcher());
    }

    /**
     * Enables the login button only while the typed code passes LoginCheckerUtil's code check.
     */
    private class EditSmsVerCodeTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(isSmsCodeAvailable()){
                binding().btnLogin.setEnabled(true);
            }else{
                binding().btnLogin.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

    /**
     * Also stores the field text in strSmsVerCode, which okLoginBtn then sends.
     */
    private boolean isSmsCodeAvailable() {
        strSmsVerCode = binding().editSmsVerCode.getText().toString();
        return LoginCheckerUtil.isSmsCodeAvailableCheck(strSmsVerCode);
    }

    @Override
    public void closeLoginActivity() {
        // 关闭页面的时候，取消下倒计时哟

        if (loginTimeCounter != null) {
            loginTimeCounter.onStopTimer();
        }
        finish();

    }

    @Override
    public void getSmsCode() {
        if (ClickUtils.isFastClick(1000)) {
            return;
        }

        if(!isPhoneNumAvailable()){
            ToastUtils.showSingleToast(MainLoginActivity.this, R.string.error_phone_num_check_fail);
            return;
        }

        if (getSmsCodeReq == null) {
            getSmsCodeReq = new GetSmsCodeReq();
        }

        // The countdown starts before the request is posted, so the button counts down even if
        // sending later fails.
        onStartTimer();

        getSmsCodeReq.postRequest(strPhoneNum, MainLoginActivity.this);


    }
    private void onStartTimer() {
        if(loginTimeCounter == null){
            loginTimeCounter = new LoginTimeCounter();
        }
        // The counter is given the get-code button to drive its countdown.
        loginTimeCounter.onStartTimer(this, binding().btnGetSmsCode, this);
    }

    @Override
    public void okLoginBtn() {
        if (ClickUtils.isFastClick(1000)) {
            return;
        }

        // Agreement is tracked by the checkbox's selected state, which checkXieyi toggles, not by
        // its checked state.
        if(!binding().cbProtocol.isSelected()){

            ToastUtils.showSingleToast(MainLoginActivity.this, R.string.please_agree_service);
            return;
        }

        if(!isPhoneNumAvailable()){
            ToastUtils.showSingleToast(MainLoginActivity.this, R.string.error_phone_num_check_fail);
            return;
        }

        if(!isSmsCodeAvailable()){
            ToastUtils.showSingleToast(MainLoginActivity.this, R.string.error_sms_code_check_fail);
            return;
        }

        if (userLoginReq == null) {
            userLoginReq = new SmsLoginReq();
        }

        // strPhoneNum and strSmsVerCode were refreshed by the two checks just above, so the
        // request sends exactly what was validated.
        userLoginReq.postRequest("2", DeviceUtilImei.getImei(Utils.getApp()), "1", strPhoneNum, strSmsVerCode, MainLoginActivity.this);


    }

    @Override
    public void okFastLogin() {
        BroadcastMessageMgr.getMgr(this).sendAppMessage("UPDATE_INTENT_FASTLOGIN");
    }

    @Override
    public void checkRuleOne() {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        H5UrlActivity.start(this, "用户协议", NetworkConfig.Xieyi());
    }

    @Override
    public void checkRuleTwo() {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        H5UrlActivity.start(this, "隐私政策", NetworkConfig.Yinsi());
    }

    @Override
    public void checkXieyi() {
        binding().cbProtocol.setSelected(!binding().cbProtocol.isSelected());
    }

    @Override
    public void wxLogin() {
        if(!binding().cbProtocol.isSelected()){
            ToastUtils.showSingleToast(MainLoginActivity.this,R.string.please_agree_service);
            return;
        }
        loginUtil.login(SHARE_MEDIA.WEIXIN, new LoginCallBack() {
            @Override
            public void onSuccess(String token, String unionId, String openId, String gender, String name, String usericon) {

                // Map the gender code to the value the login request expects
                if (gender.equals("0")) {
                    // "0" becomes "1" and "1" becomes "2"; any other value is passed through
                    // unchanged.
                    gender = "1";

                } else if (gender.equals("1")) {
                    gender = "2";
                }
                // The WeChat nickname is passed as the uid argument of wxCommit.
                wxCommit(name, openId, gender, unionId);

            }

            @Override
            public void onFailed(String type) {
            }

        });

    }

    /**
     * Reuses one request object, whose result comes back through onWxLoginReqComplete or
     * onWxLoginReqFail.
     */
    public  void wxCommit(String uid, String openId, String gender, String unionId){
        if (wxLoginReq == null) {
            wxLoginReq = new WxLoginReq();
        }
        wxLoginReq.postRequest("5", DeviceUtilImei.getImei(Utils.getApp()), "1", uid, openId, gender, unionId, MainLoginActivity.this);
    }

    @Override
    public boolean isPhoneNumAvailable() {
        strPhoneNum = binding().editPhoneNum.getText().toString();
        return LoginCheckerUtil.isPhoneNumAvailable(strPhoneNum);
    }

    /**
     * Back stops the countdown and hides progress before closing the screen.
     */
    @Override
    public void onBackPressed() {

        hideProgress();
        if (loginTimeCounter != null) {
            loginTimeCounter.onStopTimer();
        }
        super.onBackPressed();
    }

    @Override
    public void onSmsCodeReqComplete(DefaultResultBean resp) {

        ToastUtils.showSingleToast(MainLoginActivity.this, R.string.sms_send_success);
    }

    @Override
    public void onSmsCodeReqFail(String msg) {
        ToastUtils.showSingleToast(MainLoginActivity.this, R.string.sms_send_fail);
    }

    @Override
    public void onSmsCodeTimeFail(String msg) {

        ToastUtils.showSingleToast(MainLoginActivity.this, msg);
    }

    @Override
    public void onSmsLoginReqComplete(UserLoginResult resp) {

        hideProgress();

        onLoginSuccess();


    }

    /**
     * Shared by the SMS and WeChat success paths; it broadcasts five refresh messages before
     * showing the toast and closing.
     */
    private void onLoginSuccess() {

        BroadcastMessageMgr.getMgr(this).sendAppMessage("UPDATE_MINE_FRAGMENT_USER_MSG");

        BroadcastMessageMgr.getMgr(this).sendAppMessage("UPDATE_HUIYUAN_DATA");

        BroadcastMessageMgr.getMgr(this).sendAppMessage("UPDATE_TXT_VOICE_DATA");
        BroadcastMessageMgr.getMgr(this).sendAppMessage("UPDATE_TRANSCRIBER_DATA");
        BroadcastMessageMgr.getMgr(this).sendAppMessage("UPDATE_FILE_ITEM_DETAIL_DATA");

        ToastUtils.showSingleToast(MainLoginActivity.this, R.string.login_success);
        finish();
    }

    @Override
    public void onSmsLoginReqFail(String msg) {

        hideProgress();
        ToastUtils.showSingleToast(MainLoginActivity.this, R.string.sms_login_fail);
    }

}
