/*
 * Runs a third-party login through UMShareAPI in two stages. login() starts authorization with
 * authListener, whose onComplete keeps the access token (and, for SINA, the uid) in fields and
 * then requests the profile with platformInfoListener. That listener dispatches by platform to a
 * handler, which gathers unionid, openid, name, gender and avatar from the profile map and passes
 * them with the stored token to the LoginCallBack. access_token, openId and loginCallBack are
 * shared by both stages, so one instance should run only one login at a time. Profile-stage
 * failures reach onFailed, while authorization errors and cancellation only show a toast.
 */
package com.sq.tool.record.third;

import android.app.Activity;

import com.blankj.utilcode.util.StringUtils;
import com.sq.tool.record.moudle.ui.toast.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.Set;

public class UMLoginUtil {

    /**
     * Activity passed to every SDK call and toast made by this class.
     */
    private Activity mContext;

    private UMShareAPI mShareAPI = null;

    /**
     * Set in authListener.onComplete and read by every handler; if a later authorization result
     * lacks the token key, the value from an earlier login stays.
     */
    private String access_token = "";

    /**
     * Filled from "uid" during SINA authorization and overwritten from the profile by the Sina and
     * Weixin handlers; the QQ handler uses its own local openid instead.
     */
    private String openId="";

    private LoginCallBack loginCallBack;

    public UMLoginUtil(Activity context) {
        this.mContext = context;
        mShareAPI = UMShareAPI.get(context);
    }

    /**
     * The callback is stored before authorization starts so both listeners can reach it; a second
     * call replaces the callback for any result still pending.
     */
    public void login(SHARE_MEDIA platform,LoginCallBack loginCallBack){
        this.loginCallBack = loginCallBack;
        mShareAPI.doOauthVerify(mContext, platform, authListener);
    }

