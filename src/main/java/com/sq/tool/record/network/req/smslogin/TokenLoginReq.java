/*
 * Logs in with a device-bound request: postRequest takes type and device, reads the device IMEI
 * through DeviceUtilImei, and posts all three with a signature string to /login/login. The
 * progress dialog opens on subscribe and closes on the first result or error. A code-1 reply
 * stores token and uid, sets login status 1 and updates the VIP flag before the callback. Other
 * codes and errors reach onTokenReqFail with fixed text.
 */
package com.sq.tool.record.network.req.smslogin;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.sq.tool.record.configs.profiles.ProfileInitApp;
import com.sq.tool.record.data.sp.UserManage;
import com.sq.tool.record.network.common.CommonHttpRequestParams;
import com.sq.tool.record.network.common.DeviceUtilImei;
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

/*
 *代币登录
 * */
public class TokenLoginReq  extends BaseRequest{

    private TokenLoginReqCallback callback;
    private String tag = "GetSmsCodeReq";

    private interface MyService {

        @FormUrlEncoded
        @POST("/login/login")
        Observable<String> postRequest(@Field("type") String type,
                                       @Field("device") String device,
                                       @Field("device_number") String deviceId,
                                       @Field("signstr") String signstr);
    }

    public void postRequest(String type, String device,  final TokenLoginReqCallback callback) {
        this.callback = callback;
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService service = retrofit.create(MyService.class);
        // The IMEI is fetched once here for the signature map and again below for the
        // device_number field.
        Map<String, String> signstr = CommonHttpRequestParams.getTokenCommonParams(type, device, DeviceUtilImei.getImei(Utils.getApp()));
        String signString = CommonHttpRequestParams.sortMapByValues(signstr);

        // Arguments follow this interface's order: type, device, then the IMEI as device_number.
        service.postRequest(type, device, DeviceUtilImei.getImei(Utils.getApp()), signString)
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
                        // Called on the thread that invokes postRequest when the chain subscribes,
                        // before the request goes out.
                        showProgressDialog("正在请求登录，请稍候...");
                    }

                    @Override
                    public void onNext(UserLoginResult value) {
                        // Closed before the null check, so a null parse result still dismisses the
                        // dialog, though no callback fires then.
                        hideProgress();
                        if (value != null) {
                            // Only code 1 is success; on failure the server message is replaced by
                            // fixed text.
                            if (1 == value.getCode())
                                onTokenReqComplete(value);
                            else
                                onTokenCodeReqFail("token登录失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Also closed on error, so a failed request leaves no dialog on screen.
                        hideProgress();
                        onTokenCodeReqFail("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onTokenReqComplete(UserLoginResult value) {
        // Assumes getData() is non-null on a code-1 reply; token then uid are saved before the
        // profile flags.
        UserManage.ins().saveToken(value.getData().getToken());
        UserManage.ins().saveUserId(value.getData().getUid());
        // Unlike the SMS and WeChat logins, this path records no Baidu action and stores no login
        // source.
        ProfileInitApp.getInstance().setEnLoginStatus(1);
        // "1" maps to not VIP (0) and "2" maps to VIP (1). Other values, or none, keep the earlier
        // flag.
        if ("1".equals(value.getData().getVip())){
            ProfileInitApp.getInstance().setIsVip(0);
        }else if ("2".equals(value.getData().getVip())){
            ProfileInitApp.getInstance().setIsVip(1);
        }
        if (callback != null)
            callback.onTokenReqComplete(value);
    }

    private void onTokenCodeReqFail(String message) {
        if (callback != null)
            callback.onTokenReqFail(message);
    }

    public interface TokenLoginReqCallback {
        void onTokenReqComplete(UserLoginResult bean);
        void onTokenReqFail(String message);
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }
}
