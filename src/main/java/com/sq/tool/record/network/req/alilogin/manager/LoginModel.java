/*
 * Drives the one-key login flow for an Activity. A button click shows a waiting dialog, registers
 * this object as LoginManager's UI, progress and auth listener, and starts an environment check. A
 * positive check opens the one-key auth page; a negative check, a switch-button click or an
 * unlisted auth failure code sends the user to the fast login page instead. A successful auth
 * passes the token to OneKeyLoginReq, whose result closes the login screen, shows a toast and is
 * forwarded to the optional LoginModelCallback. mCtx and mHandler are set only by
 * onClickOneKeyLoginBtn, so that call must come before any of the callbacks.
 */
package com.sq.tool.record.network.req.alilogin.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.sq.tool.record.R;
import com.sq.tool.record.moudle.ui.activity.login.MainLoginActivity;
import com.sq.tool.record.moudle.ui.dialog.XjProgressDialog;
import com.sq.tool.record.moudle.ui.share.GotoActivityUtil;
import com.sq.tool.record.moudle.ui.toast.ToastUtils;
import com.sq.tool.record.moudle.ui.util.ActivityUtil;
import com.sq.tool.record.moudle.ui.util.DialogUtil;
import com.sq.tool.record.network.common.DeviceUtilImei;
import com.sq.tool.record.network.req.alilogin.OneKeyLoginReq;
import com.sq.tool.record.network.req.alilogin.callback.AliAuthCallback;
import com.sq.tool.record.network.req.alilogin.callback.AliAuthProgressCallback;
import com.sq.tool.record.network.req.alilogin.callback.AliEnvCheckCallback;
import com.sq.tool.record.network.req.alilogin.callback.OneKeyUICallback;
import com.sq.tool.record.network.req.alilogin.config.EnAliAuthType;
import com.sq.tool.record.network.req.data.UserLoginResult;

public class LoginModel implements AliAuthCallback, OneKeyLoginReq.OneKeyLoginReqCallback, OneKeyUICallback, AliEnvCheckCallback, AliAuthProgressCallback {

    private String tag = "LoginModel";

    private XjProgressDialog mProgressDialog;

    private OneKeyLoginReq oneKeyLoginReq;
    private Handler mHandler;
    /**
     * Activity from the latest button click; each navigation, toast and server request in the
     * callbacks uses it.
     */
    private Activity mCtx;

    private LoginManager loginManager;

    public LoginModel(Activity ctx) {
        loginManager = new LoginManager(ctx);
    }

    public interface LoginModelCallback {
        void onLoginModelSuccess();

        void onLoginModelFail();
    }

    private LoginModelCallback loginModelCallback;

    /**
     * Listeners are registered before checkEnvAvailable so LoginManager can report back as soon as
     * the check starts. The handler is bound to the main looper for hideProgress.
     */
    public void onClickOneKeyLoginBtn(Activity ctx, EnAliAuthType enAliAuthType) {
        this.mCtx = ctx;
        this.showProgressDialog(ctx, "请求一键登录,请稍候");
        loginManager.setOneKeyUICallback(this);
        loginManager.setAliAuthProgressCallback(this);
        loginManager.setAliAuthCallback(this);
        mHandler = new Handler(Looper.getMainLooper());
        loginManager.checkEnvAvailable(enAliAuthType, this);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        // Posting to the main-looper handler makes the dismissal run on the UI thread, whichever
        // thread calls this.
        mHandler.post(() -> hideProgressDialog());
    }

    @Override
    public void onAliEnvCheckResult(EnAliAuthType enAliAuthType, boolean resultCode) {
        // Navigation happens only while the Activity is still running and the type is OneKeyLogin.
        // A result arriving for a finished screen only closes the dialog.
        this.hideProgress();
        //当前为一键登录界面
        if (ActivityUtil.isActivityRunning(this.mCtx) && enAliAuthType == EnAliAuthType.OneKeyLogin) {
            if (resultCode) {
                //当前环境可以进行一键登录
                //调起登录页面
                loginManager.invokeOneKeyActivity(this.mCtx, enAliAuthType);
            } else {
                GotoActivityUtil.gotoFastLoginActivity(this.mCtx);
            }
        }
    }

