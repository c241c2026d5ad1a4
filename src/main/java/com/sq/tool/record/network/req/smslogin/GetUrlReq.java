/*
 * Fetches a data result from GET /home/hurl with no parameters or signature and reports it through
 * UrlCallback. postRequest stores the callback, parses the JSON body with Gson on an I/O thread
 * and switches to the main thread, where code 1 means success and every other code or error means
 * failure.
 */
package com.sq.tool.record.network.req.smslogin;

import com.google.gson.Gson;
import com.sq.tool.record.network.config.NetworkConfig;
import com.sq.tool.record.network.req.BaseRequest;
import com.sq.tool.record.network.req.data.UrlDataResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.http.GET;

public class GetUrlReq  extends BaseRequest {

    /**
     * Overwritten by each postRequest call; a null value silently drops results.
     */
    private UrlCallback callback;
    private String tag = "GetUrlReq";

    private interface MyService {

        /**
         * A plain GET with no query or form fields.
         */
        @GET("/home/hurl")
        Observable<String> postRequest();

    }

    public void postRequest(final UrlCallback callback) {
        this.callback = callback;
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService service = retrofit.create(MyService.class);

        service.postRequest()
                .map(new Function<String, UrlDataResult>() {
                    @Override
                    public UrlDataResult apply(String s) {
                        return new Gson().fromJson(s, UrlDataResult.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UrlDataResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UrlDataResult value) {
                        // A null parse result fires neither callback.
                        if (value != null) {
                            // Only code 1 counts as success; the failure callback carries no
                            // message, so the server's reason is not passed on.
                            if (1 == value.getCode())
                                onUrlReqComplete(value);
                            else
                                onUrlReqFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors and malformed JSON from the map step both land here and
                        // look the same to the caller.
                        onUrlReqFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onUrlReqComplete(UrlDataResult value) {
        if (callback != null)
            callback.onUrlComplete(value);
    }

    private void onUrlReqFail() {
        if (callback != null)
            callback.onUrlReqFail();
    }

    public interface UrlCallback {
        void onUrlComplete(UrlDataResult bean);
        void onUrlReqFail();
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }
}
