/*
 * Uploads a local file as a multipart form part to the doc endpoint and returns the URL string the
 * server sends back through a ShareWordCallback. postRequest stores the callback, builds the part
 * with the file's own name and runs the call on an IO thread. The reply is parsed into
 * ShareResultBean, the same bean the PDF upload uses, and handled on the main thread. There,
 * onShareWordReqComplete or onShareWordReqFail forward it only if a callback was given.
 */
package com.sq.tool.record.network.req.share;

import com.google.gson.Gson;
import com.sq.tool.record.network.config.NetworkConfig;
import com.sq.tool.record.network.req.BaseRequest;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public class ShareWordReq extends BaseRequest {


    private String tag = ShareWordReq.class.getSimpleName();

    /**
     * One field per instance, so a second postRequest before the first finishes sends the first
     * reply to the new callback.
     */
    private ShareWordCallback callback;

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }


    private interface MyService {

        @Multipart
        @POST("/office/doc")
        Observable<String> postRequest(@Part MultipartBody.Part file);
    }


    public void postRequest(File file, ShareWordCallback callback) {
        this.callback = callback;
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file"/*后台接受图片流的参数名*/
                , file.getName(), body);
        initRetrofit(NetworkConfig.BASE_URL())
                .create(MyService.class)
                .postRequest(part)
                .map(item -> new Gson().fromJson(item, ShareResultBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShareResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ShareResultBean shareResultBean) {
                        // Progress is dismissed first on every reply, so the callback runs with it
                        // already hidden; onError does the same.
                        hideProgress();
                        if (shareResultBean != null) {
                            if (1 == shareResultBean.getCode()) {
                                // Here data is the URL string itself rather than a nested object.
                                String url = shareResultBean.getData();
                                onShareWordReqComplete(url);

                            } else {
                                // Any code other than 1 becomes a failure with a fixed message,
                                // which differs from the one used for network errors.
                                onShareWordReqFail("获取失败");
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        onShareWordReqFail("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void onShareWordReqComplete(String wordUrl) {
        if (callback != null) {
            callback.onGetWordUrlComplete(wordUrl);
        }

    }

    /**
     * Only a message reaches the caller; neither the server code nor the exception is forwarded.
     */
    private void onShareWordReqFail(String msg) {
        if (callback != null) {
            callback.onGetWordRulFail(msg);
        }

    }


    public interface ShareWordCallback {

        void onGetWordUrlComplete(String wordUrl);

        void onGetWordRulFail(String msg);
    }

}