    @Override
    public void onCancelLogin() {

    }

    @Override
    public void onOneKeyLoginReqComplete(UserLoginResult result) {
        this.hideProgress();
        // MainLoginActivity is finished only if it is in the back stack. The toast and the success
        // notification follow in that order.
        if (ActivityUtils.isActivityExistsInStack(MainLoginActivity.class)) {
            ActivityUtils.finishActivity(MainLoginActivity.class);
        }
        this.showSingleToast(R.string.login_success);
        this.onLoginModelSuccess();
    }

    private void onLoginModelSuccess() {
        // The callback is optional; with none set, the flow ends at the toast.
        if (loginModelCallback != null)
            loginModelCallback.onLoginModelSuccess();
    }

    @Override
    public void onOneKeyLoginReqFail(String msg) {
        this.hideProgress();
        this.showSingleToast(R.string.login_fail);
        this.onLoginModelFail();
    }

    private void onLoginModelFail() {
        // With no callback set, a failure ends at the fail toast.
        if (loginModelCallback != null)
            loginModelCallback.onLoginModelFail();
    }

    @Override
    public void onAliAuthClickSwitchBtn(EnAliAuthType enAliAuthType) {
        this.hideProgress();
        if (ActivityUtil.isActivityRunning(this.mCtx) && enAliAuthType == EnAliAuthType.OneKeyLogin) {
            GotoActivityUtil.gotoFastLoginActivity(this.mCtx);
        }
    }

    @Override
    public void onAliAuthSuccess(EnAliAuthType enAliAuthType, TokenRet ret) {
        this.hideProgress();
        if (enAliAuthType == EnAliAuthType.OneKeyLogin) {
            // The request object is built on the first successful auth and reused afterwards.
            if (oneKeyLoginReq == null)
                oneKeyLoginReq = new OneKeyLoginReq();
            // Sends the gateway token with the device IMEI read through the application context.
            // Its answer comes back to onOneKeyLoginReqComplete or onOneKeyLoginReqFail on this
            // object.
            oneKeyLoginReq.postRequest(this.mCtx, "3",
                    DeviceUtilImei.getImei(Utils.getApp()), "1", ret.getToken(), this);
        }
    }

    @Override
    public void onAliAuthFail(EnAliAuthType enAliAuthType, int code) {
        this.hideProgress();
        // these result codes do not fall back to the fast login page
        switch (code) {
            case 600000:
            case 700000:
            case 700001:
            case 700002:
            case 700003:
            case 700004:
                break;
            // Any code outside the listed ones leads to the fast login page, but only for the
            // OneKeyLogin type.
            default:
                if (enAliAuthType == EnAliAuthType.OneKeyLogin) {
                    GotoActivityUtil.gotoFastLoginActivity(this.mCtx);
                }
                break;
        }
    }

    private void showSingleToast(int resId) {
        // The toast is dropped when the Activity is no longer running.
        if (ActivityUtil.isActivityRunning(this.mCtx)) {
            ToastUtils.showSingleToast(this.mCtx, resId);
        }
    }

    private void showProgressDialog(Context ctx, String message) {
        // An existing dialog is reused and only its text changes. Because hideProgressDialog
        // clears the field, the first show after a hide builds a new dialog on the given context.
        if (mProgressDialog == null) {
            mProgressDialog = new XjProgressDialog(ctx);
        }
        mProgressDialog.setProgressVisible(false);
        mProgressDialog.setContent(message);
        mProgressDialog.show();
    }

    public void hideProgressDialog() {
        DialogUtil.safeDismissDialog(mProgressDialog);
        // Nulling the field makes the next showProgressDialog create a fresh dialog.
        mProgressDialog = null;
    }
}
