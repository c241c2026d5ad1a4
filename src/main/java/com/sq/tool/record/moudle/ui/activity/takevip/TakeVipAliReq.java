/*
 * Sends a form-encoded pay request for one VIP id and reports the server's string data, or a
 * failure tip, to a TakeVipReqCallback. postRequest builds the common pay parameters for the type
 * and id and flattens them into one string with sortMapByValues. It posts that string as signstr
 * alongside type and vipId, parses the body into VipResultBean, and delivers the outcome on the
 * main thread. The callback lives in a field, so each postRequest call replaces the listener from
 * the previous one.
 */
package com.sq.tool.record.moudle.ui.activity.takevip;

import com.google.gson.Gson;
import com.sq.tool.record.network.common.CommonHttpRequestParams;
import com.sq.tool.record.network.config.NetworkConfig;
import com.sq.tool.record.network.req.BaseRequest;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class TakeVipAliReq extends BaseRequest {
    private String tag = "TakeVipReq";

    /**
     * Null is allowed: the two private dispatch helpers check it, and results are then dropped.
     */
    private TakeVipReqCallback callback;

    public void postRequest(String requestType, final String vipId, final TakeVipReqCallback callback) {
        this.callback = callback;
        MyService myService = initRetrofit(NetworkConfig.BASE_URL()).create(MyService.class);

        Map<String, String> params = CommonHttpRequestParams.getPayCommonParams(requestType, vipId);
        String paramBase = CommonHttpRequestParams.sortMapByValues(params);
        Observable<String> observable = myService.postRequest(requestType, vipId, paramBase);
        // The Gson parse runs on the IO scheduler with the request, since subscribeOn governs the
        // upstream; a parse exception goes to onError and is reported as the network-error tip.
        observable.map(s -> {
            Gson gson = new Gson();
            VipResultBean jsonBean = gson.fromJson(s, VipResultBean.class);
            return jsonBean;
        })
                .subscribeOn(Schedulers.io())//子线程访问网络
                .observeOn(AndroidSchedulers.mainThread())//回调到主线程
                .subscribe(new Observer<VipResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VipResultBean vipBean) {
                        hideProgress();
                        if (vipBean != null) {
                            // Only code 1 counts as success and passes getData() on; any other
                            // code yields the request-failed tip.
                            if (1 == vipBean.getCode()) {
                                onTakeVipAliReqComplete(vipBean.getData());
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


    private void onTakeVipAliReqComplete(String w) {
        if (callback != null) {
            callback.onTakeVipAliReqComplete(w);
        }
    }

    private void onTakeAliVipReqFail(String errorTip) {
        if (callback != null) {
            callback.onTakeAliVipReqFail(errorTip);
        }
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    public interface TakeVipReqCallback {

        void onTakeVipAliReqComplete(String w);

        void onTakeAliVipReqFail(String errorTip);

    }

    /**
     * The leading slash in /pay/pay resolves against the host root of BASE_URL, so a path segment
     * in the base URL is not kept.
     */
    private interface MyService {
        @FormUrlEncoded
        @POST("/pay/pay")
        Observable<String> postRequest(@Field("type") String requestType,
                                       @Field("vipId") String vipId,
                                       @Field("signstr") String signstr);
    }
}
