/*
 * Requests payment data with the same /pay/pay form POST as TakeVipAliReq, but parses the reply as
 * a VipWxResultBean whose data is a WxReq object handed to onTakeWxComplete. Parsing runs on an IO
 * thread and the observer runs on the main thread. Code 1 means success, and any other code or an
 * error ends in onTakeWxVipReqFail. Each observer step also writes an error-level log line.
 */
package com.sq.tool.record.ui.activity.takevip;

import com.google.gson.Gson;
import com.sq.tool.record.network.common.CommonHttpRequestParams;
import com.sq.tool.record.network.config.NetworkConfig;
import com.sq.tool.record.network.req.BaseRequest;
import com.sq.tool.record.network.req.data.WxReq;
import com.sq.tool.record.ui.view.banner.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class TakeVipWxReq extends BaseRequest {

    private String tag = "TakeVipReq";

    /**
     * Replaced on every postRequest call, so only the most recent caller hears about any reply
     * still pending.
     */
    private TakeVipReqCallback callback;

    public void postRequest(String orderCode, String orderAmount,
                            TakeVipReqCallback callback) {
        this.callback = callback;
        MyService service = initRetrofit(NetworkConfig.BASE_URL()).create(MyService.class);

        String signParams = CommonHttpRequestParams.sortMapByValues(
                CommonHttpRequestParams.getPayCommonParams(orderCode, orderAmount));
        // orderCode is sent as the type field and orderAmount as vipId, alongside the signstr
        // built from both.
        Observable<String> call = service.postRequest(orderCode, orderAmount, signParams);

        call.map(new Function<String, VipWxResultBean>() {
            public VipWxResultBean apply(String json) {

                Gson gson = new Gson();
                // If Gson throws on malformed JSON, RxJava delivers the exception to onError,
                // which reports 网络异常.
                VipWxResultBean bean = gson.fromJson(json, VipWxResultBean.class);
                return bean;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<VipWxResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                LogUtils.e("jdoe 444444");
            }

            @Override
            public void onNext(VipWxResultBean bean) {
                LogUtils.e("jdoe 333333");
                // Progress is hidden before the bean is checked, so a null bean still clears it
                // while neither callback runs.
                hideProgress();
                if (bean != null) {
                    if (1 == bean.getCode()) {
                        onTakeWxComplete(bean.getData());
                    } else {
                        onTakeWxVipReqFail("请求失败");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Reached for transport failures as well as for exceptions thrown in the map step.
                LogUtils.e("jdoe 2222222");
                hideProgress();
                onTakeWxVipReqFail("网络异常");
            }

            @Override
            public void onComplete() {
                LogUtils.e("jdoe 1111111");
            }
        });
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    // 接口信息
    private interface MyService {

        @FormUrlEncoded
        @POST("/pay/pay")
        Observable<String> postRequest(@Field("type") String orderCode, @Field("vipId") String orderAmount,
                                       @Field("signstr") String signStr);

    }

    private void onTakeWxComplete(WxReq data) {

        if (callback != null) {
            callback.onTakeWxComplete(data);
        }
    }

    private void onTakeWxVipReqFail(String msg) {

        if (callback != null) {
            callback.onTakeWxVipReqFail(msg);
        }
    }

    // 回调
    public interface TakeVipReqCallback {

        void onTakeWxComplete(WxReq vipType);

        void onTakeWxVipReqFail(String message);
    }
}
