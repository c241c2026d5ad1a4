/*
 * Stand-in for the Umeng SDK (com.umeng; not served by any registry here). Analytics set-up: it keeps the app key and channel, nothing is sent anywhere.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    private static String appKey;
    private static String channel;

    private UMConfigure() {
    }

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }
}
