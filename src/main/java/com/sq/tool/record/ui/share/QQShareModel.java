/*
 * Shares a link to QQ through the Tencent SDK. share creates one Tencent instance on first use and
 * keeps it for later calls. It then fills a Bundle with the title, summary and target URL, and
 * posts the shareToQQ call to the main looper with this object as the result listener.
 */
package com.sq.tool.record.ui.share;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class QQShareModel implements IUiListener {
    private final String TAG = QQShareModel.class.getSimpleName();
    private Tencent mTencent = null;

    public void share(Activity context, String targetUrl, String title, String content) {
        if (mTencent == null) {
            // The instance is built from the application context, so it holds no reference to the
            // Activity passed in, and later share calls on this object reuse it.
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());
        }

        final Bundle params = new Bundle();
        // Request type 1 is the SDK's default share type, which takes the title, summary and
        // target URL set below.
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", targetUrl);
        params.putString("cflag", "其它附加功能");

        // shareToQQ is posted to the main thread
        new Handler(Looper.getMainLooper()).post(() -> mTencent.shareToQQ(context, params, QQShareModel.this));
    }

    @Override
    public void onComplete(Object o) {
    }

    @Override
    public void onError(UiError uiError) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onWarning(int p0) {
    }

}
