/*
 * Shared base for the request classes: the constructor takes a context from AppInitContext and the
 * base URL from NetworkConfig. Subclasses build Retrofit through initRetrofit and implement
 * isArgumentInvalid. Around a call they may also show and hide one progress dialog. The
 * progressDialog field holds at most one dialog at a time, and a request that calls
 * showProgressDialog needs a later hideProgress to dismiss it.
 */
package com.sq.tool.record.network.req;

import android.content.Context;

import com.sq.tool.record.configs.profiles.AppInitContext;
import com.sq.tool.record.moudle.ui.dialog.XjProgressDialog;
import com.sq.tool.record.network.RetrofitClient;
import com.sq.tool.record.network.config.NetworkConfig;
import com.sq.tool.record.network.tool.NetworkTool;

import retrofit2.Retrofit;

public abstract class BaseRequest {
    
    /**
     * Null until the first showProgressDialog call; hideProgress cancels the dialog but keeps the
     * reference.
     */
    XjProgressDialog progressDialog;
    protected Context mAppContext;
    protected String mBaseUrl;
    /**
     * Starts false in the constructor; only setRequesting changes it afterwards.
     */
    protected boolean isRequesting;
    
    
    public BaseRequest(){
        mAppContext = AppInitContext.INSTANCE.getContext();
        mBaseUrl = NetworkConfig.BASE_URL();
        isRequesting = false;
    }
    
    
    /**
     * 隐藏请求的progressDialog
     */
    protected void hideProgress(){
        if(progressDialog != null){
            progressDialog.cancel();
        }
    }
    
    
    
    /**
     * 展示progressDialog
     * @param strMsg 提示信息
     */
    protected void showProgressDialog(String strMsg) {
        // Any dialog already held is cancelled if showing and then dropped, so repeated calls
        // never stack dialogs.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            progressDialog = null;
        }
        progressDialog = new XjProgressDialog(mAppContext);
        progressDialog.setProgressVisible(false);
        progressDialog.setContent(strMsg);
        progressDialog.show();
    }
    
    
    
    /**
     * 初始化Retrofit模块
     *
     * @param baseUrl url
     * @return Retrofit
     */
    protected Retrofit initRetrofit(String baseUrl){
        return RetrofitClient.initRetrofit(baseUrl);
    }
    
    
    
    /**
     * 网络请求参数合法性判断
     *
     * @return 合法不合法
     */
    protected abstract boolean isArgumentInvalid();
    
    
    
    /**
     * 网络可用性判定
     *
     * @return 网络可用不可用
     */
    protected boolean isNetAvailable(){
        return NetworkTool.isNetworkAvailable();
    }
    
    
    
    
    public boolean isRequesting() {
        return isRequesting;
    }
    
    
    public void setRequesting(boolean requesting) {
        isRequesting = requesting;
    }
}
