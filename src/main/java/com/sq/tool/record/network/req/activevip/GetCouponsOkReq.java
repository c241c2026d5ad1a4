/*
 * Claims a coupon by id. postRequest sends a GET to the coupon draw endpoint with coupon_id as a
 * query parameter. The body is parsed into DefaultResultBean with Gson on an io thread, and the
 * outcome goes to a GetCouponsOkCallback on the Android main thread. A code of 1 goes to
 * onCouponsOkReqComplete. Every other code, and any network or parse error, goes to
 * onCouponsOkReqFail with one of two fixed messages.
 */
package com.sq.tool.record.network.req.activevip;

import com.google.gson.Gson;
import com.sq.tool.record.network.config.NetworkConfig;
import com.sq.tool.record.network.req.BaseRequest;
import com.sq.tool.record.network.req.smslogin.DefaultResultBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 *  领取优惠券
 *
 */

public class GetCouponsOkReq extends BaseRequest {
    
    private String tag = "GetCouponsOkReq";
    /**
     * Replaced on each postRequest call; the private helpers below skip the call when it is null,
     * so passing null just discards the outcome.
     */
    private GetCouponsOkCallback callback;
    
    private interface MyService {
        @GET("/coupon/draw")
        Observable<String> postRequest(@Query("coupon_id")String coupon_id);
    }
    
    
    
    /**
     * 请求
     */
    public void postRequest(String coupon_id,GetCouponsOkCallback callback) {
        this.callback = callback;
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        GetCouponsOkReq.MyService service = retrofit.create(GetCouponsOkReq.MyService.class);
        Observable<String> observable = service.postRequest(coupon_id);
        // map holds the Gson parse, so a malformed body surfaces in onError with the network-error
        // message rather than as a failed claim.
        observable.map(
                        s -> new Gson().fromJson(s, DefaultResultBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DefaultResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        
                    }
                    
                    @Override
                    public void onNext(DefaultResultBean result) {
                        if (result != null){
                            if (1 == result.getCode()){
                                onCouponsOkComplete(result);
                            }else {
                                onCouponsOkReqFail("领取优惠券失败");
                            }
                        }
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        onCouponsOkReqFail("网络异常");
                    }
                    
                    @Override
                    public void onComplete() {
                        
                    }
                });
    }
    
    
    private void onCouponsOkReqFail(String s) {
        if (callback != null){
            
            callback.onCouponsOkReqFail(s);
        }
    }
    
    private void onCouponsOkComplete(DefaultResultBean result) {
        if (callback != null){
            callback.onCouponsOkReqComplete(result);
        }
    }
    
    
    
    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }
    
    
    
    public interface GetCouponsOkCallback{
        void onCouponsOkReqComplete(DefaultResultBean result);
        
        void onCouponsOkReqFail(String errMessage);
    }
}
