/*
 * Exchanges a share key for a share URL. It posts the key with a sign string built from it and
 * parses the reply into ShareUrlBean. The URL then goes to a ShareUrlReqCallback together with the
 * caller's type and FileItem. The call runs on an IO thread and the reply is handled on the main
 * thread, where code 1 leads to onShareUrlCodeReqComplete and any other code to
 * onShareUrlCodeReqFail. The callback is kept in a field that postRequest sets first.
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

public class ShareUrlReq extends BaseRequest {


    private String tag = ShareUrlReq.class.getSimpleName();

    /**
     * Replaced by each postRequest call, so a reply to an earlier call is delivered to whichever
     * callback was set last.
     */
    private ShareUrlReqCallback callback;

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }


    private interface MyService {

        @FormUrlEncoded
        @POST("/home/share")
        Observable<String> postRequest(@Field("key") String key, @Field("signstr") String signstr);
    }


    public void postRequest(String urlKey, final String type, final FileItem item, ShareUrlReqCallback callback) {

        this.callback = callback;
        // Unlike the token request, the sign string comes from the share-key params, so the key is
        // sent as a field and is also covered by the signature.
        String signStr = CommonHttpRequestParams.sortMapByValues(CommonHttpRequestParams.getShareKeyCommonParams(urlKey));
        initRetrofit(NetworkConfig.BASE_URL())
                .create(MyService.class)
                .postRequest(urlKey, signStr)
                .map(json -> new Gson().fromJson(json, ShareUrlBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShareUrlBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ShareUrlBean shareUrlBean) {
                        // Runs before the branch, so progress is dismissed on success and on a
                        // code other than 1.
                        hideProgress();
                        if (shareUrlBean != null) {
                            if (1 == shareUrlBean.getCode()) {
                                // The URL is read from the nested data object of the reply.
                                String url = shareUrlBean.getData().getUrl();
                                onShareUrlCodeReqComplete(url, type, item);

                            } else {
                                onShareUrlCodeReqFail("获取失败");
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        // Transport failures and JSON parse errors both arrive here and share one
                        // fixed message.
                        onShareUrlCodeReqFail("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * type and item come back exactly as passed to postRequest, which lets the caller pair the URL
     * with the item it asked about.
     */
    private void onShareUrlCodeReqComplete(String url, String type, FileItem item) {

        if (callback != null) {
            callback.onGetShareUrlComplete(url, type, item);
        }
    }

    private void onShareUrlCodeReqFail(String msg) {
        if (callback != null) {
            callback.onGetShareUrlFail(msg);
        }
    }


    public interface ShareUrlReqCallback {

        void onGetShareUrlComplete(String url, String type, FileItem item);

        void onGetShareUrlFail(String message);
    }
}
