/*
 * Names one SharedPreferences file and the keys stored in it. ins returns the SPUtils wrapper for
 * that file, so callers read and write these keys through PreferenceHelper.ins().
 */
package com.sq.tool.record.network.req;

import com.blankj.utilcode.util.SPUtils;

/**
 * Shared preferences
 */
public class PreferenceHelper {
    
    public final static String KEY_USER_INFO = "key_user_info";
    public final static String KEY_USER_PHONE = "key_user_phone";
    public final static String KEY_USER_DEVICE_NUM = "key_user_device_num";
    public final static String KEY_USER_TOKEN = "key_user_token";
    public final static String KEY_USER_ID = "key_user_id";
    public final static String KEY_NO_NET_MARK = "key_no_net_mark";
    public final static String KEY_NO_TO_YES ="key_no_to_yes";
    public final static String KEY_USER_LOGIN_SOURCE ="key_login_source";
    public final static String KEY_END_TIME ="key_end_time";
    public final static String KEY_USER_OAID = "key_user_oaid";
    
    
    /**
     * Every key above lives in this one file; changing the name makes previously stored values
     * unreachable.
     */
    static final String SHARE_NAME = "girls_tribe_share_preference";
    
    
    public static SPUtils ins() {
        return SPUtils.getInstance(SHARE_NAME);
    }
    
    
}
