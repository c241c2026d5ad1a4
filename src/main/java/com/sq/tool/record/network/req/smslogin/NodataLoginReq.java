/*
 * Performs a login without user-entered credentials by posting type, device number and device to
 * /login/login together with a signature string. On a code-1 reply the token and user id from the
 * response data are saved in UserManage before the callback runs. Any other code or an error calls
 * the failure method with a fixed message.
 */
package com.sq.tool.record.network.req.smslogin;

import com.google.gson.Gson;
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

public class NodataLoginReq extends BaseRequest {

    /**
     * Replaced by each postRequest call; a null callback still lets a successful reply save the
     * token and uid.
     */
    private NodataLoginReqCallback callback;
    private String tag = "NodataLoginReq";

    private interface MyService {

        @FormUrlEncoded
        @POST("/login/login")
        Observable<String> postRequest(@Field("type") String type,
                                       @Field("device_number") String deviceId,
                                       @Field("device") String device,
                                       @Field("signstr") String signstr);
    }

    public void postRequest(String type, String deviceid, String device, String reftesh_token, String open_id, final NodataLoginReqCallback callback) {
        this.callback = callback;
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService service = retrofit.create(MyService.class);
        // reftesh_token and open_id feed only the signature here; the request below sends type,
        // deviceid, device and the signature.
        Map<String, String> signstr = CommonHttpRequestParams.getLoginCommonParams(type, deviceid, device, reftesh_token, open_id);
        String signString = CommonHttpRequestParams.sortMapByValues(signstr);

        service.postRequest(type, deviceid, device, signString)
                .map(new Function<String, UserLoginResult>() {
                    @Override
                    public UserLoginResult apply(String s) {
                        return new Gson().fromJson(s, UserLoginResult.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserLoginResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserLoginResult value) {
                        if (value != null) {
                            // Code 1 means success; every other code maps to the same fixed
                            // failure text, dropping whatever the server said.
                            if (1 == value.getCode())
                                onNodataReqComplete(value);
                            else
                                onNodataReqFail("无状态登录失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Covers transport failures and Gson exceptions thrown while parsing.
                        onNodataReqFail("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onNodataReqComplete(UserLoginResult value) {
        // Runs on the main thread and assumes getData() is non-null on a code-1 reply. The token
        // is stored before the uid, and both are stored before the callback so a listener can read
        // them.
        UserManage.ins().saveToken(value.getData().getToken());
        UserManage.ins().saveUserId(value.getData().getUid());
        if (callback != null)
            callback.onNodataComplete(value);
    }

    private void onNodataReqFail(String message) {
        if (callback != null)
            callback.onNodataReqFail(message);
    }

    public interface NodataLoginReqCallback {
        void onNodataComplete(UserLoginResult bean);
        void onNodataReqFail(String message);
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }
}
