/*
 * Sends the app-activation request. postRequest issues a GET with no parameters to the activeSoft
 * endpoint. The body is parsed into ActiveSoftResult with Gson on an io thread and observed on the
 * Android main thread. The method takes no callback and returns nothing.
 */
package com.sq.tool.record.network.req.activiesoft;

import com.google.gson.Gson;
import com.sq.tool.record.network.config.NetworkConfig;
import com.sq.tool.record.network.req.BaseRequest;
import com.sq.tool.record.network.req.data.ActiveSoftResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.http.GET;

/**
 *  激活APP
 *
 */

public class ActiveSoftReq extends BaseRequest {
    
    private String tag = "ActiveSoftReq";
    
    private interface MyService {
        @GET("/v1/index/activeSoft")
        Observable<String> postRequest();
    }
    
    
    
    /**
     * 请求
     */
    public void postRequest() {
        // Each call builds its Retrofit from the current NetworkConfig.BASE_URL(), not from the
        // mBaseUrl captured in the constructor.
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        ActiveSoftReq.MyService service = retrofit.create(ActiveSoftReq.MyService.class);
        Observable<String> observable = service.postRequest();
        // Subscribing starts the request at once; the Disposable is not kept, so this class cannot
        // cancel the call.
        observable.map(
                        s -> new Gson().fromJson(s, ActiveSoftResult.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ActiveSoftResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        
                    }
                    
                    @Override
                    public void onNext(ActiveSoftResult result) {
                    
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                    
                    }
                    
                    @Override
                    public void onComplete() {
                    
                    }
                });
    }
    
    
    
    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }
}
