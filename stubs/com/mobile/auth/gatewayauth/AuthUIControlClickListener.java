/*
 * Stand-in for the one-key phone sign-in SDK (com.mobile.auth.gatewayauth; not served by any registry here). The listener of clicks on the sign-in page.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonObj);
}
