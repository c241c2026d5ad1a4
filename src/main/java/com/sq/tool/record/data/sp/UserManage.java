/*
 * Keeps the signed-in user in memory and reads or writes account values such as token, phone,
 * login source and user id through PreferenceHelper under fixed keys. loadUserInfo refreshes
 * loginUser from stored JSON and then signals a callback. logout resets login and VIP status in
 * ProfileInitApp, clears the token and phone, and opens the main screen. ins and getIns hand back
 * the same single object.
 */
package com.sq.tool.record.data.sp;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sq.tool.record.configs.profiles.ProfileInitApp;
import com.sq.tool.record.data.enums.EnLoginStatus;
import com.sq.tool.record.data.enums.EnVipStatus;
import com.sq.tool.record.moudle.ui.activity.main.MainCenterActivity;
import com.sq.tool.record.network.req.PreferenceHelper;
import com.sq.tool.record.network.req.data.UserinfoBean;
import com.sq.tool.record.third.UMLoginUtil;

public class UserManage {
    /**
     * Copied from InstanceHolder during class setup, so it is already non-null and getIns returns
     * the same object as ins.
     */
    private static UserManage _instance = InstanceHolder.instance;
    private final String TAG = getClass().getSimpleName();
    /**
     * It starts as an empty bean, and loadUserInfo or logout replace it.
     */
    public UserinfoBean loginUser;

    private UserManage() {
        loginUser = new UserinfoBean();
    }

    public static UserManage getIns() {
        synchronized (UserManage.class) {
            if (_instance == null) {
                _instance = new UserManage();
            }
        }
        return _instance;
    }

    public static UserManage ins() {
        // The holder class is set up on first access and only once, so the instance is built once
        // without locking.
        return InstanceHolder.instance;
    }


    /**
     * 回调接口
     */
    public interface LoadCallBack {
        void onComplete();
    }

    public void loadUserInfo(LoadCallBack back) {


        try {
            // An empty string means no saved user, and loginUser then keeps its current value.
            String user = PreferenceHelper.ins().getString("key_user_info", "");
            if (!TextUtils.isEmpty(user)) {
                loginUser = new Gson().fromJson(user, UserinfoBean.class);
            }
        } catch (Exception e) {
            // A JSON parse failure is only printed, leaving loginUser as it was.
            e.printStackTrace();
        } finally {
            // finally runs the callback on the calling thread whether loading succeeded, found
            // nothing or threw.
            if (back != null)
                back.onComplete();
        }
    }

    private static class InstanceHolder {
        private static UserManage instance = new UserManage();
    }

    public void logout(Context context) {

        // Status flags are reset before the main screen is opened at the end.
        ProfileInitApp.getInstance().setEnLoginStatus(EnLoginStatus.LOGOUT);
        ProfileInitApp.getInstance().setIsVip(EnVipStatus.NOVIP);
        //退出微信登录
        if(UserManage.ins().getLoginSource().equals("wxlogin")){
            // When the source is "wxlogin", context is cast to Activity here, so it must be one.
            // Clearing the saved source afterwards means this branch runs only once.
            new UMLoginUtil((Activity) context).deleteAuth();
            UserManage.ins().saveLoginSource("");
        }

        // A new empty bean rather than null, so code that reads loginUser after logout gets an
        // empty object.
        loginUser = new UserinfoBean();
        // Token and phone become empty strings, which their getters return just as they would if
        // the keys were never set, since both default to "".
        UserManage.ins().saveToken("");
        UserManage.ins().savePhone("");
        MainCenterActivity.start(context);
    }


    /**
     * 保存token
     *
     * @param token
     */
    public void saveToken(String token) {
        PreferenceHelper.ins().put("key_user_token",token,true);
    }

    public String getToken() {
        return PreferenceHelper.ins().getString("key_user_token", "");
    }

    /**
     * 保存登录来源
     *
     * @param loginSource
     */
    public void saveLoginSource(String loginSource) {
        PreferenceHelper.ins().put("key_login_source",loginSource,true);
    }

    public String getLoginSource() {
        return PreferenceHelper.ins().getString("key_login_source", "");
    }

    /**
     * 保存用户id
     *
     * @param userId 用户id
     */
    public void saveUserId(String userId) {
        PreferenceHelper.ins().put("key_user_id",userId,true);
    }

    public String getUserId() {
        return PreferenceHelper.ins().getString("key_user_id", "");
    }


    /**
     * 保存userphone
     *
     * @param phone
     */
    public void savePhone(String phone) {
        PreferenceHelper.ins().put("key_user_phone",phone,true);
    }

    public String getPhone() {
        return PreferenceHelper.ins().getString("key_user_phone", "");
    }

    /**
     * 保存oaid
     *
     * @param oaid
     */
    public void saveOaid(String oaid) {
        PreferenceHelper.ins().put("key_user_oaid",oaid,true);
    }

    public String getOaid() {
        return PreferenceHelper.ins().getString("key_user_oaid", "");
    }

    /**
     * 保存可用时长结束时间
     *
     * @param timelong
     */
    public void putEndTime(long timelong) {
        // Uses the two-argument put, unlike the string savers, which pass true as a third
        // argument.
        PreferenceHelper.ins().put("key_end_time", timelong);
    }

    public long getEndTime() {
        // Returns 0 when no end time was ever saved.
        return PreferenceHelper.ins().getLong("key_end_time", 0);
    }

    /**
     * 保存设备数量
     *
     * @param deviceNum
     */
    public void saveDeviceNum(String deviceNum) {
        PreferenceHelper.ins().put("key_user_device_num",deviceNum,true);
    }

    public String getDeviceNum() {
        return PreferenceHelper.ins().getString("key_user_device_num", "");
    }

    /**
     * 保存未联网到联网标记的业务的标记
     * @param noNetMark
     */
    public void saveNoNetMark(String noNetMark){
        PreferenceHelper.ins().put("key_no_net_mark",noNetMark,true);
    }
    public String getNoNetMark(){
       return PreferenceHelper.ins().getString("key_no_net_mark","");
    }

    /**
     * 保存从未联网到联网标记
     * @param noToYes
     */
    public void saveNoToYes(String noToYes){
        PreferenceHelper.ins().put("key_no_to_yes",noToYes,true);
    }
    public String getNoToYes(){
        return PreferenceHelper.ins().getString("key_no_to_yes","");
    }
}
