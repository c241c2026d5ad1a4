/*
 * Fetches the list of translation languages with a GET request, parses the raw JSON body with Gson
 * into a LanguageListResult, and passes its data list to a caller-supplied callback. The request
 * runs on the IO scheduler and results are delivered on the Android main thread. The callback is
 * held only through a weak reference, so once the caller has been garbage-collected any result is
 * dropped without notice.
 */
package com.sq.tool.record.network.req.translate;

import com.google.gson.Gson;
import com.sq.tool.record.R;
import com.sq.tool.record.data.bean.LanguageItem;
import com.sq.tool.record.network.config.NetworkConfig;
import com.sq.tool.record.network.req.BaseRequest;
import com.sq.tool.record.network.req.data.LanguageListResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.GET;

public class LanguageListRequest extends BaseRequest {

    private interface MyService {
        /**
         * The leading slash makes Retrofit resolve this path against the root of the base URL's
         * host, so any path segment in the base URL is not kept.
         */
        @GET("/home/translation-list")
        Observable<String> postRequest();
    }

    private final String TAG = "LanguageListRequest";
    /**
     * Held weakly so that a pending request does not keep the caller reachable; every delivery
     * method checks for a cleared reference first.
     */
    private WeakReference<LanguageListReqCallback> mWeakReference;

    public interface LanguageListReqCallback {
        void onLanguageListReqError(String msg);
        void onLanguageListReqSuccess(List<LanguageItem> data);
    }

    // 外部依赖
    public LanguageListRequest(LanguageListReqCallback callback){
        this.mWeakReference = new WeakReference<>(callback);
    }

    // 内部调用网络请求
    public void requestLanguageList() {
        // A new service is built from the base class on each call, and the body arrives as a plain
        // string parsed in map. A JSON syntax error, or a null parse result (which RxJava 2's map
        // rejects), becomes an onError call rather than an onNext.
        initRetrofit(NetworkConfig.BASE_URL()).create(MyService.class)
                .postRequest()
                .map(response -> new Gson().fromJson(response, LanguageListResult.class))
                .subscribeOn(Schedulers.io())//在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//回到主线程去处理请求结果
                .subscribe(new Observer<LanguageListResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LanguageListResult result) {
                        // Only code 1 counts as success; any other code ends the request without
                        // calling either callback method.
                        if(result.getCode() == 1){
                            onLanguageListReqSuccess(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every stream error, whether from the network or from parsing, becomes
                        // the same localized network-error string, and the Throwable itself is
                        // dropped.
                        onLanguageListReqError(mAppContext.getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void onLanguageListReqError(String msg) {
        // get() returns null once the caller has been collected, and the null check then drops the
        // message silently.
        LanguageListRequest.LanguageListReqCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onLanguageListReqError(msg);
        }
    }

    private void onLanguageListReqSuccess(List<LanguageItem> data) {
        LanguageListRequest.LanguageListReqCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onLanguageListReqSuccess(data);
        }
    }

    private RequestBody params(){
        Map<String, Object> paramsMap = new LinkedHashMap<>();
        String json = new Gson().toJson(paramsMap);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }
}
