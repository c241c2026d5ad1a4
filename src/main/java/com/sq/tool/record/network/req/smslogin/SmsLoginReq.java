/*
 * Logs a user in with a phone number and SMS code by posting type, device number, device, phone,
 * code and a signature string to /login/login. A progress dialog from BaseRequest is shown when
 * the chain subscribes and hidden on the first result or error. A code-1 reply records a Baidu
 * REGISTER action, stores token and uid in UserManage, marks the app profile as logged in and
 * updates the VIP flag before notifying the callback. Other codes and errors call the failure
 * method with fixed text.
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

public class SmsLoginReq extends BaseRequest {

    private SmsLoginReqCallback callback;
    private String tag = "GetSmsCodeReq";

    private interface MyService {

        @FormUrlEncoded
        @POST("/login/login")
        Observable<String> postRequest(@Field("type") String type,
                                       @Field("device_number") String deviceId,
                                       @Field("device") String device,
                                       @Field("phone") String phone,
                                       @Field("code") String code,
                                       @Field("signstr") String signstr);
    }

    public void postRequest(String type, String deviceid, String device, String phone, String code, final SmsLoginReqCallback callback) {
        this.callback = callback;
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService service = retrofit.create(MyService.class);
        // The same five values sent as form fields also make up the signature map, which is
        // reduced to the one signstr string.
        Map<String, String> signstr = CommonHttpRequestParams.getLoginCommonParams(type, deviceid, device, phone, code);
        String signString = CommonHttpRequestParams.sortMapByValues(signstr);

        service.postRequest(type, deviceid, device, phone, code, signString)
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
                        // RxJava calls onSubscribe during subscribe, so this runs on the thread
                        // that calls postRequest, before the request is made.
                        showProgressDialog("正在请求登录，请稍候...");
                    }

                    @Override
                    public void onNext(UserLoginResult value) {
                        // The dialog is hidden before the null check, so it closes even when the
                        // parsed result is null and no callback fires.
                        hideProgress();
                        if (value != null) {
                            // Code 1 is the only success value; other codes lose the server's
                            // message and report a fixed failure text.
                            if (1 == value.getCode())
                                onSmsVerCodeSafeReqComplete(value);
                            else
                                onSmsVerCodeSafeReqFail("验证码登录失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hiding here as well keeps the dialog from staying up after a network or
                        // parse failure.
                        hideProgress();
                        onSmsVerCodeSafeReqFail("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onSmsVerCodeSafeReqComplete(UserLoginResult value) {
        // Recorded on every code-1 reply.
        BaiduAction.logAction("REGISTER");
        UserManage.ins().saveToken(value.getData().getToken());
        UserManage.ins().saveUserId(value.getData().getUid());
        // Login status 1 is set before the VIP update and the callback, so listeners see the user
        // as logged in.
        ProfileInitApp.getInstance().setEnLoginStatus(1);
        // A vip value of "1" maps to 0 and "2" maps to 1. Any other value, or none, leaves the
        // stored flag unchanged.
        if ("1".equals(value.getData().getVip())){
            ProfileInitApp.getInstance().setIsVip(0);
        }else if ("2".equals(value.getData().getVip())){
            ProfileInitApp.getInstance().setIsVip(1);
        }
        if (callback != null)
            callback.onSmsLoginReqComplete(value);
    }

    private void onSmsVerCodeSafeReqFail(String message) {
        if (callback != null)
            callback.onSmsLoginReqFail(message);
    }

    public interface SmsLoginReqCallback {
        void onSmsLoginReqComplete(UserLoginResult bean);
        void onSmsLoginReqFail(String message);
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }
}
