/*
 * Lazily created singleton that holds a single IWXAPI handle. initWXAction creates the handle
 * through WXAPIFactory for the given app id, registers that id, and replaces any earlier handle.
 * getWXAPIInstance returns the handle from the most recent init, or null if init has never been
 * called.
 */
package com.sq.tool.record.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXApiConsts {
    private static WXApiConsts mInstance;
    //IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI wxApi;
    
    private WXApiConsts() {}
    
    public static WXApiConsts getInstance() {
        if (mInstance == null) {
            mInstance = new WXApiConsts();
        }
        
        return mInstance;
    }
    
    /**
     * 初始化微信接口
     *
     * @param context 应用上下文
     * @param wxAppId 微信开放平台应用标示
     * @return IWXAPI
     */
    public IWXAPI initWXAction(Context context,
            String wxAppId) {
        //通过WXAPIFactory工厂，获取IWXAPI的示例
        wxApi = WXAPIFactory.createWXAPI(context, wxAppId, false);
        //将应用的appId注册到微信
        wxApi.registerApp(wxAppId);
        return wxApi;
    }
    
    
    public IWXAPI getWXAPIInstance() {
        return wxApi;
    }
}
