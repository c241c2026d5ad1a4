/*
 * Fetches member info from the server and reports it to a GetVipReqCallback. postRequest builds a
 * Retrofit client on the configured base URL, issues a GET for the raw response body, and parses
 * it with Gson on the io scheduler. The outcome is delivered on the main thread: code 1 goes to
 * onGetVipReqComplete, and any other code or any error goes to onGetVipDataReqFail.
 */
package com.sq.tool.record.ui.activity.takevip;

import android.app.Activity;

import com.google.gson.Gson;
import com.sq.tool.record.network.config.NetworkConfig;
import com.sq.tool.record.network.req.BaseRequest;
import com.sq.tool.record.network.req.data.GetVipDataResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.http.GET;

public class GetVipDataCodeReq extends BaseRequest {

    private String tag = "GetVipDataCodeReq";

    private Activity activity;

    private GetVipReqCallback callback;

    /**
     * The callback field is replaced on each call, so overlapping requests all report to the most
     * recently passed callback.
     */
    public void postRequest(Activity activity, GetVipReqCallback call) {
        this.callback = call;
        this.activity = activity;
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService service = retrofit.create(MyService.class);
        service.postRequest()
                .map(s -> {
                    return new Gson().fromJson(s, GetVipDataResult.class);
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GetVipDataResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(GetVipDataResult result) {
                if (result != null) {
                    if (1 == result.getCode()) {
                        //成功处理
                        onGetVipDataReqComplete(result);
                    }else {
                        onGetVipDataReqFail();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                onGetVipDataReqFail();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void onGetVipDataReqComplete(GetVipDataResult result) {
        if (callback != null) {
            callback.onGetVipReqComplete(result);
        }
    }

    private void onGetVipDataReqFail() {
        if (callback != null) {
            callback.onGetVipDataReqFail();
        }
    }

    @Override
    protected boolean isArgumentInvalid() {
        //校验参数有效性，返回true是无效的参数
        return false;
    }

    public interface GetVipReqCallback {
        void onGetVipReqComplete(GetVipDataResult result);

        void onGetVipDataReqFail();
    }


    private interface MyService {
        @GET("/account/get-member-info")
        Observable<String> postRequest();
    }

}
