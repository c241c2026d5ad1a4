/*
 * Sends a GET to the logout endpoint and hands the outcome to the ExitLoginReqCallback given to
 * postRequest. The body is parsed to DefaultResultBean with Gson on the IO scheduler, and the
 * result is observed on the Android main thread. Code 1 reaches onSmsCodeReqComplete. Any other
 * code reaches onSmsCodeReqFail with the server's message, and a transport or parse error reaches
 * the same method with a fixed text.
 */
package com.sq.tool.record.network.req.exitlogin;

import com.google.gson.Gson;
import com.sq.tool.record.network.config.NetworkConfig;
import com.sq.tool.record.network.req.BaseRequest;
import com.sq.tool.record.network.req.smslogin.DefaultResultBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.http.GET;

public class ExitLoginReq extends BaseRequest {
    private String tag="ExitLoginReq";
    private ExitLoginReqCallback callback;
    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    public void  postRequest(ExitLoginReqCallback callback){
        // Overwritten on every call. A second postRequest on one instance redirects the first
        // call's pending result to the new callback.
        this.callback = callback;
        MyService entityRequestService = initRetrofit(NetworkConfig.BASE_URL()).create(MyService.class);
        Observable<String> observable = entityRequestService.postRequest();
        observable.map((Function<String, DefaultResultBean>) json -> new Gson().fromJson(json, DefaultResultBean.class))
                .subscribeOn(Schedulers.io())               //在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())  //回到主线程 去处理请求结果
                .subscribe(new Observer<DefaultResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(DefaultResultBean result) {
                        if (result != null) {
                            int code = result.getCode();
                            // Only code 1 counts as success. A null bean, which Gson yields for an
                            // empty body, fires no callback at all.
                            if (1 == code) {
                                onExitLoginReqComplete(result);
                            } else {
                                onExitLoginReqFail(result.getMsg());
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // This covers both transport failures and exceptions thrown by Gson in
                        // map. The Throwable itself is not passed on, only the fixed text.
                        onExitLoginReqFail("网络异常");
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    private interface MyService {
        /**
         * This path has no leading slash, so Retrofit resolves it against the base URL's own path
         * rather than the host root. The other requests here start with a slash.
         */
        @GET("login/login-out")
        Observable<String> postRequest();
    }

    private void onExitLoginReqComplete(DefaultResultBean result) {
        // Without a callback the result is discarded.
        if(callback!=null){
            callback.onSmsCodeReqComplete(result);
        }
    }

    private void onExitLoginReqFail(String failMsg) {
        if(callback!=null){
            callback.onSmsCodeReqFail(failMsg);
        }
    }


    public interface ExitLoginReqCallback{
        void onSmsCodeReqComplete(DefaultResultBean result);
        void onSmsCodeReqFail(String errMsg);
    }
}
