/*
 * Drives a one-key phone number login through PhoneNumberAuthHelper and reports results to the
 * caller's callbacks. The constructor obtains the helper and builds an AliLoginConfig around that
 * same helper. checkEnvAvailable runs a synchronous environment check, while getLoginToken, or
 * invokeOneKeyActivity, applies the page config for OneKeyLogin, installs a fresh
 * TokenResultListener and requests a token. The listener closes the auth page on final results and
 * routes them to AliAuthCallback, AliAuthProgressCallback or AliEnvCheckCallback. The type field
 * and the stored callbacks are shared by these paths, so each call overwrites the type the
 * previous one set.
 */
package com.sq.tool.record.network.req.alilogin.manager;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.sq.tool.record.network.req.alilogin.callback.AliAuthCallback;
import com.sq.tool.record.network.req.alilogin.callback.AliAuthProgressCallback;
import com.sq.tool.record.network.req.alilogin.callback.AliEnvCheckCallback;
import com.sq.tool.record.network.req.alilogin.callback.OneKeyUICallback;
import com.sq.tool.record.network.req.alilogin.config.AliLoginConfig;
import com.sq.tool.record.network.req.alilogin.config.EnAliAuthType;
import com.sq.tool.record.network.req.alilogin.config.NetCode;

public class LoginManager {

    private static final String TAG = "LoginManager";

    private TokenResultListener mLoginResultListener;

    private Context mContext;

    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;

    private AliLoginConfig mUIConfig;

    /**
     * Holds the last type passed to checkEnvAvailable or getLoginToken; onAliEnvCheckResult
     * reports this field, so a 600024 result during a token request carries that request's type.
     */
    private EnAliAuthType type = EnAliAuthType.OneKeyLogin;

    private AliAuthCallback aliAuthCallback = null;

    private AliAuthProgressCallback aliAuthProgressCallback;

    /**
     * Set only by checkEnvAvailable, so the 600024 branch in getLoginToken reaches a caller only
     * if a check was made earlier.
     */
    private AliEnvCheckCallback aliEnvCheckCallback = null;


    public LoginManager(Context context) {
        this.mContext = context;

        /* 通过获取单例对象获取Token信息的时候传入XXXTokenResultListener,
         * info回调的方法返回值为String类型，只能通过解析JSON方式进行判断
         */
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(context, mLoginResultListener);

        /* 设置sdk密钥
         */
        mPhoneNumberAuthHelper.setAuthSDKInfo("YOUR_ALI_AUTH_SDK_INFO");

        // AliLoginConfig shares this helper, so page config and token requests act on one
        // instance.
        mUIConfig = new AliLoginConfig(mPhoneNumberAuthHelper);
    }


    public void setAliAuthCallback(AliAuthCallback aliAuthCallback) {
        this.aliAuthCallback = aliAuthCallback;
    }

    public void setAliAuthProgressCallback(AliAuthProgressCallback aliAuthProgressCallback) {
        this.aliAuthProgressCallback = aliAuthProgressCallback;
    }


    public void setOneKeyUICallback(OneKeyUICallback oneKeyUICallback) {
        if (mUIConfig != null) {
            mUIConfig.setOneKeyUICallback(oneKeyUICallback);
        }
    }


    /**
     * 先判断当前环境是否可用
     */
    public void checkEnvAvailable(EnAliAuthType type, AliEnvCheckCallback aliEnvCheckCallback) {
        this.type = type;
        this.aliEnvCheckCallback = aliEnvCheckCallback;

        // The check returns synchronously, so the callback fires before checkEnvAvailable returns.
        boolean isAliEnable = mPhoneNumberAuthHelper.checkEnvAvailable();
        onAliEnvCheckResult(isAliEnable);
    }

    private void onAliEnvCheckResult(boolean available) {
        if (aliEnvCheckCallback != null) {
            aliEnvCheckCallback.onAliEnvCheckResult(type, available);
        }
    }


