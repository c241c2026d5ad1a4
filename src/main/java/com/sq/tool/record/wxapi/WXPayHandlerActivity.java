/*
 * Hands each incoming intent to the IWXAPI held by WxpayUtil, which then calls onReq or onResp
 * here. onResp sorts the response by errCode into payResult, onCancel or onError on the listener
 * from WxpayUtil, then finishes the activity. Both onCreate and onNewIntent route the intent, so a
 * reused instance still reports results.
 */
package com.sq.tool.record.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sq.tool.record.moudle.ui.util.WxpayResultListener;
import com.sq.tool.record.moudle.ui.util.WxpayUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayHandlerActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI api;
    @Override
    public void onReq(BaseReq baseReq) {
        // Requests are not handled; the activity just closes.
        this.finish();
    }
    @Override
    public void onResp(BaseResp baseResp) {
        // The listener is looked up for each response and may be null; responses that are not
        // PayResp are ignored, but the activity still finishes.
        WxpayResultListener wxpayResultListener = WxpayUtil.getWxpayResultListener();
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:  //返回成功
                if (wxpayResultListener != null && baseResp instanceof PayResp) {
                    wxpayResultListener.payResult((PayResp) baseResp);
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL: //取消
                if (wxpayResultListener != null && baseResp instanceof PayResp) {
                    wxpayResultListener.onCancel();
                }
                break;
            default:
                if (wxpayResultListener != null && baseResp instanceof PayResp) {
                    wxpayResultListener.onError(baseResp.errCode);
                }
                break;
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
//        如果没回调onResp，八成是这句没有写
        api = WxpayUtil.getmIWXAPI();
        // Without an API from WxpayUtil, the intent is never handled, so neither onReq nor onResp
        // runs and the activity stays open.
        if (api != null) {
            api.handleIntent(getIntent(), this);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so getIntent() returns the latest intent rather than the one that
        // first launched the activity.
        setIntent(intent);
        if(api !=null){
            api.handleIntent(intent, this);
        }

    }
}
