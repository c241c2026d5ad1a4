/*
 * Sends text to the server for translation as a form-encoded POST carrying the content, source
 * language, target language and a signature, then reports the parsed translation or an error
 * message to a weakly held callback. The network call runs on the IO scheduler, failed attempts
 * are resubscribed through DelayedRetry, and callbacks arrive on the main thread. A response is a
 * success only when its code is 1, and the caller then receives just the data part of it.
 */
package com.sq.tool.record.network.req.translate;

import com.google.gson.Gson;
import com.sq.tool.record.network.common.CommonHttpRequestParams;
import com.sq.tool.record.network.config.NetworkConfig;
import com.sq.tool.record.network.req.BaseRequest;
import com.sq.tool.record.network.req.data.TranslateResult;
import com.sq.tool.record.network.req.data.TxtTranslateResult;
import com.sq.tool.record.network.tool.DelayedRetry;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class TxtTranslateRequest extends BaseRequest {

    private interface MyService {
        @FormUrlEncoded
        @POST("/home/translation")
        Observable<String> postRequest(@Field("content") String content,
                                       @Field("from") String from,
                                       @Field("to") String to,
                                       @Field("signstr") String sign);
    }

    private final String TAG = "TxtTranslateRequest";
    /**
     * Weak so that an unfinished translation does not keep the caller alive; a cleared reference
     * makes results vanish without error.
     */
    private WeakReference<TxtTranslateReqCallback> mWeakReference;

    public interface TxtTranslateReqCallback {
        void onTranslateReqError(String msg);
        void onTranslateReqSuccess(TranslateResult result);
    }

    // 外部依赖
    public TxtTranslateRequest(TxtTranslateReqCallback callback){
        this.mWeakReference = new WeakReference<>(callback);
    }

    // 内部调用网络请求
    public void requestTranslate(String content, String from, String to){
        // 使用 Retrofit 网络框架请求接口数据
        initRetrofit(NetworkConfig.BASE_URL()).create(MyService.class)
                .postRequest(content, from, to ,
                        CommonHttpRequestParams.sortMapByValues(
                        CommonHttpRequestParams.getTransCommonParams(
                                content, from, to)))
                .map(response -> new Gson().fromJson(response, TxtTranslateResult.class))
                .subscribeOn(Schedulers.io())//在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//回到主线程去处理请求结果
                .retryWhen(new DelayedRetry(3, 1500,"TxtTranslateRequest"))
                .subscribe(new Observer<TxtTranslateResult>() {

                    // The Disposable is not stored, so nothing in this class can cancel a request
                    // once it has started.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(TxtTranslateResult result) {
                        // A response with any code other than 1 reports the generic
                        // translation-failed message.
                        if(result!= null && result.getCode() == 1){
                            onTranslateReqSuccess(result);
                        }else{
                            onTranslateReqError("翻译失败");
                        }
                    }
                    // This is reached only after the retry operator stops resubscribing. Because
                    // retryWhen sits after map, a Gson parse error also triggers a resubscription,
                    // and each new attempt repeats the network call on the IO thread.
                    @Override
                    public void onError(Throwable e) {
                        onTranslateReqError("网络异常，翻译失败");
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void onTranslateReqError(String msg) {
        TxtTranslateReqCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onTranslateReqError(msg);
        }
    }

    private void onTranslateReqSuccess(TxtTranslateResult result) {
        TxtTranslateReqCallback callback = mWeakReference.get();
        if (callback != null) {
            // Only the data payload is passed on, so the caller never sees the wrapper or its
            // code.
            callback.onTranslateReqSuccess(result.getData());
        }
    }

    @Override
    protected boolean isArgumentInvalid() {
        // Returns false, so this class treats no argument as invalid and does no input checks of
        // its own.
        return false;
    }

}
