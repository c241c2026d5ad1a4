/*
 * Builds Retrofit instances around an OkHttp client that adds fixed headers plus a map of common
 * values to every request. The client also logs full bodies. Replies are parsed as plain scalars
 * or Gson JSON, with RxJava 2 return types. The one-argument initRetrofit gathers app, device and
 * login values into that map. It then delegates to the private builder, which uses a 10 second
 * connect timeout and a 100 second read timeout. The map is read only when a Retrofit is built, so
 * its values stay fixed for the lifetime of that instance.
 */
package com.sq.tool.record.network;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.sq.tool.record.data.sp.UserManage;
import com.sq.tool.record.network.common.ChannelUtils;
import com.sq.tool.record.network.common.DeviceUtilImei;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitClient {
    private static final String TAG = "RetrofitUtil";

    private RetrofitClient() {
    }

    public static OkHttpClient getClient(final Map<String, String> commonParams, long connectTimeout, long readTimeout) {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        /** Log拦截器 **/
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Body-level logging also prints headers, so the token header's value is masked in the log
        // output.
        logging.redactHeader("token");

        // Application interceptors run in the order they are added, so the logger sees each
        // request after the common headers are attached.
        return httpClientBuilder
                .connectTimeout(connectTimeout, TimeUnit.SECONDS) // 连接超时
                .readTimeout(readTimeout, TimeUnit.SECONDS) // 读取超时
                .addInterceptor(new Interceptor() {//添加公共的请求头
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // addHeader appends rather than replaces, so a header already on the
                        // request, or a common value with the same name, is sent twice. Because an
                        // Accept-Encoding header is present, OkHttp adds no gzip header of its own
                        // and does not transparently unzip replies.
                        Request.Builder addHeaderBuilder = chain.request().newBuilder()
                                .addHeader("Content-Type", "application/json; charset=UTF-8")
                                .addHeader("Client-Type", "Android")
                                .addHeader("Accept-Encoding", "")
                                .addHeader("Connection", "keep-alive")
                                .addHeader("Accept", "*/*");


                        // Every map entry becomes a header named by its key; with the TreeMap from
                        // initRetrofit they are added in ascending key order.
                        if (commonParams != null && commonParams.size() > 0) {
                            Set<String> keys = commonParams.keySet();
                            for (Iterator<String> iterator = keys.iterator(); iterator.hasNext(); ) {
                                String key = iterator.next();
                                String value = commonParams.get(key);
                                addHeaderBuilder.addHeader(key, value);
                            }
                        }
                        Request request = addHeaderBuilder.build();
                        return chain.proceed(request);
                    }
                })
                .addInterceptor(logging)//打印日志
                .addInterceptor(chain -> {
                    Request originalRequest = chain.request();
                    return chain.proceed(originalRequest);
                })
                .build();
    }

    private static Retrofit initRetrofit(String baseUrl, final Map<String, String> commonParams, long connectTimeout, long readTimeout) {
        OkHttpClient httpClient = getClient(commonParams, connectTimeout, readTimeout);
        // Retrofit tries converters in the order added, so String and primitive bodies go to the
        // scalars converter and everything else falls to Gson. The base URL must end with a slash
        // or Retrofit rejects it.
        return new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(baseUrl)//设置远程地址
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())    //设置使用Gson解析
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) // 返回值为 Observable<T>
                .build();
    }

    public static Retrofit initRetrofit(String baseUrl, final Map<String, String> commonParams) {
        return initRetrofit(baseUrl, commonParams, 10, 100);
    }


    /**
     * 使用公共请求头创建 Retrofit
     *
     * @param baseUrl
     * @return
     */
    public static Retrofit initRetrofit(String baseUrl) {
        Map<String, String> commonParams = new TreeMap<>();
        commonParams.put("appVersion", "1.1.117");
        commonParams.put("appVersionCode", "1007");
        commonParams.put("channel", ChannelUtils.getChannel(Utils.getApp()));
        commonParams.put("device", "2");
        commonParams.put("osVersion", DeviceUtilImei.getPhoneVersion());
        // The timestamp is taken once here, so every request sent through the returned instance
        // carries the same value.
        commonParams.put("timestamp", System.currentTimeMillis() + "");
        commonParams.put("devicenumber", DeviceUtilImei.getImei(Utils.getApp()));
        commonParams.put("deviceModel", ChannelUtils.getPhoneModel());
        // A missing user id or token is sent as an empty string, because OkHttp's addHeader
        // rejects a null value.
        if (StringUtils.isEmpty(UserManage.ins().getUserId())) {
            commonParams.put("userId", "");
        } else {
            commonParams.put("userId", UserManage.ins().getUserId());
        }
        if (StringUtils.isEmpty(UserManage.ins().getToken())) {
            commonParams.put("token", "");
        } else {
            commonParams.put("token", UserManage.ins().getToken());
        }
        return initRetrofit(baseUrl, commonParams);
    }
}
