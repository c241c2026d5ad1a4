/*
 * Stand-in for the one-key phone sign-in SDK (com.mobile.auth.gatewayauth; not served by any registry here).
 * A sign-in stand-in: one-key sign-in needs a carrier's gateway, which this host has not, so
 * checkEnvAvailable answers false and a token request fails through the listener; no token is
 * ever made. The page settings are kept but no page is ever shown.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class PhoneNumberAuthHelper {
    /** The code a failed token request reports (JSON key "code"); the app treats it as a plain failure. */
    public static final String CODE_ENV_UNAVAILABLE = "699999";

    private static PhoneNumberAuthHelper instance;

    private TokenResultListener authListener;
    private String authSDKInfo;
    private AuthUIConfig authUIConfig;
    private AuthUIControlClickListener uiClickListener;
    private final Map<String, AuthRegisterViewConfig> registerViewConfigs = new LinkedHashMap<>();

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.authListener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String info) {
        authSDKInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        authListener = listener;
    }

    /** No carrier gateway here, so one-key sign-in is never available. */
    public boolean checkEnvAvailable() {
        return false;
    }

    /**
     * The context and timeout are ignored. The failure reaches the listener at once, on the
     * calling thread, before getLoginToken returns, and nothing is reported when no listener is
     * set.
     */
    public void getLoginToken(Context context, int timeoutMillis) {
        if (authListener != null) {
            authListener.onTokenFailed("{\"code\":\"" + CODE_ENV_UNAVAILABLE
                    + "\",\"msg\":\"one-key sign-in is not available here\"}");
        }
    }

    /**
     * These three do nothing here, since no page is ever shown.
     */
    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
        registerViewConfigs.clear();
    }

    public void addAuthRegistViewConfig(String viewId, AuthRegisterViewConfig config) {
        registerViewConfigs.put(viewId, config);
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        authUIConfig = config;
    }
}
