/*
 * Fetches the voice template categories with a GET request and passes the parsed data to a weakly
 * held callback as an untyped Object. Both public entry points run the same private doRequest, so
 * they call the same endpoint and report through the same callback methods. The call runs on the
 * IO scheduler with results on the main thread, code 1 means success, and any other code or
 * failure yields a localized error string.
 */
package com.sq.tool.record.network.req.txt2voice;

import com.google.gson.Gson;
import com.sq.tool.record.R;
import com.sq.tool.record.network.config.NetworkConfig;
import com.sq.tool.record.network.req.BaseRequest;
import com.sq.tool.record.network.req.data.TextTemplatesResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import retrofit2.http.GET;

public class TxtColumnCategoryRequest extends BaseRequest {

    private interface MyService {
        /**
         * The leading slash resolves this path against the host root of the base URL.
         */
        @GET("/home/voice-template")
        Observable<String> postRequest();
    }

    private final String TAG = "AliAccessTokenRequestV4";
    private WeakReference<VoiceColumnCategoryCallback> mWeakReference;

    public interface VoiceColumnCategoryCallback {
        void onVoiceColumnCategoryReqError(String msg);
        /**
         * The data comes typed as Object, so a receiver must cast it to whatever
         * TextTemplatesResult.getData() actually returns.
         */
        void onVoiceColumnCategoryReqSuccess(Object result);
    }

    // 外部依赖
    public TxtColumnCategoryRequest(VoiceColumnCategoryCallback callback){
        this.mWeakReference = new WeakReference<>(callback);
    }

    // 内部调用网络请求
    public void requestTextTemplateColumns(){
        // This is a thin entry point; the request itself is built in doRequest.
        doRequest();
    }

    private void doRequest(){
        initRetrofit(NetworkConfig.BASE_URL()).create(MyService.class)
                .postRequest()
                .map(response -> new Gson().fromJson(response, TextTemplatesResult.class))
                .subscribeOn(Schedulers.io())//在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//回到主线程去处理请求结果
                .subscribe(new Observer<TextTemplatesResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(TextTemplatesResult result) {
                        // Code 1 forwards the data, and any other code forwards the resource error
                        // string.
                        if(result.getCode() == 1){
                            onVoiceColumnCategoryReqSuccess(result.getData());
                        }else{
                            onVoiceColumnCategoryReqError(mAppContext.getString(R.string.req_access_token_is_empty));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors and Gson parse errors, including a null parse that map
                        // rejects, all end here with the same message.
                        onVoiceColumnCategoryReqError(mAppContext.getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Runs exactly the same request as requestTextTemplateColumns, so the two calls cannot be told
     * apart by their results.
     */
    public void requestVoiceSpeakerColumns(){
        doRequest();
    }

    private void onVoiceColumnCategoryReqError(String msg) {
        VoiceColumnCategoryCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onVoiceColumnCategoryReqError(msg);
        }
    }

    private void onVoiceColumnCategoryReqSuccess(Object result) {
        // A collected caller leaves this reference empty, and the result is then dropped.
        VoiceColumnCategoryCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onVoiceColumnCategoryReqSuccess(result);
        }
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }
}
