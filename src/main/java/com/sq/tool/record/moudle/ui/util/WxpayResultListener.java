/*
 * Receives the outcome of a WeChat Pay request: a PayResp, an error code, a cancel, or notSupport.
 */
package com.sq.tool.record.moudle.ui.util;

import com.tencent.mm.opensdk.modelpay.PayResp;

public interface WxpayResultListener {
        void payResult(PayResp payResp);

        void onError(int code);

        void onCancel();

        void notSupport();
}
