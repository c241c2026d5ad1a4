/*
 * Stand-in for the one-key phone sign-in SDK (com.mobile.auth.gatewayauth; not served by any registry here). The listener of a token request; each answer is JSON text.
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