    /**
     * 获取登录TOKEN
     */
    public void getLoginToken(Activity activity, int timeout, EnAliAuthType type) {
        this.type = type;
        if (this.type == EnAliAuthType.OneKeyLogin) {

            // The page config is applied before the token request raises the page; for OneKeyBind
            // this call applies no page config.
            mUIConfig.configAuthPage(activity);

        }

        // A new listener per call captures this call's type parameter and replaces the previous
        // listener when set below.
        mLoginResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                // Runs on every success callback, including the 600001 page-raised event, before
                // the code is examined.
                hideProgress();
                TokenRet ret = new Gson().fromJson(s, TokenRet.class);
                // Gson returns null for a null or empty string, in which case nothing more
                // happens.
                if (ret != null) {
                    String code = ret.getCode();

                    // The code treats 600024 as an environment-available result and forwards true
                    // to the stored AliEnvCheckCallback, leaving the page open. Only 600000 closes
                    // the page and reports success; any other success code is dropped without a
                    // callback.
                    if ("600024".equals(ret.getCode())) {
                        onAliEnvCheckResult(true);
                        return;
                    } else if ("600001".equals(code)) {
                        //唤起授权页成功
                        return;
                    } else if ("600000".equals(code)) {
                        //返回TOKEN成功
                        mPhoneNumberAuthHelper.hideLoginLoading();
                        mPhoneNumberAuthHelper.quitLoginPage();

                        // The listener is cleared from the helper and the UI config is released
                        // before the caller hears of success.
                        mPhoneNumberAuthHelper.setAuthListener(null);

                        mUIConfig.release();

                        onAliAuthSuccess(type, ret);
                    }
                }

            }

            @Override
            public void onTokenFailed(String s) {
                // Every failure ends the flow: progress, loading and page are dismissed and the
                // listener is cleared before the code is classified.
                hideProgress();
                mPhoneNumberAuthHelper.hideLoginLoading();
                mPhoneNumberAuthHelper.quitLoginPage();

                mPhoneNumberAuthHelper.setAuthListener(null);

                mUIConfig.release();

                TokenRet ret = new Gson().fromJson(s, TokenRet.class);
                if (ret != null) {
                    String code = ret.getCode();
                    if ("700001".equals(code)) {
                        //用户点击了切换其他登录方式
                        onAliAuthClickSwitchBtn(type);
                    } else {
                        // For example a code of "12345" reaches onAliAuthFail as 12345, while a
                        // non-numeric code becomes -2.
                        onAliAuthFail(type, NetCode.getCode(code));
                    }
                } else {
                    // A null or empty failure string yields no TokenRet and is reported as
                    // I_ERROR_NET_ERROR, that is -1.
                    onAliAuthFail(type, NetCode.I_ERROR_NET_ERROR);
                }
            }
        };


        // The listener must be in place before the request starts so that every callback from this
        // request reaches it.
        mPhoneNumberAuthHelper.setAuthListener(mLoginResultListener);
        mPhoneNumberAuthHelper.getLoginToken(mContext, timeout);
    }

    private void onAliAuthClickSwitchBtn(EnAliAuthType type) {
        if (aliAuthCallback != null) {
            aliAuthCallback.onAliAuthClickSwitchBtn(type);
        }
    }

    private void onAliAuthSuccess(EnAliAuthType type, TokenRet ret) {
        if (aliAuthCallback != null) {
            aliAuthCallback.onAliAuthSuccess(type, ret);
        }
    }

    private void onAliAuthFail(EnAliAuthType type, int code) {
        if (aliAuthCallback != null) {
            aliAuthCallback.onAliAuthFail(type, code);
        }
    }

    private void hideProgress() {
        if (aliAuthProgressCallback != null) {
            aliAuthProgressCallback.hideProgress();
        }
    }


    public void invokeOneKeyActivity(Activity activity, EnAliAuthType type) {
        // Passes a fixed timeout value of 5000 straight to getLoginToken.
        getLoginToken(activity, 5000, type);
    }
}
