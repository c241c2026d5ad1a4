/*
 * Posts a feedback form with phone, email and content to the feedback endpoint and reports back
 * through FeedBackReqCallback. postRequest builds a signature string from the same three values
 * through CommonHttpRequestParams and sends it as the signstr field beside them. The reply is
 * parsed to DefaultResultBean with Gson on the IO scheduler and handled on the Android main
 * thread. Code 1 calls onFeedBackReqComplete, other codes pass the server message to
 * onFeedBackReqFail, and errors pass a fixed text.
 */
package com.sq.tool.record.network.req.feedback;

import com.google.gson.Gson;
import com.sq.tool.record.network.common.CommonHttpRequestParams;
import com.sq.tool.record.network.config.NetworkConfig;
import com.sq.tool.record.network.req.BaseRequest;
import com.sq.tool.record.network.req.smslogin.DefaultResultBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class FeedbackReq extends BaseRequest {
    private String tag="FeedbackReq";
    private FeedBackReqCallback callback;
    @Override
    protected boolean isArgumentInvalid() {
        // Always false, so phone, email and content go out unchecked, including null or empty
        // values.
        return false;
    }


    public void  postRequest(String phone,String email,String content,FeedBackReqCallback callback){
        // Stored per call. Reusing one instance for two submissions sends both replies to the
        // latest callback.
        this.callback = callback;
        MyService entityRequestService = initRetrofit(NetworkConfig.BASE_URL()).create(MyService.class);
        // signstr is derived from the same phone, email and content that are sent as fields. Any
        // change to those values or to the field set must be made in both places so the two stay
        // in step.
        Observable<String> observable = entityRequestService.postRequest(phone,email,content,CommonHttpRequestParams.sortMapByValues(CommonHttpRequestParams.getFeedBackCommonParams(phone,email,content)));
        observable.map((Function<String, DefaultResultBean>) json -> new Gson().fromJson(json, DefaultResultBean.class))
                .subscribeOn(Schedulers.io())               //在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())  //回到主线程 去处理请求结果
                .subscribe(new Observer<DefaultResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(DefaultResultBean result) {
                        // An empty body gives a null bean, and then neither success nor failure is
                        // reported.
                        if (result != null) {
                            int code = result.getCode();
                            if (code == 1) {//请求成功
                                onFeedBackReqComplete(result);
                            } else {
                                onFeedBackReqFail(result.getMsg());
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Transport failures and Gson parse exceptions both land here with the
                        // same fixed message. The Throwable is dropped.
                        onFeedBackReqFail("网络异常");
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    private interface MyService {
        @FormUrlEncoded
        @POST("/mine/feedback")
        Observable<String> postRequest(@Field("phone") String phone,
                                       @Field("email") String email,
                                       @Field("content") String content,
                                       @Field("signstr") String signstr);
    }

    private void onFeedBackReqComplete(DefaultResultBean result) {
        if(callback!=null){
            callback.onFeedBackReqComplete(result);
        }
    }

    private void onFeedBackReqFail(String failMsg) {
        if(callback!=null){
            callback.onFeedBackReqFail(failMsg);
        }
    }


    public interface FeedBackReqCallback{
        void onFeedBackReqComplete(DefaultResultBean result);
        void onFeedBackReqFail(String errMsg);
    }
}
