/*
 * Uploads a local file as a multipart part to the PDF endpoint and hands the URL string the server
 * returns to a SharePdfCallback. postRequest stores the callback in a field and sends the file.
 * The reply is parsed into ShareResultBean on an IO thread and handled on the main thread. There,
 * onSharePdfReqComplete or onSharePdfReqFail forward the result to the callback if one is set.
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

public class SharePdfReq extends BaseRequest {


    private String tag = SharePdfReq.class.getSimpleName();

    /**
     * Held per instance, so calling postRequest again before the first reply arrives replaces it,
     * and both replies reach the newer callback.
     */
    private SharePdfCallback callback;

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }


    private interface MyService {

        @Multipart
        @POST("/office/pdf")
        Observable<String> postRequest(@Part MultipartBody.Part file);
    }


    public void postRequest(File file, SharePdfCallback callback) {
        this.callback = callback;
        // OkHttp reads the file only when the request body is written, so the file must still
        // exist and be readable at send time.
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
                        // Progress is hidden first on every reply, whichever branch follows, and
                        // onError does the same.
                        hideProgress();
                        if (shareResultBean != null) {
                            if (1 == shareResultBean.getCode()) {
                                // For this endpoint the data field is the URL string itself, not a
                                // nested object.
                                String url = shareResultBean.getData();
                                onSharePdfReqComplete(url);

                            } else {
                                // Any code other than 1, for example 0, reaches the callback as a
                                // failure with one fixed message; transport and parse errors below
                                // get a different fixed message.
                                onSharePdfReqFail("获取失败");
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        onSharePdfReqFail("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void onSharePdfReqComplete(String pdfUrl) {
        if (callback != null) {
            callback.onGetPdfUrlComplete(pdfUrl);
        }

    }

    /**
     * The failure path carries only a message; neither the server code nor the exception is passed
     * on.
     */
    private void onSharePdfReqFail(String msg) {
        if (callback != null) {
            callback.onGetPdfRulFail(msg);
        }

    }


    public interface SharePdfCallback {

        void onGetPdfUrlComplete(String pdfUrl);

        void onGetPdfRulFail(String msg);
    }

}
