/*
 * Fetches a token from the server's token endpoint through Retrofit and RxJava, parsing the raw
 * JSON text with Gson into AliTokenResult. It hands the AliToken or an error message to the
 * caller's callback. The request and parsing run on the IO scheduler, and results are observed on
 * the main thread. Errors pass through DelayedRetry before the error callback fires. The callback
 * is held weakly, so if the caller has been garbage-collected the result is silently dropped.
 */
package com.sq.tool.record.network.req.auth;

import com.google.gson.Gson;
import com.sq.tool.record.R;
import com.sq.tool.record.network.config.NetworkConfig;
import com.sq.tool.record.network.req.BaseRequest;
import com.sq.tool.record.network.req.data.AliToken;
import com.sq.tool.record.network.req.data.AliTokenResult;
import com.sq.tool.record.network.tool.DelayedRetry;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.GET;

public class AliTokenRequest extends BaseRequest {

    private final String TAG = "AliAccessTokenRequestV4";

    private WeakReference<AliAccessTokenReqCallback> mWeakReference;

    public interface AliAccessTokenReqCallback {
        public void onAliAccessTokenReqSuccess(AliToken data);

        public void onAliAccessTokenReqError(String errMsg);
    }

    /**
     * Only a weak reference is kept, so the caller must hold its own strong reference for the
     * result to be delivered.
     */
    public AliTokenRequest(AliAccessTokenReqCallback callback) {
        mWeakReference = new WeakReference<>(callback);
    }

    /**
     * Each call builds a fresh service and subscription; nothing is cached or disposed. Errors,
     * including JSON parse failures from the map step, go first to DelayedRetry via retryWhen,
     * which can resubscribe and repeat the request. onError runs only once it gives up.
     */
    public void requestAliToken() {
        initRetrofit(NetworkConfig.BASE_URL())
                .create(MyService.class)
                .postRequest()
                .map(s -> new Gson().fromJson(s, AliTokenResult.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new DelayedRetry(3, 1_500, TAG))
                .subscribe(new Observer<AliTokenResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AliTokenResult value) {
                        // Only code 1 counts as success. Any other code reports the empty-token
                        // message even though the call itself succeeded.
                        if (value.getCode() == 1) {
                            onAliAccessTokenReqSuccess(value.getData());
                        } else {
                            onAliAccessTokenReqError(mAppContext.getString(R.string.req_access_token_is_empty));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse errors collapse to one generic message; the Throwable
                        // is not passed on.
                        onAliAccessTokenReqError(mAppContext.getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    private void onAliAccessTokenReqError(String errMsg) {
        // get() returns null once the callback has been collected, and then nothing is reported.
        AliAccessTokenReqCallback callback = mWeakReference.get();
        if (callback != null)
            callback.onAliAccessTokenReqError(errMsg);
    }

    private void onAliAccessTokenReqSuccess(AliToken data) {
        AliAccessTokenReqCallback callback = mWeakReference.get();
        if (callback != null)
            callback.onAliAccessTokenReqSuccess(data);
    }


    private interface MyService {
        /**
         * A parameterless GET whose body arrives as a raw String for manual Gson parsing.
         */
        @GET("/voice/get-token")
        Observable<String> postRequest();
    }

    /*调用接口参数*/
    private RequestBody params() {
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        String data = new Gson().toJson(hashMap);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }
}
