/*
 * Receives the outcome of a one-key token request from LoginManager: a token result, a
 * switch-method click, or an int failure code.
 */
package com.sq.tool.record.network.req.alilogin.callback;

import com.mobile.auth.gatewayauth.model.TokenRet;
import com.sq.tool.record.network.req.alilogin.config.EnAliAuthType;

public interface AliAuthCallback {

    void onAliAuthSuccess(EnAliAuthType type, TokenRet tokenRet);

    void onAliAuthClickSwitchBtn(EnAliAuthType type);

    void onAliAuthFail(EnAliAuthType type, int code);

}
