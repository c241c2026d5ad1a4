/*
 * Posts a usage record as an urlencoded form to the action-log endpoint, with user id, phone, vip
 * flag, type, an hour count and a result, and shows a toast when the server answers with success.
 * postRequest builds the Retrofit service and parses the raw string reply into CommitDataBean with
 * Gson. The call runs on an IO thread and the reply is handled on the Android main thread. No
 * callback is exposed, so the caller is not told the outcome.
 */
package com.sq.tool.record.network.req.share;

import com.google.gson.Gson;
import com.sq.tool.record.moudle.ui.toast.ToastUtils;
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

public class CommitDataReq extends BaseRequest {


    private String tag = CommitDataReq.class.getSimpleName();

    @Override
    protected boolean isArgumentInvalid() {
        // Returning false makes the base class treat every argument set as valid, so nothing is
        // checked before sending.
        return false;
    }


    private interface MyService {

        @FormUrlEncoded
        @POST("/action/log")
        Observable<String> postRequest(@Field("uid") String uid, @Field("phone") String phone, @Field("vip") String vip,
                                       @Field("type") String type,
                                       @Field("hour") long hour,
                                       @Field("result") String result);

    }

    public void postRequest(String uid, String phone, String vip, String type, long hour, String result) {
        initRetrofit(NetworkConfig.BASE_URL())
                .create(MyService.class)
                .postRequest(uid, phone, vip, type, hour, result)
                .map(item -> new Gson().fromJson(item, CommitDataBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommitDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommitDataBean commitDataBean) {
                        if (commitDataBean != null) {
                            // Only code 1 counts as success; other codes and the network errors
                            // below end without any message.
                            if (1 == commitDataBean.getCode()) {
                                ToastUtils.showSingleToast(mAppContext, "提交数据成功");
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
