/*
 * Fetches banner data for a given type with a GET to the banner endpoint and passes it to
 * HomeBannerCallback. postRequest saves the callback, parses the body into BannerDataResult with
 * Gson on the IO scheduler, and observes on the Android main thread. Code 1 delivers the parsed
 * result, while any other code or any error calls onHomeBannerReqFail. The failure carries no
 * message, so the caller cannot tell a server rejection from a network or parse failure.
 */
package com.sq.tool.record.network.req.homepage;

import com.google.gson.Gson;
import com.sq.tool.record.network.config.NetworkConfig;
import com.sq.tool.record.network.req.BaseRequest;
import com.sq.tool.record.network.req.data.BannerDataResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class HomeBannerReq extends BaseRequest {
    private String tag="HomeBannerReq";
    private HomeBannerCallback callback;

    @Override
    protected boolean isArgumentInvalid() {
        // Returns false every time, so a null or empty type is still sent.
        return false;
    }

    /**
     * The callback comes first and the type second, the reverse of the feedback request's order.
     * Swapping the arguments at a call site will not compile, so a mismatch shows up at build
     * time.
     */
    public void  postRequest(HomeBannerCallback callback,String type){
        this.callback = callback;
        MyService entityRequestService = initRetrofit(NetworkConfig.BASE_URL()).create(MyService.class);
        Observable<String> observable = entityRequestService.postRequest(type);
        // A malformed body throws inside map and ends in onError, which reports the same bare
        // failure.
        observable.map((Function<String, BannerDataResult>) json -> new Gson().fromJson(json, BannerDataResult.class))
                .subscribeOn(Schedulers.io())               //在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())  //回到主线程 去处理请求结果
                .subscribe(new Observer<BannerDataResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(BannerDataResult result) {
                        // Gson gives null for an empty body, and then neither callback is invoked.
                        if (result != null) {
                            int code = result.getCode();
                            if (1 == code) {//请求完整
                                onHomeBannerReqComplete(result);
                            } else {
                                onHomeBannerReqFail();
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        onHomeBannerReqFail();
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }


    private interface MyService {
        @GET("/home/banner")
        Observable<String> postRequest(@Query("type") String type);
    }

    private void onHomeBannerReqComplete(BannerDataResult result) {
        // With no callback set, the banner result is discarded.
        if(callback!=null){
            callback.onHomeBannerComplete(result);
        }
    }

    private void onHomeBannerReqFail() {
        if(callback!=null){
            callback.onHomeBannerReqFail();
        }
    }


    public interface HomeBannerCallback{
        void onHomeBannerComplete(BannerDataResult result);
        void onHomeBannerReqFail();
    }
}
