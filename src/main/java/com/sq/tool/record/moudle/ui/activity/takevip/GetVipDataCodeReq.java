/*
 * Fetches member info from the account endpoint and reports the parsed result to a
 * GetVipReqCallback. postRequest stores the callback and activity, builds a Retrofit service on
 * the configured base URL, parses the response string with Gson on an io thread, and delivers it
 * on the main thread. A result with code 1 goes to onGetVipReqComplete; any other code, or a
 * network or parse error, goes to onGetVipDataReqFail.
 */
package com.sq.tool.record.moudle.ui.activity.takevip;

import android.app.Activity;

import com.google.gson.Gson;
import com.sq.tool.record.network.config.NetworkConfig;
import com.sq.tool.record.network.req.BaseRequest;
import com.sq.tool.record.network.req.data.GetVipDataResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.http.GET;

public class GetVipDataCodeReq  extends BaseRequest {

    /**
     * Each postRequest overwrites this, so with two requests in flight both results go to the most
     * recent callback.
     */
    private GetVipReqCallback callback;
    private String tag = "GetVipDataCodeReq";
    private Activity activity;

    public void postRequest(Activity mActivity, GetVipReqCallback callback) {
        this.callback = callback;
        this.activity = mActivity;
        // A new Retrofit instance and service are built on every call.
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService service = retrofit.create(MyService.class);

        Observable<String> call = service.postRequest();
        // The mapping sits before observeOn, so Gson runs on the io scheduler and a malformed body
        // surfaces as onError.
        call.map(new Function<String, GetVipDataResult>() {
            @Override
            public GetVipDataResult apply(String userInfo) {
                GetVipDataResult result = new Gson().fromJson(userInfo, GetVipDataResult.class);
                return result;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetVipDataResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GetVipDataResult result) {
                        if (result != null) {
                            // Only code 1 counts as success; a code of 0 or 2, for example, is
                            // reported as a failure with no detail passed on.
                            if (1 == result.getCode()) {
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

    public interface GetVipReqCallback {
        void onGetVipReqComplete(GetVipDataResult result);
        void onGetVipDataReqFail();
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    /**
     * Despite the method name, the endpoint is a parameterless GET.
     */
    private interface MyService {
        @GET("/account/get-member-info")
        Observable<String> postRequest();
    }

    /**
     * Both helpers drop the outcome when no callback was given.
     */
    private void onGetVipDataReqComplete(GetVipDataResult result) {
        if (null != callback) {
            callback.onGetVipReqComplete(result);
        }
    }

    private void onGetVipDataReqFail() {
        if (null != callback) {
            callback.onGetVipDataReqFail();
        }
    }
}
