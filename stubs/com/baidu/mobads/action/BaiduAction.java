/*
 * Stand-in for Baidu's ad-conversion analytics (BaiduAction; not served by any registry here). An
 * analytics stand-in: nothing is sent anywhere; with printing on, each event is written to the log.
 */
package com.baidu.mobads.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.Arrays;

public class BaiduAction {
    private static final String TAG = "BaiduAction";
    private static boolean printLog;

    private BaiduAction() {
    }

    public static void setPrintLog(boolean print) {
        printLog = print;
    }

    /**
     * The context and secret key are ignored and nothing is set up; only the id is logged, while
     * the real init starts the reporting.
     */
    public static void init(Context context, long userActionSetId, String secretKey) {
        print("init " + userActionSetId);
    }

    public static void setActivateInterval(Context context, int days) {
        print("activate interval " + days);
    }

    public static void logAction(String action) {
        print("action " + action);
    }

    public static void logAction(String action, JSONObject attribute) {
        print("action " + action + " " + attribute);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        print("permissions " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }

    private static void print(String message) {
        if (printLog) {
            Log.d(TAG, message);
        }
    }
}
