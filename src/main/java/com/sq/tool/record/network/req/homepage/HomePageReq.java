/*
 * Requests the current user's info with a GET to the my-info endpoint and reports it through
 * HomePageReqCallback. postRequest stores the callback, parses the body into UserLoginResult with
 * Gson on the IO scheduler, and observes on the Android main thread. Code 1 passes the whole
 * result on. Any other code passes a fixed user-info failure text, and transport or parse errors
 * pass a fixed network text.
 */
package com.sq.tool.record.network.req.homepage;

import com.google.gson.Gson;
import com.sq.tool.record.network.config.NetworkConfig;
import com.sq.tool.record.network.req.BaseRequest;
import com.sq.tool.record.network.req.data.UserLoginResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.http.GET;

public class HomePageReq extends BaseRequest {
    private String tag="HomePageReq";
    private HomePageReqCallback callback;

    @Override
    protected boolean isArgumentInvalid() {
        // Unconditionally false; the request takes no arguments to check.
        return false;
    }

    public void  postRequest(HomePageReqCallback callback){
        // Each call replaces the stored callback, so a still-pending earlier request reports to
        // the new one.
        this.callback = callback;
        MyService entityRequestService = initRetrofit(NetworkConfig.BASE_URL()).create(MyService.class);
        Observable<String> observable = entityRequestService.postRequest();
        observable.map((Function<String, UserLoginResult>) json -> new Gson().fromJson(json, UserLoginResult.class))
                .subscribeOn(Schedulers.io())               //在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())  //回到主线程 去处理请求结果
                .subscribe(new Observer<UserLoginResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(UserLoginResult result) {
                        // A null bean, as Gson returns for an empty body, leaves both callbacks
                        // uncalled.
                        if (result != null) {
                            int code = result.getCode();
                            if (1 == code) {//获取用户信息成功
                                onHomePageReqComplete(result);
                            } else {
                                // The server's own message is not read here. Every non-1 code
                                // produces the same fixed text.
                                onHomePageReqFail("用户信息获取失败");
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // This also receives Gson exceptions thrown in map, so a malformed body
                        // looks like a network failure.
                        onHomePageReqFail("网络异常");
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }


    private interface MyService {
        @GET("/home/my-info")
        Observable<String> postRequest();
    }

    private void onHomePageReqComplete(UserLoginResult result) {
        // When no callback was given, the user info is dropped.
        if(callback!=null){
            callback.onHomePageReqComplete(result);
        }
    }

    private void onHomePageReqFail(String failMsg) {
        if(callback!=null){
            callback.onHomePageReqFail(failMsg);
        }
    }


    public interface HomePageReqCallback{
        void onHomePageReqComplete(UserLoginResult result);
        void onHomePageReqFail(String errMsg);
    }
}
