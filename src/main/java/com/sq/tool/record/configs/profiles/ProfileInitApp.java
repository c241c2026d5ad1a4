/*
 * Keeps app settings in a private SharedPreferences file named profile, reached through one lazily
 * built singleton. init must run first: it opens the file and loads the login status and file sort
 * style into fields, and later reads of those two are served from memory. Each setter updates its
 * field and writes the value back asynchronously with apply(). VIP status and the first-start flag
 * are not cached; they are read from the file on every call.
 */
package com.sq.tool.record.configs.profiles;

import android.content.Context;
import android.content.SharedPreferences;

import com.sq.tool.record.moudle.ui.dialog.SortStyleSelectDialog;

/**
 * @Description: 配置文件
 */

public class ProfileInitApp {
    private static final String PROFILE = "profile";

    private static final String KEY_IS_LOGIN = "key_is_login";
    private static final String KEY_IS_VIP = "key_is_vip";
    /**
     * 文件排序规则
     */
    private static final String KEY_EN_FILE_SORT_STYLE="KEY_EnFileSortStyle";
    private static final String KEY_IS_FIRST_START = "is_first_start";

    private SharedPreferences sp;

    private String tag = "ProfileApp";

    private ProfileInitApp() {
    }

    /**
     * The holder class is loaded on the first call, so the instance is built lazily and only once,
     * with class loading giving thread safety.
     */
    public static ProfileInitApp getInstance() {
        return SingletonHolder.instance;
    }

    //静态内部类
    private static class SingletonHolder {
        private static ProfileInitApp instance = new ProfileInitApp();
    }

    /**
     * Until this runs sp is null, so any setter, or a call to isVip or isFirstStart, would throw
     * NullPointerException.
     */
    public void init(Context context) {
        sp = context.getSharedPreferences(PROFILE, Context.MODE_PRIVATE);
        mEnLoginStatus = sp.getInt(KEY_IS_LOGIN, 0);
        mEnFileSortStyle = SortStyleSelectDialog.EnFileSortStyle.getEnum(sp.getInt(KEY_EN_FILE_SORT_STYLE, 0));
    }

    public SharedPreferences getSp() {
        return sp;
    }

    /**
     * Starts at 1, so isLogin returns true before init; init replaces it with the stored value, or
     * with 0 when none is stored.
     */
    private Integer mEnLoginStatus = 1;

    public void setEnLoginStatus(int loginStatus) {

        mEnLoginStatus = loginStatus;
        sp.edit().putInt(KEY_IS_LOGIN, loginStatus).apply();
    }

    public boolean isLogin() {

        return (mEnLoginStatus == 1);
    }

    private Integer mEnVipStatus = 0;

    public void setIsVip(int vipStatus) {
        mEnVipStatus = vipStatus;
        sp.edit().putInt(KEY_IS_VIP, vipStatus).apply();
    }

    public boolean isVip() {

        return sp.getInt(KEY_IS_VIP, 0) == 1;
    }

    public void setFirstStart(boolean isFirst) {
        sp.edit().putBoolean(KEY_IS_FIRST_START, isFirst).apply();
    }

    public boolean isFirstStart() {
        return sp.getBoolean(KEY_IS_FIRST_START, true);
    }


    /**
     * Starts as CREATE_TIME_DESC; init reads back the style stored under KEY_EN_FILE_SORT_STYLE,
     * and getEnum gives CREATE_TIME_DESC when none is stored.
     */
    private SortStyleSelectDialog.EnFileSortStyle mEnFileSortStyle=SortStyleSelectDialog.EnFileSortStyle.CREATE_TIME_DESC;
    public void setEnFileSortStyle(SortStyleSelectDialog.EnFileSortStyle mEnFileSortStyle) {
        this.mEnFileSortStyle = mEnFileSortStyle;
        sp.edit().putInt(KEY_EN_FILE_SORT_STYLE, mEnFileSortStyle.getValue()).apply();
    }

    public SortStyleSelectDialog.EnFileSortStyle getEnFileSortStyle() {
        return mEnFileSortStyle;
    }
}
