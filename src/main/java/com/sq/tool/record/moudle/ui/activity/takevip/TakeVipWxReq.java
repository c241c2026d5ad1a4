/*
 * Sends a form-encoded pay request for one VIP id and hands the parsed WxReq payload, or a failure
 * tip, to a TakeVipReqCallback. postRequest gathers the common pay parameters and joins them with
 * sortMapByValues into the signstr field next to type and vipId. It parses the response into
 * VipWxResultBean off the main thread and calls back on the main thread. The flow matches
 * TakeVipAliReq except for the result type and callback names, and each call replaces the stored
 * callback.
 */
package com.sq.tool.record.moudle.ui.activity.takevip;

import com.google.gson.Gson;
import com.sq.tool.record.network.common.CommonHttpRequestParams;
import com.sq.tool.record.network.config.NetworkConfig;
import com.sq.tool.record.network.req.BaseRequest;
import com.sq.tool.record.network.req.data.WxReq;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class TakeVipWxReq extends BaseRequest {
    private String tag = "TakeVipReq";

    private TakeVipReqCallback callback;

    public void postRequest(String requestType, final String vipId, final TakeVipReqCallback callback) {
        this.callback = callback;
        // A Retrofit service is created afresh on each request from the current BASE_URL().
        MyService myService = initRetrofit(NetworkConfig.BASE_URL()).create(MyService.class);

        Map<String, String> params = CommonHttpRequestParams.getPayCommonParams(requestType, vipId);
        String paramBase = CommonHttpRequestParams.sortMapByValues(params);
        Observable<String> observable = myService.postRequest(requestType, vipId, paramBase);
        // Parsing happens on the IO thread because subscribeOn applies upstream; a malformed body
        // throws there and surfaces in onError as the network-error tip.
        observable.map(s -> {
            Gson gson = new Gson();
            VipWxResultBean jsonBean = gson.fromJson(s, VipWxResultBean.class);
            return jsonBean;
        })
                .subscribeOn(Schedulers.io())//子线程访问网络
                .observeOn(AndroidSchedulers.mainThread())//回调到主线程
                .subscribe(new Observer<VipWxResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VipWxResultBean vipBean) {
                        hideProgress();
                        if (vipBean != null) {
                            // Success requires code 1, in which case the WxReq from getData() goes
                            // to onTakeWxComplete; other codes send the request-failed tip.
                            if (1 == vipBean.getCode()) {
                                onTakeWxComplete(vipBean.getData());
                            } else {
                                onTakeWxVipReqFail("请求失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and parse failures both end here, so the callback cannot tell
                        // them apart.
                        hideProgress();
                        onTakeWxVipReqFail("网络异常");

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    private void onTakeWxComplete(WxReq w) {
        if (callback != null) {
            callback.onTakeWxComplete(w);
        }
    }

    private void onTakeWxVipReqFail(String errorTip) {
        if (callback != null) {
            callback.onTakeWxVipReqFail(errorTip);
        }
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    public interface TakeVipReqCallback {
        void onTakeWxComplete(WxReq w);

        void onTakeWxVipReqFail(String errorTip);
    }

    private interface MyService {
        @FormUrlEncoded
        @POST("/pay/pay")
        Observable<String> postRequest(@Field("type") String requestType,
                                       @Field("vipId") String vipId,
                                       @Field("signstr") String signstr);
    }
}
