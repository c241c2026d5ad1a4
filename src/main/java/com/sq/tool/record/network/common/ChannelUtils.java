/*
 * Resolves the distribution channel name and a few device identifiers. getChannel first checks an
 * in-memory copy, then a channel saved in preferences and tied to the app version code, then the
 * manifest meta-data. A channel found in the manifest is saved, so later launches skip the package
 * lookup. The default is returned only when all three sources come up empty.
 */
package com.sq.tool.record.network.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.sq.tool.record.data.sp.Profile;
import com.sq.tool.record.network.req.PreferenceHelper;

import java.util.UUID;

public class ChannelUtils {
    private static final String CHANNEL_KEY = "UMENG_CHANNEL";
    /**
     * Cached channel for the process. It stays empty when only the default was found, so the
     * lookup runs again on the next call.
     */
    private static String mChannel;
    private static final String CHANNEL_VERSION_KEY = "UMENG_CHANNEL_VERSION_KEY";

    public static String getChannel(Context context) {
        return getChannel(context, "official");
    }

    /**
     * 获取AndroidId
     *
     * @param context
     * @return
     */
    public static String getAndroidId(Context context) {
        return Profile.get(context).getUUID();
    }

    /**
     * 获取uuid
     *
     * @return
     */
    public static String getUUID() {
        // A random UUID's 36 characters minus its four dashes leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 获取 android唯一id
     *
     * @return
     */
    public static String getAndroidIdSolneRo(Context context) {
        // Pads the IMEI to 32 characters; for example, a 15-digit IMEI gains 17 leading zeros.
        return fillMD5(DeviceUtilImei.getImei(Utils.getApp()));
    }

    /**
     * Prepends one zero per recursive call until the length is exactly 32; a 30-character input
     * recurses twice.
     */
    public static String fillMD5(String deviceId) {
        if (deviceId.length() != 32) {
            return fillMD5("0" + deviceId);
        }
        return deviceId;
    }

    /**
     * 获取手机型号
     */
    public static String getPhoneModel() {
        return android.os.Build.MODEL;
    }

    public static String getBuildVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getChannel(Context context, String defaultChannel) {
        if (!TextUtils.isEmpty(mChannel)) {
            return mChannel;
        }
        mChannel = getChannelBySharedPreferences();
        if (!TextUtils.isEmpty(mChannel)) {
            return mChannel;
        }
        mChannel = getChannelFromApk(context);
        if (!TextUtils.isEmpty(mChannel)) {
            saveChannelBySharedPreferences(context, mChannel);
            return mChannel;
        }
        return defaultChannel;
    }

    private static String getChannelBySharedPreferences() {
        // A version code of -1 is treated as unknown, so the saved channel is not trusted.
        int currentVersionCode = AppUtils.getAppVersionCode();
        if (currentVersionCode == -1) {
            return "";
        }
        int oldVersionCode = PreferenceHelper.ins().getInt(CHANNEL_VERSION_KEY, -1);
        if (oldVersionCode == -1) {
            return "";
        }
        // A saved channel is valid only for the version that wrote it. After an update, say saved
        // 1006 against current 1007, the manifest is read again.
        if (currentVersionCode != oldVersionCode) {
            return "";
        }
        return PreferenceHelper.ins().getString(CHANNEL_KEY, "");

    }

    private static String getChannelFromApk(Context context) {
        String channel = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (null != packageManager) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // metaData is null when the manifest declares no meta-data; a missing package or
                // key leaves the result null, and the caller falls back.
                if (null != applicationInfo.metaData) {
                    channel = applicationInfo.metaData.getString(CHANNEL_KEY);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return channel;
    }

    private static void saveChannelBySharedPreferences(Context context, String channel) {
        PreferenceHelper.ins().put(CHANNEL_KEY, channel, true);
        // The version code is stored beside the channel so getChannelBySharedPreferences can
        // detect a later app update.
        PreferenceHelper.ins().put(CHANNEL_VERSION_KEY, AppUtils.getAppVersionCode(), true);
    }
}
