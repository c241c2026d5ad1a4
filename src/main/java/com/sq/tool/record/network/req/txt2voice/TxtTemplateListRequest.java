/*
 * Requests the list of text templates for a given id as a form-encoded POST with a signature,
 * parses the reply with Gson into a list of SpecificTemplate and passes it to a weakly held
 * callback. The signature is derived by CommonHttpRequestParams from the same id that is sent. The
 * request runs on the IO scheduler, results come back on the main thread, and a failed call is not
 * retried. Code 1 means success, and every other outcome yields a localized error string.
 */
package com.sq.tool.record.network.req.txt2voice;

import com.google.gson.Gson;
import com.sq.tool.record.R;
import com.sq.tool.record.network.common.CommonHttpRequestParams;
import com.sq.tool.record.network.config.NetworkConfig;
import com.sq.tool.record.network.req.BaseRequest;
import com.sq.tool.record.network.req.data.SpecificTemplate;
import com.sq.tool.record.network.req.data.SpecificTemplateResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class TxtTemplateListRequest extends BaseRequest {

    private interface MyService {
        /**
         * The fields are form-encoded, and a null id or signature would be omitted from the body
         * by Retrofit.
         */
        @FormUrlEncoded
        @POST("/home/text-list")
        Observable<String> postRequest(@Field("id") String id,
                                       @Field("signstr")String sign);
    }

    private final String TAG = "TxtTemplateListRequest";
    private WeakReference<TextTemplateListReqCallback> mWeakReference;

    public interface TextTemplateListReqCallback {
        void onTextTemplateListReqError(String msg);
        /**
         * The template list is handed over as received; the caller gets whatever getData()
         * returns, which may be empty.
         */
        void onTextTemplateListReqSuccess(List<SpecificTemplate> result);
    }

    // 外部依赖
    public TxtTemplateListRequest(TextTemplateListReqCallback callback){
        this.mWeakReference = new WeakReference<>(callback);
    }

    // 内部调用网络请求
    public void requestTxtTemplateList(String id){
        // 使用 Retrofit 网络框架请求接口数据
        initRetrofit(NetworkConfig.BASE_URL()).create(MyService.class)
                .postRequest(id, CommonHttpRequestParams.sortMapByValues(
                        CommonHttpRequestParams.getListSongs(id)))
                .map(response -> new Gson().fromJson(response, SpecificTemplateResult.class))
                .subscribeOn(Schedulers.io())//在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//回到主线程去处理请求结果
                .subscribe(new Observer<SpecificTemplateResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SpecificTemplateResult result) {
                        // Code 1 forwards the template list, and any other code forwards the
                        // resource error string.
                        if(result.getCode() == 1){
                            onTemplateListReqSuccess(result.getData());
                        }else{
                            onTemplateListReqError(mAppContext.getString(R.string.req_access_token_is_empty));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors and JSON parse errors both end here with the same
                        // message, and the exception itself is dropped.
                        onTemplateListReqError(mAppContext.getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void onTemplateListReqError(String msg) {
        // get() is null once the caller has been collected, and the message is then dropped
        // silently.
        TextTemplateListReqCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onTextTemplateListReqError(msg);
        }
    }

    private void onTemplateListReqSuccess(List<SpecificTemplate> data) {
        TextTemplateListReqCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onTextTemplateListReqSuccess(data);
        }
    }

    @Override
    protected boolean isArgumentInvalid() {
        // Returns false, so the id is never checked before the request is sent.
        return false;
    }
}
