/*
 * Keeps the WeChat API object and the listener of the current payment in static fields. init must
 * run first, after PayBlock has its app id. weixinPay then stores the listener and sends the
 * request, or calls notSupport at once when init has not run or WeChat is not installed.
 */
package com.sq.tool.record.moudle.ui.util;

import android.content.Context;

import com.sq.tool.record.wxapi.WXApiConsts;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * WeChat Pay: the API registered with PayBlock's app id, and the listener of the request under way,
 * which WXPayHandlerActivity reads when WeChat answers.
 */
public class WxpayUtil {

    private static IWXAPI mIWXAPI;
    private static WxpayResultListener wxpayResultListener;

    private WxpayUtil() {
    }

    public static void init(Context context) {
        // Only the application context is handed on, not the caller's context.
        mIWXAPI = WXApiConsts.getInstance().initWXAction(context.getApplicationContext(), PayBlock.getInstance().getWechatAppId());
    }

    public static void weixinPay(PayReq request, WxpayResultListener listener) {
        // Stored before the checks, so it replaces any earlier listener even when no request is
        // sent; only one payment's listener is held at a time.
        wxpayResultListener = listener;
        if (mIWXAPI == null || !mIWXAPI.isWXAppInstalled()) {
            listener.notSupport();
            return;
        }
        mIWXAPI.sendReq(request);
    }

    public static WxpayResultListener getWxpayResultListener() {
        return wxpayResultListener;
    }

    public static IWXAPI getmIWXAPI() {
        return mIWXAPI;
    }
}
