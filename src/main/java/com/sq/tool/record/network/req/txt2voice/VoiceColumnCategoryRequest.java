/*
 * Fetches the text-template column list from the server and hands the outcome to a callback
 * supplied by the caller. A public request method runs doRequest, which builds a Retrofit service
 * on the base URL and issues a GET. The body is parsed with Gson off the main thread, and the
 * result is delivered on the main thread. Results pass through two private relays that read the
 * callback from a weak reference, so a callback that has been collected drops the result without
 * notice.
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
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import retrofit2.Retrofit;
import retrofit2.http.GET;

public class VoiceColumnCategoryRequest extends BaseRequest {

    private final String TAG = "AliAccessTokenRequestV4";
    /**
     * Weak, so this request does not keep the callback (for example a screen) alive while the call
     * is in flight.
     */
    private WeakReference<VoiceColumnCategoryCallback> mWeakReference;

    public VoiceColumnCategoryRequest(VoiceColumnCategoryCallback callback) {
        mWeakReference = new WeakReference<>(callback);
    }

    public interface VoiceColumnCategoryCallback {
        void onVoiceColumnCategoryReqSuccess(Object data);

        void onVoiceColumnCategoryReqError(String errorMsg);
    }

    /**
     * Retrofit 请求API接口类
     */
    private interface MyService {

        @GET("/home/text-template")
        Observable<String> postRequest();
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    public void requestTextTemplateColumns() {
        doRequest();
    }

    private void doRequest() {
        String url = NetworkConfig.BASE_URL();
        Retrofit retrofit = initRetrofit(url);
        MyService api = retrofit.create(MyService.class);

        // The Gson map comes before observeOn, so parsing happens on the io thread. A parse
        // exception skips onNext and arrives in onError instead.
        api.postRequest()
                .map(new Function<String, TextTemplatesResult>() {

                    @Override
                    public TextTemplatesResult apply(String json) {
                        return new Gson().fromJson(json, TextTemplatesResult.class);
                    }
                })
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//最后在主线程中执行
                .subscribe(new Observer<TextTemplatesResult>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(TextTemplatesResult data) {
                        // Only code 1 counts as success. Any other code goes down the error path
                        // with a fixed string resource, and the payload is discarded.
                        if (data.getCode() == 1) {
                            onVoiceColumnCategoryReqSuccess(data.getData());
                        } else {
                            onVoiceColumnCategoryReqError(mAppContext.getString(R.string.req_access_token_is_empty));
                        }

                    }

                    // Network failures and Gson parse failures both end here and are shown as the
                    // same generic network error text.
                    @Override
                    public void onError(Throwable e) {
                        onVoiceColumnCategoryReqError(mAppContext.getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Runs exactly the same GET as requestTextTemplateColumns; nothing passed in distinguishes the
     * two calls.
     */
    public void requestVoiceSpeakerColumns() {
        doRequest();
    }

    private void onVoiceColumnCategoryReqError(String errorMsg) {
        VoiceColumnCategoryCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onVoiceColumnCategoryReqError(errorMsg);
        }
    }

    private void onVoiceColumnCategoryReqSuccess(Object data) {
        VoiceColumnCategoryCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onVoiceColumnCategoryReqSuccess(data);
        }
    }

}