    /**
     * 清除授权
     */
    public void deleteAuth() {
        // Only the WEIXIN authorization is removed, and the outcome is reported to no one because
        // every listener method is empty.
        SHARE_MEDIA platform = null;
            platform = SHARE_MEDIA.WEIXIN;
        if (platform != null)
            mShareAPI.deleteOauth(mContext, platform, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {
                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                }

                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {
                }
            });

    }

    /**
     * 授权。如果授权成功，则获取用户信息
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Token keys differ by platform: WEIXIN uses "access_token", SINA and QQ use
            // "accessToken", and SINA also supplies "uid". The WEIXIN branch stops scanning once
            // it finds the token, while the others keep going through all keys.
            Set<String> keys = data.keySet();
            for (String key : keys) {
                if (platform == SHARE_MEDIA.WEIXIN && key.equals("access_token")) {
                    access_token = data.get(key).toString();
                    break;
                }  else if (platform == SHARE_MEDIA.SINA ) {
                    if(key.equals("accessToken")){
                        access_token = data.get(key).toString();
                    }
                    if(key.equals("uid")){
                        openId = data.get(key).toString();
                    }
                } else if (platform == SHARE_MEDIA.QQ && key.equals("accessToken")) {
                    access_token = data.get(key).toString();
                }
            }


            // A fresh config with isNeedAuthOnGetUserInfo(true) is applied before the profile
            // request is made with the same platform.
            UMShareConfig config = new UMShareConfig();
            config.isNeedAuthOnGetUserInfo(true);
            mShareAPI.get(mContext).setShareConfig(config);

            mShareAPI.getPlatformInfo(mContext, platform, platformInfoListener);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Every authorization error on any platform shows this same toast and never calls
            // loginCallBack.
            ToastUtils.showSingleToast(mContext, "您未安装微信");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            // Cancellation also only shows a toast; loginCallBack is not told.
            ToastUtils.showSingleToast(mContext, "授权取消");
        }
    };
    /**
     * 第三方信息。获取后交给登录回调
     */
    UMAuthListener platformInfoListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            StringBuilder sb = new StringBuilder();
            Set<String> keys = data.keySet();
            for (String key : keys) {
                sb.append(key + " = " + data.get(key)).append(" ");
            }
            // Platforms other than QQ, SINA and WEIXIN reach the default case, so neither
            // onSuccess nor onFailed fires.
            switch (platform) {
                case QQ:
                    handlerQQInfo(data);
                    break;
                case SINA:
                    handlerSinaInfo(data);
                    break;
                case WEIXIN:
                    handlerWeixinInfo(data);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // loginCallBack is only set by login(), hence the null check.
            if (loginCallBack != null) {
                loginCallBack.onFailed("获取用户信息失败");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            if (loginCallBack != null) {
                loginCallBack.onFailed("获取用户信息取消");
            }
        }


    };


    /**
     * 处理qq登录数据
     */
    private void handlerQQInfo(Map<String, String> data) {
        // Fields missing from the map stay as empty strings. Gender becomes "1" when the value
        // equals "男" and "0" for anything else, so an absent gender key leaves it "".
        if (data != null) {
            String unionid = "";
            String openid = "";
            String screen_name="";
            String gender = "";
            String profile_image_url = ""; //头像
            Set<String> keys = data.keySet();
            for (String key : keys) {
                if (key.equals("name")) {
                    screen_name = data.get(key).toString();
                }
                if (key.equals("iconurl")) {
                    profile_image_url = data.get(key).toString();
                }
                if (key.equals("openid")) {
                    openid = data.get(key).toString();
                }
                if (key.equals("gender")) {
                    if (data.get(key).toString().equals("男"))
                        gender = String.valueOf(1);
                    else
                        gender = String.valueOf(0);
                }
                if (key.equals("unionid")) {
                    // Only the unionid key is guarded against a null value; the other keys call
                    // toString on the value directly.
                    if (data.get(key) == null || StringUtils.isEmpty(data.get(key).toString())) {
                        unionid = "";
                    } else {
                        unionid = data.get(key).toString();
                    }
                }
            }

            if(loginCallBack!=null ){
                // QQ is the only platform that requires a unionid: for example, a profile with
                // openid set but unionid "" ends in onFailed rather than onSuccess.
                if(StringUtils.isEmpty(unionid)){
                    loginCallBack.onFailed("unionid 为空，请重新登录");
                }else {
                    loginCallBack.onSuccess(unionid,openid,screen_name,gender,profile_image_url,access_token);
                }

            }

        }
    }

    /**
     * 处理Sina登录数据
     */
    private void handlerSinaInfo(Map<String, String> data) {
        // Sina passes gender through unchanged and calls onSuccess even when unionid is empty;
        // openId keeps the authorization-stage uid unless the profile also has "uid".
        if (data != null) {
            String unionid = "";
            String screen_name="";
            String gender = "";
            String profile_image_url = ""; //头像
            Set<String> keys = data.keySet();
            for (String key : keys) {
                if (key.equals("name")) {
                    screen_name = data.get(key).toString();
                }
                if (key.equals("iconurl")) {
                    profile_image_url = data.get(key).toString();
                }
                if (key.equals("uid")) {
                    openId = data.get(key).toString();
                }
                if (key.equals("gender")) {
                    gender = data.get(key).toString();
                }
                if (key.equals("unionid")) {
                    unionid = data.get(key).toString();
                }
            }

            if(loginCallBack!=null){
                loginCallBack.onSuccess(unionid,openId,screen_name,gender,profile_image_url,access_token);
            }
        }
    }

    /**
     * 处理微信登录数据
     */
    private void handlerWeixinInfo(Map<String, String> data) {
        // Weixin stores "openid" in the shared openId field and, like Sina, succeeds with an empty
        // unionid and a raw gender value.
        if (data != null) {
            String unionid = "";
            String screen_name="";
            String gender = "";
            String profile_image_url = "";//头像
            Set<String> keys = data.keySet();
            for (String key : keys) {
                if (key.equals("name")) {
                    screen_name = data.get(key).toString();
                }
                if (key.equals("iconurl")) {
                    profile_image_url = data.get(key).toString();
                }
                if (key.equals("openid")) {
                    openId = data.get(key).toString();
                }
                if (key.equals("gender")) {
                    gender = data.get(key).toString();
                }
                if (key.equals("unionid")) {
                    unionid = data.get(key).toString();
                }
            }
            if(loginCallBack!=null){
                loginCallBack.onSuccess(unionid,openId,screen_name,gender,profile_image_url,access_token);
            }
        }
    }




}
