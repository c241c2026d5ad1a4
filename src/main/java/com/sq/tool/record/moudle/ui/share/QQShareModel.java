/*
 * Sends a link share (title, summary, target URL) to QQ through the Tencent SDK. The Tencent
 * instance is created on the first share call and reused by later calls on the same object. The
 * object is also passed as the result listener, and its four callbacks have empty bodies.
 */
package com.sq.tool.record.moudle.ui.share;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class QQShareModel implements IUiListener {
    private final String TAG = "QQShareModel";
    private Tencent mTencent = null;

    @Override
    public void onComplete(Object response) {

    }

    @Override
    public void onError(UiError error) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onWarning(int i) {

    }

    public void share(Activity activity, String url, String title, String summary) {
        if (mTencent == null)
            // 创建腾讯对象
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
        // 创建分享的图文bundle
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        // 设置标题
        bundle.putString("title", title);
        // 设置内容
        bundle.putString("summary", summary);
        // 设置点击跳转地址
        bundle.putString("targetUrl", url);

        bundle.putString("cflag", "其它附加功能");

        // Posting to the main looper runs shareToQQ on the UI thread even when share is called
        // from a worker thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            // 分享到QQ
            mTencent.shareToQQ(activity, bundle, this);
        });
    }
}
