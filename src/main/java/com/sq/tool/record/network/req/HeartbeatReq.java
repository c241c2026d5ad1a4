/*
 * Polls the server's single-check endpoint with a GET and reports to a GetHeartBeatCallback.
 * postRequest stores the callback and builds the service. The response body is parsed into
 * CouponsResult with Gson on an io thread and delivered on the Android main thread. Only a result
 * whose code is -6 reaches GetHeartBeatComplete, and any other code produces no callback at all.
 * Network or parse errors go to GetHeartBeatFail with a fixed message.
 */
package com.sq.tool.record.network.req;

import com.google.gson.Gson;
import com.sq.tool.record.network.config.NetworkConfig;
import com.sq.tool.record.network.req.data.CouponsResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.http.GET;

/**
 *  心跳检测
 *
 */

public class HeartbeatReq extends BaseRequest {
    
    private String tag = "HeartbeatReq";
    /**
     * One callback per instance: a second postRequest replaces it, so a response still pending
     * from the first call is delivered to the new callback.
     */
    private GetHeartBeatCallback callback;
    
    private interface MyService {
        @GET("/home/singlecheck")
        Observable<String> postRequest();
    }
    
    
    
    /**
     * 请求
     */
    public void postRequest(GetHeartBeatCallback callback) {
        this.callback = callback;
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        HeartbeatReq.MyService service = retrofit.create(HeartbeatReq.MyService.class);
        Observable<String> observable = service.postRequest();
        // Gson runs inside map, so a body that fails to parse ends in onError and is reported like
        // a network failure.
        observable.map(
                        s -> new Gson().fromJson(s, CouponsResult.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CouponsResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        
                    }
                    
                    @Override
                    public void onNext(CouponsResult result) {
                        if (result != null){
                            // For example, a result with code 1 is ignored here, while a result
                            // with code -6 is forwarded unchanged.
                            if (-6 == result.getCode()){
                                GetHeartBeatComplete(result);
                            }
                        }
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        GetHeartBeatReqFail("网络异常");
                    }
                    
                    @Override
                    public void onComplete() {
                        
                    }
                });
    }
    
    
    private void GetHeartBeatReqFail(String s) {
        if (callback != null){
            
            callback.GetHeartBeatFail(s);
        }
    }
    
    private void GetHeartBeatComplete(CouponsResult result) {
        if (callback != null){
            callback.GetHeartBeatComplete(result);
        }
    }
    
    
    
    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }
    
    
    
    public interface GetHeartBeatCallback{
        void GetHeartBeatComplete(CouponsResult result);
        
        void GetHeartBeatFail(String errMessage);
    }
}
