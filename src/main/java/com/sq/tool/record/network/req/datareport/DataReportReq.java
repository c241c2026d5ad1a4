/*
 * Reports a use of a feature to the server as a GET to /v1/function/record, tagged with the app's
 * channel. postRequest builds the Retrofit service through BaseRequest and runs the call on the io
 * scheduler. It parses the raw string reply into a DefaultResultBean with Gson and receives it on
 * the main thread. getTouTiao is a separate helper that gives a channel name with a fixed
 * fallback.
 */
package com.sq.tool.record.network.req.datareport;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.sq.tool.record.network.common.ChannelUtils;
import com.sq.tool.record.network.config.NetworkConfig;
import com.sq.tool.record.network.req.BaseRequest;
import com.sq.tool.record.network.req.smslogin.DefaultResultBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class DataReportReq extends BaseRequest {
    private String tag = DataReportReq.class.getSimpleName();

    public void postRequest(String code,String time,String length) {
        // The channel is read from the application context on each call, so the method needs no
        // Context parameter.
        final String channel = ChannelUtils.getChannel(Utils.getApp());
        // Argument order matters: time is sent as duration and length as wordNumber, per the query
        // names in MyService.
        initRetrofit(NetworkConfig.BASE_URL()).create(MyService.class)
                .postRequest(channel,code,time,length)
                .map(result -> {
                    // The endpoint returns a String, so JSON parsing happens here; since
                    // subscribeOn applies upstream, this runs on the io thread, and malformed JSON
                    // arrives in onError.
                    return new Gson().fromJson(result, DefaultResultBean.class);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DefaultResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DefaultResultBean resultBean) {
                        if (null != resultBean) {
                            resultBean.getCode();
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

    /**
     * Returns the channel, or "toutiao" when it is null or empty; e.g. an empty channel gives
     * "toutiao", while "abc" gives "abc".
     */
    public static String getTouTiao(Context context) {
        if (StringUtils.isEmpty(ChannelUtils.getChannel(context))) {
            return "toutiao";
        } else {
            return ChannelUtils.getChannel(context);
        }
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    private interface MyService {
        /**
         * The leading slash makes the path absolute, so Retrofit resolves it against the host of
         * BASE_URL and drops any path part of that URL.
         */
        @GET("/v1/function/record")
        Observable<String> postRequest(
                @Query("channel") String channel,
                @Query("code") String code,
                @Query("duration") String duration,
                @Query("wordNumber") String wordNumber);
    }
}
