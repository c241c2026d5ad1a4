/*
 * Loads the list of background music tracks with a GET request, parses the string body with Gson
 * into a VoiceBgmsResult and hands its data list to a weakly held callback. The call runs on the
 * IO scheduler with results on the main thread, and it is made once with no retry. A code of 1
 * gives the list, and anything else gives a localized error string.
 */
package com.sq.tool.record.network.req.txt2voice;

import com.google.gson.Gson;
import com.sq.tool.record.R;
import com.sq.tool.record.network.config.NetworkConfig;
import com.sq.tool.record.network.req.BaseRequest;
import com.sq.tool.record.network.req.data.VoiceBgm;
import com.sq.tool.record.network.req.data.VoiceBgmsResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

import retrofit2.http.GET;

public class BgmListRequest extends BaseRequest {

    private interface MyService {
        /**
         * The leading slash makes this path resolve against the host root of the base URL.
         */
        @GET("/home/bg-music")
        Observable<String> postRequest();
    }

    private final String TAG = "BgmListRequest";
    private WeakReference<VoiceBgmsReqCallback> mWeakReference;

    public interface VoiceBgmsReqCallback {
        void onVoiceBgmsReqError(String msg);
        void onVoiceBgmsReqSuccess(List<VoiceBgm> data);
    }

    // 外部依赖
    public BgmListRequest(VoiceBgmsReqCallback callback){
        this.mWeakReference = new WeakReference<>(callback);
    }

    // 内部调用网络请求
    public void requestBgmList() {
        // A parse failure inside map, including a null result from Gson, reaches onError instead
        // of onNext.
        initRetrofit(NetworkConfig.BASE_URL()).create(MyService.class)
                .postRequest()
                .map(response -> new Gson().fromJson(response, VoiceBgmsResult.class))
                .subscribeOn(Schedulers.io())//在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//回到主线程去处理请求结果
                .subscribe(new Observer<VoiceBgmsResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(VoiceBgmsResult result) {
                        // Code 1 delivers the data list; any other code delivers an error string
                        // read from the app's resources.
                        if(result.getCode() == 1){
                            onVoiceBgmsReqSuccess(result.getData());
                        }else{
                            onVoiceBgmsReqError(mAppContext.getString(R.string.req_access_token_is_empty));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing failures both map to the same network-error resource
                        // string.
                        onVoiceBgmsReqError(mAppContext.getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void onVoiceBgmsReqError(String msg) {
        // Results are dropped when the weakly held callback has already been collected.
        VoiceBgmsReqCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onVoiceBgmsReqError(msg);
        }
    }

    private void onVoiceBgmsReqSuccess(List<VoiceBgm> data) {
        VoiceBgmsReqCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onVoiceBgmsReqSuccess(data);
        }
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

}
