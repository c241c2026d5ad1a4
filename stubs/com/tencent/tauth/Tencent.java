/*
 * Stand-in for the QQ open SDK's Tencent entry (com.tencent.tauth; not served by any registry
 * here). A sharing stand-in: there is no QQ app to hand the share to, so every share reports an
 * error to its listener.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
    /** The error code a share reports when QQ is not there. */
    public static final int ERROR_QQ_NOT_AVAILABLE = -1;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        // Ignores appId and context, which the real Tencent uses for QQ.
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_NOT_AVAILABLE, "QQ is not available here", null));
        }
    }
}
