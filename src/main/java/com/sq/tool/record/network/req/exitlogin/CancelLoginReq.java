/*
 * Sends a GET to the login release endpoint and reports the outcome to the callback passed in.
 * postRequest stores the callback, builds a Retrofit service from the shared base URL and parses
 * the body into DefaultResultBean with Gson. The work runs on the IO scheduler and the result is
 * observed on the Android main thread. Code 1 goes to onCancelReqComplete; any other code, a
 * transport error or a parse error goes to onCancelReqFail.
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

public class CancelLoginReq extends BaseRequest {
    private String tag="CancelLoginReq";
    private CancelLoginReqCallback callback;
    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    public void  postRequest(CancelLoginReqCallback callback){
        // The callback lives in a field. Calling postRequest again on the same instance sends any
        // response still pending to the newer callback.
        this.callback = callback;
        MyService entityRequestService = initRetrofit(NetworkConfig.BASE_URL()).create(MyService.class);
        Observable<String> observable = entityRequestService.postRequest();
        // A malformed body makes Gson throw inside map. RxJava routes that exception to onError,
        // so parse failures arrive as the network-error text.
        observable.map((Function<String, DefaultResultBean>) json -> new Gson().fromJson(json, DefaultResultBean.class))
                .subscribeOn(Schedulers.io())               //在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())  //回到主线程 去处理请求结果
                .subscribe(new Observer<DefaultResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(DefaultResultBean result) {
                        // Gson returns null for an empty body. In that case neither callback fires
                        // and the caller hears nothing.
                        if (result != null) {
                            int code = result.getCode();
                            if (code == 1) {
                                onCancelReqComplete(result);
                            } else {
                                onCancelReqFail(result.getMsg());
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        onCancelReqFail("网络异常");
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    private interface MyService {
        @GET("/login/release")
        Observable<String> postRequest();
    }

    private void onCancelReqComplete(DefaultResultBean result) {
        // With a null callback, both outcomes are dropped silently.
        if(callback!=null){
            callback.onCancelReqComplete(result);
        }
    }

    private void onCancelReqFail(String failMsg) {
        if(callback!=null){
            callback.onCancelReqFail(failMsg);
        }
    }


    public interface CancelLoginReqCallback{
        void onCancelReqComplete(DefaultResultBean result);
        void onCancelReqFail(String errMsg);
    }
}
