/*
 * Asks the server to send an SMS code to a phone by posting the phone and a signature string to
 * /home/sendcode. postRequest keeps the callback, parses the JSON reply with Gson on an I/O thread
 * and delivers it on the Android main thread, where the reply code selects one of the three
 * callback methods.
 */
package com.sq.tool.record.network.req.smslogin;

import com.google.gson.Gson;
import com.sq.tool.record.network.common.CommonHttpRequestParams;
import com.sq.tool.record.network.config.NetworkConfig;
import com.sq.tool.record.network.req.BaseRequest;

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

public class GetSmsCodeReq extends BaseRequest {

    /**
     * Replaced by every postRequest call, so with two calls in flight both replies reach the newer
     * callback; when null, results are dropped.
     */
    private SmsCodeReqCallback callback;
    private String tag = "GetSmsCodeReq";

    private interface MyService {

        @FormUrlEncoded
        @POST("/home/sendcode")
        Observable<String> postRequest(@Field("phone") String phone,
                                       @Field("signstr") String signstr);
    }

    public void postRequest(String phone, final SmsCodeReqCallback callback) {
        this.callback = callback;
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService service = retrofit.create(MyService.class);
        // The signature map is built from the phone alone and then reduced to the one string sent
        // as signstr.
        Map<String, String> signstr = CommonHttpRequestParams.getSmsCodeCommonParams(phone);
        String signString = CommonHttpRequestParams.sortMapByValues(signstr);

        service.postRequest(phone, signString)
                .map(new Function<String, DefaultResultBean>() {
                    @Override
                    public DefaultResultBean apply(String s) {
                        return new Gson().fromJson(s, DefaultResultBean.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DefaultResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DefaultResultBean value) {
                        // A null parse result fires no callback, so the caller hears nothing.
                        if (value != null) {
                            // Code 1 passes the whole bean to onSmsCodeReqComplete, -1 goes to
                            // onSmsCodeTimeFail, and any other code, such as 0, goes to
                            // onSmsCodeReqFail with the server message.
                            if (value.getCode() == 1)
                                onSmsVerCodeSafeReqComplete(value);
                            else if (value.getCode() ==  -1)
                                onSmsVerCodeTimeFail(value.getMsg());
                            else
                                onSmsVerCodeSafeReqFail(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors and Gson exceptions thrown in the map step both end
                        // here and reach the caller as one fixed message.
                        onSmsVerCodeSafeReqFail("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onSmsVerCodeSafeReqComplete(DefaultResultBean value) {
        if (callback != null)
            callback.onSmsCodeReqComplete(value);
    }

    private void onSmsVerCodeSafeReqFail(String message) {
        if (callback != null)
            callback.onSmsCodeReqFail(message);
    }

    private void onSmsVerCodeTimeFail(String message) {
        if (callback != null)
            callback.onSmsCodeTimeFail(message);
    }

    public interface SmsCodeReqCallback {

        void onSmsCodeReqComplete(DefaultResultBean bean);

        void onSmsCodeReqFail(String message);

        void onSmsCodeTimeFail(String message);
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

}
