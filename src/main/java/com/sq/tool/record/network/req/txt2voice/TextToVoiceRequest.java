/*
 * Asks the server to synthesize speech from text with a form-encoded POST of ten synthesis
 * settings plus a signature, and reports the resulting TextToVoiceInfo or an error message to a
 * weakly held callback. The signature is computed by CommonHttpRequestParams from the same ten
 * values that are sent as fields. The request runs on the IO scheduler, results come back on the
 * main thread, and there is no retry. Only a response code of 1 counts as success.
 */
package com.sq.tool.record.network.req.txt2voice;

import com.google.gson.Gson;
import com.sq.tool.record.network.common.CommonHttpRequestParams;
import com.sq.tool.record.network.config.NetworkConfig;
import com.sq.tool.record.network.req.BaseRequest;
import com.sq.tool.record.network.req.data.TextToVoiceInfo;
import com.sq.tool.record.network.req.data.TextToVoiceResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class TextToVoiceRequest extends BaseRequest {

    private interface MyService {
        /**
         * Every setting, numeric or not, is sent as a string, so the caller must format values
         * such as volume, speech rate and delays. Retrofit leaves out any field whose value is
         * null.
         */
        @FormUrlEncoded
        @POST("/voice/synthetic")
        Observable<String> postRequest(@Field("text")String text,
                                       @Field("format")String format,
                                       @Field("voice")String voice,
                                       @Field("device")String device,
                                       @Field("volume")String volume,
                                       @Field("speech_rate")String speech_rate,
                                       @Field("bg_music")String bg_music,
                                       @Field("bg_music_voice")String bg_music_voice,
                                       @Field("text_delay")String text_delay,
                                       @Field("bg_delay")String bg_delay,
                                       @Field("signstr") String sign
        );
    }

    private final String TAG = "TxtTranslateRequest";
    /**
     * Weak so that an unfinished synthesis does not keep the caller alive; results are discarded
     * after it is collected.
     */
    private WeakReference<TextToVoiceReqCallback> mWeakReference;

    public interface TextToVoiceReqCallback {
        void onTextToVoiceReqError(String msg);
        void onTextToVoiceReqSuccess(TextToVoiceInfo result);
    }

    // 外部依赖
    public TextToVoiceRequest(TextToVoiceReqCallback callback){
        this.mWeakReference = new WeakReference<>(callback);
    }

    // 内部调用网络请求
    public void requestText2Voice(String text, String format, String voice, String device,
                                  String volume, String speech_rate, String bg_music,
                                  String bg_music_voice, String text_delay, String bg_delay){
        // 使用 Retrofit 网络框架请求接口数据
        initRetrofit(NetworkConfig.BASE_URL()).create(MyService.class)
                .postRequest(text, format, voice, device, volume, speech_rate, bg_music,
                        bg_music_voice, text_delay, bg_delay,
                        CommonHttpRequestParams.sortMapByValues(
                        CommonHttpRequestParams.getListenCommonParams(
                                text, format, voice, device,volume, speech_rate, bg_music,
                                bg_music_voice, text_delay, bg_delay)))
                .map(response -> new Gson().fromJson(response, TextToVoiceResult.class))
                .subscribeOn(Schedulers.io())//在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//回到主线程去处理请求结果
                .subscribe(new Observer<TextToVoiceResult>() {

                    // The Disposable is not kept, so a started synthesis request cannot be
                    // cancelled from here.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(TextToVoiceResult result) {
                        // The null check never fires in practice, because RxJava 2's map turns a
                        // null parse result into an onError. Any code other than 1 reports the
                        // synthesis-failed message.
                        if(result!= null && result.getCode() == 1){
                            onTextToVoiceReqSuccess(result);
                        }else{
                            onTextToVoiceReqError("合成失败");
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Every network or parse error becomes this one fixed message, and the
                        // Throwable is discarded.
                        onTextToVoiceReqError("网络异常，翻译失败");
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void onTextToVoiceReqError(String msg) {
        TextToVoiceReqCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onTextToVoiceReqError(msg);
        }
    }

    private void onTextToVoiceReqSuccess(TextToVoiceResult result) {
        TextToVoiceReqCallback callback = mWeakReference.get();
        if (callback != null) {
            // Only getData() is forwarded, so the caller receives the synthesis info without the
            // response code.
            callback.onTextToVoiceReqSuccess(result.getData());
        }
    }

    @Override
    protected boolean isArgumentInvalid() {
        // Returns false, so none of the ten settings is checked before sending.
        return false;
    }

}
