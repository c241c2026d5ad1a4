/*
 * Requests the list of voice speakers for a given id as a form-encoded POST with a signature, and
 * parses the reply into a list of VoiceSpeaker for a weakly held callback. The signature comes
 * from CommonHttpRequestParams, built from the same id that is sent as a field. The call runs on
 * the IO scheduler with results on the main thread and no retry. Code 1 gives the list, and
 * anything else gives a localized error string.
 */
package com.sq.tool.record.network.req.txt2voice;

import com.google.gson.Gson;
import com.sq.tool.record.R;
import com.sq.tool.record.network.common.CommonHttpRequestParams;
import com.sq.tool.record.network.config.NetworkConfig;
import com.sq.tool.record.network.req.BaseRequest;
import com.sq.tool.record.network.req.data.VoiceSpeaker;
import com.sq.tool.record.network.req.data.VoiceSpeakersResult;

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

public class TxtSpeakerListRequest extends BaseRequest {

    private interface MyService {
        /**
         * Both fields go into a form-encoded body, and Retrofit omits either one if it is null.
         */
        @FormUrlEncoded
        @POST("/home/voice-list")
        Observable<String> postRequest(@Field("id") String id,
                                       @Field("signstr")String sign);
    }

    private final String TAG = "TxtSpeakerListRequest";
    private WeakReference<TextTemplateListReqCallback> mWeakReference;

    /**
     * This nested interface has the same simple name as the one in TxtTemplateListRequest, but it
     * is a separate type that delivers VoiceSpeaker items, so imports must name the right outer
     * class.
     */
    public interface TextTemplateListReqCallback {
        void onTextTemplateListReqError(String msg);
        void onTextTemplateListReqSuccess(List<VoiceSpeaker> result);
    }

    // 外部依赖
    public TxtSpeakerListRequest(TextTemplateListReqCallback callback){
        this.mWeakReference = new WeakReference<>(callback);
    }

    // 内部调用网络请求
    public void requestSpeakerList(String id){
        // The signature comes from getListSongs(id) passed through sortMapByValues, the same
        // helpers the template list request uses, so the signed id must equal the id sent.
        initRetrofit(NetworkConfig.BASE_URL()).create(MyService.class)
                .postRequest(id, CommonHttpRequestParams.sortMapByValues(
                        CommonHttpRequestParams.getListSongs(id)))
                .map(response -> new Gson().fromJson(response, VoiceSpeakersResult.class))
                .subscribeOn(Schedulers.io())//在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//回到主线程去处理请求结果
                .subscribe(new Observer<VoiceSpeakersResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(VoiceSpeakersResult result) {
                        // Code 1 forwards the speaker list, and any other code forwards the
                        // resource error string.
                        if(result.getCode() == 1){
                            onSpeakerListReqSuccess(result.getData());
                        }else{
                            onSpeakerListReqError(mAppContext.getString(R.string.req_access_token_is_empty));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // All network failures and parse failures collapse into the same
                        // network-error message.
                        onSpeakerListReqError(mAppContext.getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void onSpeakerListReqError(String msg) {
        // The message is dropped if the callback has already been collected.
        TextTemplateListReqCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onTextTemplateListReqError(msg);
        }
    }

    private void onSpeakerListReqSuccess(List<VoiceSpeaker> data) {
        TextTemplateListReqCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onTextTemplateListReqSuccess(data);
        }
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }
}
