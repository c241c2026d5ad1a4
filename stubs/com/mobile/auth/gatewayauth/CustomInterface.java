/*
 * Stand-in for the one-key phone sign-in SDK (com.mobile.auth.gatewayauth; not served by any registry here). The click handler of a view added to the sign-in page.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
