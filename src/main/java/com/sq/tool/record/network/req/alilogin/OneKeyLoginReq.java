/*
 * Performs one-key login. postRequest signs the caller's type, device number, device and token
 * through CommonHttpRequestParams and posts them as a form to the login endpoint. A progress
 * dialog shows while the call runs, and the reply is parsed into UserLoginResult with Gson on an
 * io thread and handled on the main thread. On code 1, onOneKeyLoginReqComplete stores the session
 * and VIP state, sends five update broadcasts and then calls back. Every other outcome reaches
 * onOneKeyLoginReqFail.
 */
package com.sq.tool.record.network.req.alilogin;

import android.app.Activity;

import com.baidu.mobads.action.BaiduAction;
import com.google.gson.Gson;
import com.sq.tool.record.configs.profiles.ProfileInitApp;
import com.sq.tool.record.data.sp.UserManage;
import com.sq.tool.record.moudle.tool.BroadcastMessageMgr;
import com.sq.tool.record.network.common.CommonHttpRequestParams;
import com.sq.tool.record.network.config.NetworkConfig;
import com.sq.tool.record.network.req.BaseRequest;
import com.sq.tool.record.network.req.data.UserLoginResult;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 *  一键登录请求
 *
 */

public class OneKeyLoginReq extends BaseRequest {
    
    private String tag = "OneKeyLoginReq";
    private OneKeyLoginReqCallback callback;
    /**
     * Used as the context for BroadcastMessageMgr after a successful login; it is replaced on
     * every postRequest call.
     */
    private Activity activity;
    
    private interface MyService {
        @FormUrlEncoded
        @POST("/login/login")
        Observable<String> postRequest(@Field("type")String type,
                                       @Field("device_number") String device_number,
                                       @Field("device") String device,
                                       @Field("alitoken") String alitoken,
                                       @Field("signstr") String signstr);
    }
    
    
    
    /**
     * 请求
     */
    public void postRequest(Activity activity, String type,String device_number,String device,String token, OneKeyLoginReqCallback callback) {
        this.callback = callback;
        this.activity = activity;
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        OneKeyLoginReq.MyService service = retrofit.create(OneKeyLoginReq.MyService.class);
        Observable<String> observable = null;
        // The same type, device_number, device and token that are posted as form fields are passed
        // here, so the signature is derived from the values the server receives.
        Map<String, String> stringStringMap = CommonHttpRequestParams.getAliCommonParams(type, device_number, device, token);
        // 签名由排序后的公共参数生成
        String sign = CommonHttpRequestParams.sortMapByValues(stringStringMap);
        observable = service.postRequest(type, device_number,device, token,sign);
        observable.map(
                        s -> new Gson().fromJson(s, UserLoginResult.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserLoginResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs on the thread that calls postRequest, before the io
                        // work starts, so the dialog appears as soon as the request is subscribed.
                        showProgressDialog("正在请求登录，请稍候...");
                    }
                    
                    @Override
                    public void onNext(UserLoginResult result) {
                        // The dialog is hidden first in both onNext and onError, so it is gone
                        // before either callback runs.
                        hideProgress();
                        if (result != null){
                            int code = result.getCode();
                            if (1 == code){
                                onOneKeyLoginReqComplete(result);
                            }else {
                                // The server code becomes the failure text, so code 0 reaches the
                                // callback as "0"; a null result and onError both report an empty
                                // string instead.
                                onOneKeyLoginReqFail(code + "");
                            }
                        }else {
                            onOneKeyLoginReqFail("");
                        }
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        onOneKeyLoginReqFail("");
                    }
                    
                    @Override
                    public void onComplete() {
                    }
                });
    }
    
    
    private void onOneKeyLoginReqFail(String postCode) {
        if (callback != null){
            
            callback.onOneKeyLoginReqFail(postCode);
        }
    }
    
    private void onOneKeyLoginReqComplete(UserLoginResult result) {
        // The analytics action is logged first, then the token, user id, login status and VIP flag
        // are stored. Only after that are the broadcasts and the caller's callback fired, so both
        // run after local state is updated.
        BaiduAction.logAction("REGISTER");
        UserManage.ins().saveToken(result.getData().getToken());
        UserManage.ins().saveUserId(result.getData().getUid());
        ProfileInitApp.getInstance().setEnLoginStatus(1);
        // Server "1" maps to a local 0 and "2" to 1; any other value, or none, leaves the stored
        // VIP flag unchanged.
        if ("1".equals(result.getData().getVip())){
            ProfileInitApp.getInstance().setIsVip(0);
        }else if ("2".equals(result.getData().getVip())){
            ProfileInitApp.getInstance().setIsVip(1);
        }
        // Each broadcast goes through the manager obtained for the stored activity, one message
        // name per screen area whose data depends on the login.
        BroadcastMessageMgr.getMgr(activity).sendAppMessage("UPDATE_MINE_FRAGMENT_USER_MSG");
        BroadcastMessageMgr.getMgr(activity).sendAppMessage("UPDATE_HUIYUAN_DATA");
        BroadcastMessageMgr.getMgr(activity).sendAppMessage("UPDATE_TXT_VOICE_DATA");
        BroadcastMessageMgr.getMgr(activity).sendAppMessage("UPDATE_TRANSCRIBER_DATA");
        BroadcastMessageMgr.getMgr(activity).sendAppMessage("UPDATE_FILE_ITEM_DETAIL_DATA");

        // Reached only for code 1, after all the side effects above.
        if (callback != null){
            callback.onOneKeyLoginReqComplete(result);
        }
    }
    
    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }
    
    public interface OneKeyLoginReqCallback{
        void onOneKeyLoginReqComplete(UserLoginResult result);
        
        void onOneKeyLoginReqFail(String errorMessage);
    }
}
