/*
 * Fetches coupons of a given type. postRequest sends a GET to the get-coupon endpoint with type as
 * a query parameter. The body is parsed into CouponsResult with Gson on an io thread, and the
 * outcome goes to a GetCouponsCallback on the Android main thread. A result with code 1 goes to
 * onCouponsReqComplete, while network or parse errors go to onCouponsReqFail with a fixed message.
 */
package com.sq.tool.record.network.req.activevip;

import com.google.gson.Gson;
import com.sq.tool.record.network.config.NetworkConfig;
import com.sq.tool.record.network.req.BaseRequest;
import com.sq.tool.record.network.req.data.CouponsResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 *  获取优惠券
 *
 */

public class GetCouponsReq extends BaseRequest {
    
    private String tag = "GetCouponsReq";
    /**
     * A second postRequest on the same instance replaces it, and any response still pending then
     * reaches the newer callback.
     */
    private GetCouponsCallback callback;
    
    private interface MyService {
        @GET("/Coupon/get-coupon")
        Observable<String> postRequest(@Query("type")String type);
    }
    
    
    
    /**
     * 请求
     */
    public void postRequest(String type,GetCouponsCallback callback) {
        this.callback = callback;
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        GetCouponsReq.MyService service = retrofit.create(GetCouponsReq.MyService.class);
        // The type value is sent as given; with a null type Retrofit leaves the query parameter
        // out of the URL.
        Observable<String> observable = service.postRequest(type);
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
                            // Any code other than 1 falls through without a callback, so the
                            // caller hears neither success nor failure. For example, code 0 is
                            // silent here, whereas GetCouponsOkReq reports it as a failure.
                            if (1 == result.getCode()){
                                if (result != null){
                                    onCouponsComplete(result);
                                }else {
                                    onCouponsReqFail("数据异常");
                                }
                            }
                        }
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        // Also reached when Gson cannot parse the body, since the parse runs
                        // inside map.
                        onCouponsReqFail("网络异常");
                    }
                    
                    @Override
                    public void onComplete() {
                        
                    }
                });
    }
    
    private void onCouponsReqFail(String s) {
        if (callback != null){
            
            callback.onCouponsReqFail(s);
        }
    }
    
    private void onCouponsComplete(CouponsResult result) {
        if (callback != null){
            callback.onCouponsReqComplete(result);
        }
    }
    
    
    
    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }
    
    
    
    public interface GetCouponsCallback{
        void onCouponsReqComplete(CouponsResult result);
        
        void onCouponsReqFail(String errMessage);
    }
}
