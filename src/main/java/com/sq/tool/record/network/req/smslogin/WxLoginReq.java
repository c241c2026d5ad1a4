/*
 * Logs in with WeChat profile data: type, device number, device, avatar, name, sex and openid are
 * posted to /login/login along with a signature string built from the same seven values. A
 * progress dialog spans the request. A code-1 reply records a Baidu REGISTER action, stores token,
 * uid and the login source "wxlogin" in UserManage, sets login status 1 and updates the VIP flag
 * before the callback. Other codes and errors call onWxLoginReqFail with fixed text.
 */
package com.sq.tool.record.network.req.smslogin;

import com.baidu.mobads.action.BaiduAction;
import com.google.gson.Gson;
import com.sq.tool.record.configs.profiles.ProfileInitApp;
import com.sq.tool.record.data.sp.UserManage;
import com.sq.tool.record.network.common.CommonHttpRequestParams;
import com.sq.tool.record.network.config.NetworkConfig;
import com.sq.tool.record.network.req.BaseRequest;
import com.sq.tool.record.network.req.data.UserLoginResult;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class WxLoginReq extends BaseRequest {

    /**
     * Replaced by each postRequest call; with null, the success path still saves the session and
     * profile flags.
     */
    private WxLoginReqCallback callback;
    private String tag = "WxLoginReq";

    private interface MyService {

        @FormUrlEncoded
        @POST("/login/login")
        Observable<String> postRequest(@Field("type") String type,
                                       @Field("device_number") String device_number,
                                       @Field("device") String device,
                                       @Field("avatar") String avatar,
                                       @Field("name") String name,
                                       @Field("sex") String sex,
                                       @Field("openid") String openid,
                                       @Field("signstr") String signstr);
    }

    public void postRequest(String type, String device_number, String device, String avatar, String name, String sex, String openid, final WxLoginReqCallback callback) {
        this.callback = callback;
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService service = retrofit.create(MyService.class);
        // The signature map takes the same seven values in the same order as the form fields
        // below.
        Map<String, String> signstr = CommonHttpRequestParams.getWxLoginCommonParams(type, device_number, device, avatar, name, sex, openid);
        String signString = CommonHttpRequestParams.sortMapByValues(signstr);

        service.postRequest(type, device_number, device, avatar,  name, sex, openid, signString)
                .map(new Function<String, UserLoginResult>() {
                    @Override
                    public UserLoginResult apply(String s) {
                        UserLoginResult response = new Gson().fromJson(s, UserLoginResult.class);
                        return response;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserLoginResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs on the caller's thread during subscribe, before the request starts.
                        showProgressDialog("正在请求登录，请稍候...");
                    }

                    @Override
                    public void onNext(UserLoginResult value) {
                        // Hidden before the null check, so a null parse result closes the dialog
                        // but calls nothing.
                        hideProgress();
                        if (value != null) {
                            // Only code 1 is success; any other code reaches onWxLoginReqFail with
                            // fixed text instead of the server's message.
                            if (1 == value.getCode())
                                onWxVerCodeSafeReqComplete(value);
                            else
                                onWxVerCodeSafeReqFail("验证码登录失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismissed on error too, which covers network failures and Gson
                        // exceptions from the map step.
                        hideProgress();
                        onWxVerCodeSafeReqFail("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onWxVerCodeSafeReqComplete(UserLoginResult value) {
        // Recorded on every code-1 reply, before the session is saved.
        BaiduAction.logAction("REGISTER");
        UserManage.ins().saveToken(value.getData().getToken());
        UserManage.ins().saveUserId(value.getData().getUid());
        // Only this login stores a login source; it is written after token and uid and before the
        // profile flags.
        UserManage.ins().saveLoginSource("wxlogin");
        ProfileInitApp.getInstance().setEnLoginStatus(1);
        // Calling equals on the literals means a null vip matches neither branch instead of
        // throwing, so the previous flag stays.
        if ("1".equals(value.getData().getVip())){
            ProfileInitApp.getInstance().setIsVip(0);
        }else if ("2".equals(value.getData().getVip())){
            ProfileInitApp.getInstance().setIsVip(1);
        }
        if (callback != null)
            callback.onWxLoginReqComplete(value);
    }

    private void onWxVerCodeSafeReqFail(String message) {
        if (callback != null)
            callback.onWxLoginReqFail(message);
    }

    public interface WxLoginReqCallback {
        void onWxLoginReqComplete(UserLoginResult bean);
        void onWxLoginReqFail(String message);
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }
}
