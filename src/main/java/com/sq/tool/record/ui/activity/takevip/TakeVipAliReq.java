/*
 * Sends a form POST to /pay/pay on the configured base URL and reports the reply through
 * TakeVipReqCallback. postRequest stores the callback, builds the three form fields and parses the
 * JSON reply into a VipResultBean on an IO thread. It then dispatches on the main thread: code 1
 * passes the data string to onTakeVipAliReqComplete, and any other code or a thrown error ends in
 * onTakeAliVipReqFail. TakeVipWxReq follows the same flow with a different result type.
 */
package com.sq.tool.record.ui.activity.takevip;

import com.google.gson.Gson;
import com.sq.tool.record.network.common.CommonHttpRequestParams;
import com.sq.tool.record.network.config.NetworkConfig;
import com.sq.tool.record.network.req.BaseRequest;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class TakeVipAliReq extends BaseRequest {

    private String tag = "TakeVipReq";

    /**
     * Held in a field, so a later postRequest replaces the target for any earlier request that is
     * still in flight.
     */
    private TakeVipReqCallback callback;

    public void postRequest(String orderCode, String orderAmount,
                            TakeVipReqCallback callback) {
        this.callback = callback;
        MyService service = initRetrofit(NetworkConfig.BASE_URL()).create(MyService.class);

        // The signstr value is derived from the same two arguments that are sent as the type and
        // vipId fields.
        String signParams = CommonHttpRequestParams.sortMapByValues(
                CommonHttpRequestParams.getPayCommonParams(orderCode, orderAmount));
        Observable<String> call = service.postRequest(orderCode, orderAmount, signParams);

        call.map(new Function<String, VipResultBean>() {
            public VipResultBean apply(String json) {

                Gson gson = new Gson();
                // If Gson throws on a malformed reply, RxJava routes the exception to onError,
                // which reports it as a network failure.
                VipResultBean bean = gson.fromJson(json, VipResultBean.class);
                return bean;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<VipResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(VipResultBean bean) {

                hideProgress();
                // A null bean fires neither callback, but the progress indicator has already been
                // hidden.
                if (bean != null) {
                    if (1 == bean.getCode()) {
                        onTakeVipAliReqComplete(bean.getData());
                    } else {
                        onTakeAliVipReqFail("请求失败");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

                hideProgress();
                onTakeAliVipReqFail("网络异常");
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

    // 接口信息
    private interface MyService {

        @FormUrlEncoded
        @POST("/pay/pay")
        Observable<String> postRequest(@Field("type") String orderCode, @Field("vipId") String orderAmount,
                                       @Field("signstr") String signStr);

    }

    private void onTakeVipAliReqComplete(String data) {

        if (callback != null) {
            callback.onTakeVipAliReqComplete(data);
        }
    }

    private void onTakeAliVipReqFail(String msg) {

        if (callback != null) {
            callback.onTakeAliVipReqFail(msg);
        }
    }

    // 回调
    public interface TakeVipReqCallback {

        void onTakeVipAliReqComplete(String vipType);

        void onTakeAliVipReqFail(String message);
    }
}
