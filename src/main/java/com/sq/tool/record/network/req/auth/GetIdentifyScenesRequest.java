/*
 * Requests the scene list from the server's language endpoint, parsing the raw JSON text with Gson
 * into ScenesResult. It reports the list or a fixed failure message to a callback supplied per
 * call. Work runs on the IO scheduler and results arrive on the main thread. Unlike the token
 * request, there is no retry and the callback is held strongly.
 */
package com.sq.tool.record.network.req.auth;

import com.google.gson.Gson;
import com.sq.tool.record.data.bean.XScene;
import com.sq.tool.record.network.config.NetworkConfig;
import com.sq.tool.record.network.req.BaseRequest;
import com.sq.tool.record.network.req.data.ScenesResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.http.GET;

public class GetIdentifyScenesRequest extends BaseRequest {

    private String tag = "GetIdentifyScenesRequest";

    public interface GetInentifyScenesback {
        void GetIdentifyScenesComplete(List<XScene> list);

        void GetIdentifyScenesFail(String msg);
    }

    private GetInentifyScenesback callback;

    /**
     * The callback is stored in a field before subscribing. A second call made before the first
     * returns therefore routes both results to the newer callback.
     */
    public void postRequest(GetInentifyScenesback callback) {
        this.callback = callback;
        initRetrofit(NetworkConfig.BASE_URL())
                .create(MyService.class)
                .postRequest()
                .map(s -> new Gson().fromJson(s, ScenesResult.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ScenesResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ScenesResult scenesResult) {
                        hideProgress();
                        // A null parse result, as Gson returns for an empty body, ends without
                        // either callback firing.
                        if (scenesResult != null) {
                            // Code 1 delivers the data list as is; any other code reports the
                            // fixed failure text.
                            if (1 == scenesResult.getCode()) {
                                GetIdentifyScenesComplete(scenesResult.getData());
                            } else {
                                GetIdentifyScenesFail("请求失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        // Every error, network or JSON parse, reports the same fixed network text,
                        // and the Throwable is dropped.
                        GetIdentifyScenesFail("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void GetIdentifyScenesComplete(List<XScene> list) {
        // With no callback set, results are discarded.
        if (callback != null)
            callback.GetIdentifyScenesComplete(list);
    }

    private void GetIdentifyScenesFail(String msg) {
        if (callback != null)
            callback.GetIdentifyScenesFail(msg);
    }

    private interface MyService {
        /**
         * A parameterless GET; the body comes back as a raw String for Gson to parse.
         */
        @GET("/home/get-language")
        Observable<String> postRequest();
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }
}
