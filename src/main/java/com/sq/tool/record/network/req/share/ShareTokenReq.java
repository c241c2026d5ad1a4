/*
 * Asks the server for a share token by posting an API key with a sign string, then returns the
 * token to a ShareTokenReqCallback. The token comes back with the type and FileItem the caller
 * supplied. postRequest keeps the callback in a field, runs the call on an IO thread, parses the
 * reply into ShareTokenResultBean and handles it on the main thread. The type and item are never
 * read here; the observer captures them only to hand them back unchanged on success, so the caller
 * gets its own context with the token.
 */
package com.sq.tool.record.network.req.share;

import com.google.gson.Gson;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.network.common.CommonHttpRequestParams;
import com.sq.tool.record.network.config.NetworkConfig;
import com.sq.tool.record.network.req.BaseRequest;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class ShareTokenReq extends BaseRequest {


    private String tag = ShareTokenReq.class.getSimpleName();

    /**
     * Overwritten by each postRequest call, so overlapping requests on one instance all report to
     * the last callback passed.
     */
    private ShareTokenReqCallback callback;

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }


    private interface MyService {

        @FormUrlEncoded
        @POST("/voice/getkey")
        Observable<String> postRequest(@Field("apikey") String apikey, @Field("signstr") String signstr);
    }


    public void postRequest(String apiKey, final String type, final FileItem item, ShareTokenReqCallback callback) {

        this.callback = callback;
        // The sign string is built from the api key's common params sorted by key and must match
        // what the server computes.
        String signStr = CommonHttpRequestParams.sortMapByValues(CommonHttpRequestParams.getApiKeyCommonParams(apiKey));
        initRetrofit(NetworkConfig.BASE_URL())
                .create(MyService.class)
                .postRequest(apiKey, signStr)
                .map(json -> new Gson().fromJson(json, ShareTokenResultBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShareTokenResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ShareTokenResultBean shareTokenResultBean) {
                        // Progress is hidden before the code check, so it happens both on success
                        // and on a code other than 1.
                        hideProgress();
                        if (shareTokenResultBean != null) {
                            if (1 == shareTokenResultBean.getCode()) {
                                // The token sits one level down in the data object, unlike the
                                // upload replies, whose data is the URL string itself.
                                String urlKey = shareTokenResultBean.getData().getToken();
                                onShareTokenCodeReqComplete(urlKey, type, item);

                            } else {
                                onShareTokenCodeReqFail("获取失败");
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        onShareTokenCodeReqFail("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * key is the token from the reply; type and item are the values captured when postRequest was
     * called.
     */
    private void onShareTokenCodeReqComplete(String key, String type, FileItem item) {

        if (callback != null) {
            callback.onGetTokenShareUrlComplete(key, type, item);
        }
    }

    private void onShareTokenCodeReqFail(String msg) {
        if (callback != null) {
            callback.onGetTokenShareUrlFail(msg);
        }
    }


    public interface ShareTokenReqCallback {

        void onGetTokenShareUrlComplete(String key, String type, FileItem item);

        void onGetTokenShareUrlFail(String message);
    }
}
