/*
 * Asks the server whether a newer app version exists and passes the parsed answer to an
 * UpdateVersionCallback. The GET is sent with osType 2, the channel from ChannelUtils and the
 * current version name. The response body arrives as a raw string, and Gson turns it into
 * UpdateVersionResult on the io scheduler, while callbacks run on the Android main thread. Only a
 * non-null result with code 200 reaches onUpdateVersionComplete; other codes are dropped without a
 * callback, and any network or parsing error leads to onUpdateVesonFail with a fixed message.
 */
package com.sq.tool.record.network.req.update;

import android.app.Activity;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.sq.tool.record.network.common.ChannelUtils;
import com.sq.tool.record.network.config.NetworkConfig;
import com.sq.tool.record.network.req.BaseRequest;
import com.sq.tool.record.network.req.data.UpdateVersionResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class UpdateVersionReq extends BaseRequest {

    private UpdateVersionCallback callback;
    private String tag = "UpdateVersionReq";
    private Activity activity;

    public void postRequest(Activity activity, UpdateVersionCallback callback) {
        this.callback = callback;
        this.activity = activity;
        MyService myService = initRetrofit(NetworkConfig.BASE_URL()).create(MyService.class);
        myService.postRequest("2", ChannelUtils.getChannel(Utils.getApp()), AppUtils.getAppVersionName())
                .map(new Function<String, UpdateVersionResult>() {
                    @Override
                    public UpdateVersionResult apply(String s) {
                        // A Gson exception thrown here ends the stream in onError, so malformed
                        // JSON is reported the same way as a network failure.
                        return new Gson().fromJson(s, UpdateVersionResult.class);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateVersionResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UpdateVersionResult value) {
                        if (value != null && 200 == value.getCode()) {
                            onUpdateVersionComplete(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onUpdateVersionFail("网络异常");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    private void onUpdateVersionComplete(UpdateVersionResult updateVersionResult) {
        // The callback is optional; without one, results are discarded.
        if (callback != null) {
            callback.onUpdateVersionComplete(updateVersionResult);
        }
    }

    private void onUpdateVersionFail(String msg) {
        if (callback != null) {
            callback.onUpdateVesonFail(msg);
        }
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    private interface MyService {

        /**
         * The leading slash makes Retrofit resolve this path from the host root, replacing any
         * path in the base URL; despite the method name, this is a GET with query parameters.
         */
        @GET("/v1/index/checkVersion")
        Observable<String> postRequest(
                @Query("osType") String osType,
                @Query("channel") String channel,
                @Query("vcode") String vcode);
    }

    public interface UpdateVersionCallback {
        void onUpdateVersionComplete(UpdateVersionResult updateVersionResult);

        void onUpdateVesonFail(String msg);
    }
}
