package com.sq.tool.record.network.config;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.Zone;

/**
 * 接口地址等配置信息
 */
public class NetworkConfig {
    /**
     * Base address for all API requests; the setting sq.record.api points it elsewhere.
     */
    public static String BASE_URL() {
        return System.getProperty("sq.record.api", "https://api.recorder.example");
    }

    /**
     * Base address of the H5 pages; the setting sq.record.web points it elsewhere.
     */
    private static String WEB_URL() {
        return System.getProperty("sq.record.web", "https://web.recorder.example");
    }


    /**
     * Zone of the share uploads: the storage SDK's South China zone; the setting sq.record.upload (an up host) points it
     * elsewhere.
     */
    public static Zone UPLOAD_ZONE() {
        String upHost = System.getProperty("sq.record.upload");
        return upHost == null ? FixedZone.zone2 : new FixedZone(new String[]{upHost});
    }

    public static String Help() {
        return WEB_URL() + "/help.html";
    }//帮助

    public static String Xieyi() {
        return WEB_URL() + "/user.html";
    }//用户协议

    public static String Xinshou() {
        return WEB_URL() + "/course.html";
    }//新手教程

    public static String Yinsi() {
        return WEB_URL() + "/privacy.html";
    }//隐私协议


    /**
     * Placeholder values; they must be replaced before the related SDK logins can work.
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String TENCENT_APP_ID = "YOUR_TENCENT_APP_ID";
    /**
     * Must match the authority declared for the FileProvider in the manifest.
     */
    public static final String APP_FILE_PROVIDER= "com.sq.tool.record.fileprovider";



    //非实例化类
    private NetworkConfig(){
    }
}
