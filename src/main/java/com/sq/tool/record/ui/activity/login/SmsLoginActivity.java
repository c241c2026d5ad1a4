/*
 * Runs the login screen with SMS code, one-tap and WeChat sign-in, taking button commands from its
 * view model. Text watchers validate input as it is typed; the validators also cache the phone
 * number and code that requests later send, so each action re-validates right before it posts.
 * Getting a code starts a resend countdown before the request; SMS and WeChat login both require
 * the protocol box to be selected and end in onLoginSuccess, which broadcasts refresh messages and
 * closes the screen. A READ_PHONE_STATE request is made only while two stored flags allow it, and
 * its outcome updates those flags.
 */
package com.sq.tool.record.ui.activity.login;

import android.Manifest;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.sq.tool.record.R;
import com.sq.tool.record.base.BaseActivity;
import com.sq.tool.record.data.sp.UserManage;
import com.sq.tool.record.databinding.ActivitySmsLoginOtherBinding;
import com.sq.tool.record.network.common.ChannelUtils;
import com.sq.tool.record.network.req.alilogin.config.EnAliAuthType;
import com.sq.tool.record.network.req.alilogin.manager.LoginManager;
import com.sq.tool.record.network.req.alilogin.util.LoginTimeCounter;
import com.sq.tool.record.network.req.data.UserLoginResult;
import com.sq.tool.record.network.req.datareport.DataReportReq;
import com.sq.tool.record.network.req.smslogin.DefaultResultBean;
import com.sq.tool.record.network.req.smslogin.GetSmsCodeReq;
import com.sq.tool.record.network.req.smslogin.SmsLoginReq;
import com.sq.tool.record.network.req.smslogin.WxLoginReq;
import com.sq.tool.record.permission.PermissionUtil;
import com.sq.tool.record.third.LoginCallBack;
import com.sq.tool.record.third.UMLoginUtil;
import com.sq.tool.record.tool.BroadcastMessageMgr;
import com.sq.tool.record.ui.share.NetStatusUtil;
import com.sq.tool.record.ui.toast.ToastUtils;
import com.sq.tool.record.ui.util.ActivityUtil;
import com.sq.tool.record.ui.util.ClickUtils;
import com.sq.tool.record.ui.util.LoginCheckerUtil;
import com.sq.tool.record.ui.util.PermissionGrantCallback;
import com.sq.tool.record.ui.util.PermissionOperateManager;
import com.sq.tool.record.webview.activity.H5Activity;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SmsLoginActivity extends BaseActivity<ActivitySmsLoginOtherBinding, SmsLoginActivityModel>
  implements SmsLoginActivityCommands, LoginTimeCounter.LoginTimeCounterCallback,
  GetSmsCodeReq.SmsCodeReqCallback, SmsLoginReq.SmsLoginReqCallback, WxLoginReq.WxLoginReqCallback  ,
        PermissionGrantCallback{
  private GetSmsCodeReq getSmsCodeReq; //获取短信验证码网络层对象
  private SmsLoginReq userLoginReq; //短信登录网络层对象
  private WxLoginReq wxLoginReq; //微信登录网络层对象
  private LoginManager mLoginManager = null; // 一键登录对象
  private LoginTimeCounter loginTimeCounter = new LoginTimeCounter(); //重发验证码时间倒计时对象
  private String strPhoneNum; //输入的手机号
  private String strSmsVerCode; //输入的验证码

  private UMLoginUtil loginUtil;

  /**
   * Permissions requested on entry; the same array is checked again when the result comes back.
   */
  public String[] arrayPower = new String[]{ Manifest.permission.READ_PHONE_STATE};//动态申请的权限
  //布局填充
  @Override
  protected int getLayoutId() {
    return R.layout.activity_sms_login_other;
  }

  //数据初始化
  @Override
  public void initData() {
    // The view model forwards clicks through these commands, so they are set before the model is
    // bound to the layout.
    getViewModel().setSmsLoginActivityCommands(this);
    getViewModel().setSafeHandler(getHandler());
    binding().setModel(getViewModel());

    binding().cbProtocol.setOnClickListener(this);
    mLoginManager = new LoginManager(this);

    initEditView();
    // The one-tap button shows only when the environment check passes; INVISIBLE keeps its space
    // in the layout.
    mLoginManager.checkEnvAvailable(EnAliAuthType.OneKeyLogin, (type, result)-> {
      if (result) {
        binding().btnOneKeyLogin.setVisibility(View.VISIBLE);
      } else {
        binding().btnOneKeyLogin.setVisibility(View.INVISIBLE);
      }
    });
    loginUtil = new UMLoginUtil(this);
    new DataReportReq();

    // Flag trace: a denial stores ReadPhoneTwo as "yes", so this returns on later visits; a grant
    // stores ReadPhone as "no", so the request below is skipped. A request is made only while
    // ReadPhone is "yes" and ReadPhoneTwo is not.
    if ("yes".equals(UserManage.getIns().getReadPhoneTwo())){
      return;   //已拒绝过该权限时不再申请
    }

    if ("yes".equals(UserManage.getIns().getReadPhone())){
      PermissionOperateManager.getInstance().requestPermission(getActivity(), this, arrayPower);
    }

  }

  //初始化编辑框
  private void initEditView() {
    initEditPhoneNum();
    initEditSmsVerCode();

    binding().editPhoneNum.setText("");
    binding().editSmsVerCode.setText("");
  }

  //手机号编辑框响应
  private void initEditPhoneNum() {
    binding().editPhoneNum.addTextChangedListener(new EditPhoneNumTextWatcher());
  }

  //验证码编辑框响应
  private void initEditSmsVerCode() {
    binding().editSmsVerCode.addTextChangedListener(new EditSmsVerCodeTextWatcher());
  }

  //判断验证码的合法性
  private boolean isSmsCodeAvailable() {
    // Refreshes strSmsVerCode as a side effect; okLoginBtn relies on this to send the current
    // code.
    strSmsVerCode = binding().editSmsVerCode.getText().toString();
    return LoginCheckerUtil.isSmsCodeAvailableCheck(strSmsVerCode);
  }

  //判断手机号的合法性
  @Override
  public boolean isPhoneNumAvailable() {
    // Refreshes strPhoneNum as a side effect, which getSmsCode and okLoginBtn then send.
    strPhoneNum = binding().editPhoneNum.getText().toString();
    return LoginCheckerUtil.isPhoneNumAvailable(strPhoneNum);
  }

  //获取验证码限时响应
  @Override
  public void onSmsCodeTimeFail(String strInfo) {
    ToastUtils.showSingleToast(this, strInfo);
  }

  //手机号变化响应
  private class EditPhoneNumTextWatcher implements android.text.TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int before, int count) {
      if (isPhoneNumAvailable()) {
        loginTimeCounter.isCounting();
      }
    }

    @Override
    public void afterTextChanged(Editable editable) { }
  }

  //验证码变化时更新登录按钮状态
  private class EditSmsVerCodeTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Only the code is checked here; the protocol box and phone number are checked again in
      // okLoginBtn.
      if (isSmsCodeAvailable()) {
        binding().btnLogin.setEnabled(true);
      } else {
        binding().btnLogin.setEnabled(false);
      }
    }

    @Override
    public void afterTextChanged(Editable s) { }
  }

  //关闭当前页面
  @Override
  public void closeLoginActivity() {
    // The countdown is stopped before finishing so it no longer updates the code button.
    if (loginTimeCounter != null) {
      loginTimeCounter.onStopTimer();
    }
    finish();

    new DataReportReq();
  }

  //点击获取验证码
  @Override
  public void getSmsCode() {
    new DataReportReq();
    // A tap within 1000 ms of the previous one is ignored.
    if (ClickUtils.isFastClick(1000)) {
      return;
    }

    if (!isPhoneNumAvailable()) {
      ToastUtils.showSingleToast(this, R.string.error_phone_num_check_fail);
      return;
    }

    if (getSmsCodeReq == null) {
      getSmsCodeReq = new GetSmsCodeReq();
    }
    // The countdown starts before the request is posted, so the button locks at once; the result
    // arrives in onSmsCodeReqComplete or onSmsCodeReqFail.
    onStartTimer();
    getSmsCodeReq.postRequest(strPhoneNum, this);
  }

  //开始倒计时
  private void onStartTimer() {
    if (loginTimeCounter == null) {
      loginTimeCounter = new LoginTimeCounter();
    }
    // The counter drives btnGetSmsCode and reports to this activity through its callback.
    loginTimeCounter.onStartTimer(this, binding().btnGetSmsCode, this);
  }

  //点击登录事件
  @Override
  public void okLoginBtn() {
    new DataReportReq();

    if (ClickUtils.isFastClick(1000)){
      return;
    }

    // Checks run in the order protocol, phone, code, and the first failure shows its own message
    // and stops the login.
    if (!binding().cbProtocol.isSelected()) {
      ToastUtils.showSingleToast(this, R.string.please_agree_service);
      return;
    }

    if (!isPhoneNumAvailable()) {
      ToastUtils.showSingleToast(this, R.string.error_phone_num_check_fail);
      return;
    }

    if (!isSmsCodeAvailable()) {
      ToastUtils.showSingleToast(this, R.string.error_sms_code_check_fail);
      return;
    }

    if (userLoginReq == null) {
      userLoginReq = new SmsLoginReq();
    }
    // Sends the phone and code cached by the checks just above; the result comes back in
    // onSmsLoginReqComplete or onSmsLoginReqFail.
    userLoginReq.postRequest("2", ChannelUtils.getAndroidId(Utils.getApp()), "1", strPhoneNum, strSmsVerCode, this);
  }

  //点击一键登录事件
  @Override
  public void okFastLogin() {
    // Only broadcasts a message; the one-tap flow itself is left to whatever receives it.
    BroadcastMessageMgr.getMgr(this).sendAppMessage("UPDATE_INTENT_FASTLOGIN");

  }

  //点击协议1
  @Override
  public void checkRuleOne() {
    // Without a network the page is not opened; with one, the agreement URL stored in UserManage
    // opens in H5Activity.
    if (!NetStatusUtil.isNetworkAvailable()) {
      ToastUtils.showSingleToast(getActivity(), "当前网络异常");
      return;
    }


    String url = UserManage.getIns().getUrlThree();
    H5Activity.start(this, "用户协议", url);

  }

  //点击协议2
  @Override
  public void checkRuleTwo() {
    // Same flow as checkRuleOne, opening the privacy policy URL instead.
    if (!NetStatusUtil.isNetworkAvailable()) {
      ToastUtils.showSingleToast(getActivity(), "当前网络异常");
      return;
    }


    String url = UserManage.ins().getUrlFour();
    H5Activity.start(this, "隐私政策", url);

  }

  //点击协议框
  @Override
  public void checkXieyi() {
    // The selected state toggled here is what okLoginBtn and wxLogin test.
    binding().cbProtocol.setSelected(!binding().cbProtocol.isSelected());
  }

  //微信登录事件处理
  @Override
  public void wxLogin() {
    if (!binding().cbProtocol.isSelected()) {
      ToastUtils.showSingleToast(this, R.string.please_agree_service);
      return;
    }

    loginUtil.login(SHARE_MEDIA.WEIXIN, new LoginCallBack() {
      @Override
      public void onSuccess(String unionid, String openid, String name, String gender, String iconurl, String accessToken) {
        // Gender is remapped before sending: "0" becomes "1" and "1" becomes "2"; any other value
        // is sent unchanged.
        if (gender.equals("0")) {
          gender = "1";
        } else if (gender.equals("1")) {
          gender = "2";
        }
        LogUtils.e("unionid " + unionid + "\nopenid " + openid + "\nname " + name + "\nsex " + gender + "\navatar " + iconurl + "\n");
        wxCommit(iconurl, name, gender, openid);

      }

      @Override
      public void onFailed(String msg) {

      }
    });


  }

  //提交微信的登录信息到服务端
  public void wxCommit(String avatar, String nickname, String sex, String openid) {
    if (wxLoginReq == null) {
      wxLoginReq = new WxLoginReq();
    }
    // Sends avatar, nickname, mapped gender and openid; the result comes back in
    // onWxLoginReqComplete or onWxLoginReqFail.
    wxLoginReq.postRequest("5", ChannelUtils.getAndroidId(Utils.getApp()), "1", avatar, nickname, sex, openid, this);
  }

  //视图界面回退处理事件
  @Override
  public void onBackPressed() {
    // Progress is hidden and the countdown stopped before the default back handling closes the
    // screen.
    hideProgress();
    if (loginTimeCounter != null) {
      loginTimeCounter.onStopTimer();
    }
    super.onBackPressed();
  }

  //获取验证码成功响应
  @Override
  public void onSmsCodeReqComplete(DefaultResultBean resultBean) {
    ToastUtils.showSingleToast(this, R.string.sms_send_success);
  }

  //获取验证码失败响应
  @Override
  public void onSmsCodeReqFail(String strInfo) {
    ToastUtils.showSingleToast(this, R.string.sms_send_fail);
  }

  //短信登录成功响应
  @Override
  public void onSmsLoginReqComplete(UserLoginResult result) {
    hideProgress();
    onLoginSuccess();
  }

  // 登录成功
  private void onLoginSuccess() {
    // Each broadcast asks other screens to reload user-dependent data before this screen closes.
    BroadcastMessageMgr.getMgr(this).sendAppMessage("UPDATE_MINE_FRAGMENT_USER_MSG");
    BroadcastMessageMgr.getMgr(this).sendAppMessage("UPDATE_HUIYUAN_DATA");
    BroadcastMessageMgr.getMgr(this).sendAppMessage("UPDATE_TXT_VOICE_DATA");
    BroadcastMessageMgr.getMgr(this).sendAppMessage("UPDATE_TRANSCRIBER_DATA");
    BroadcastMessageMgr.getMgr(this).sendAppMessage("UPDATE_FILE_ITEM_DETAIL_DATA");
    ToastUtils.showSingleToast(this, R.string.login_success);
    finish();
  }

  //短信登录失败响应
  @Override
  public void onSmsLoginReqFail(String strInfo) {
    hideProgress();
    ToastUtils.showSingleToast(this, R.string.sms_login_fail);
  }

  //微信登录成功响应
  @Override
  public void onWxLoginReqComplete(UserLoginResult result) {
    hideProgress();
    onLoginSuccess();
  }

  //微信登录失败相应
  @Override
  public void onWxLoginReqFail(String strInfo) {
    hideProgress();
    ToastUtils.showSingleToast(this, R.string.sms_login_fail);
  }

  @Override
  public void onPermissionGrant(boolean hasPermission) {
    //记录权限申请结果
    AppCompatActivity mActivity = getActivity();
    // The grant state is read again through PermissionUtil, and only while the activity is still
    // running.
    if (ActivityUtil.isActivityRunning(mActivity)) {
      PermissionUtil.getNecessaryPermissionsGrantResult(mActivity, (requestCode, granted, showRationale) -> {
        if (granted) {
          // A grant turns off future requests, and a denial makes initData return early on later
          // visits.
          UserManage.getIns().saveReadPhone("no");
        } else {
          UserManage.getIns().saveReadPhoneTwo("yes");
        }
      }, arrayPower);
    }
  }
  @Override
  public void safeHandleMessage(Message msg) {

  }
}
