/*
 * Static logging helpers that pass a message to android.util.Log at verbose, debug, warn, info or
 * error level under one shared tag, but only when the DEBUG flag is set.
 */
package com.sq.tool.record.ui.view.banner.util;

import android.util.Log;

public class LogUtils {
    public static final String TAG = "banner_log";
    /**
     * While this is false, every method returns without logging; setting it true turns on all five
     * levels at once.
     */
    private static final boolean DEBUG = false;

    public static void v(String msg) {
        if (DEBUG) {
            Log.v(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (DEBUG) {
            Log.w(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (DEBUG) {
            Log.i(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (DEBUG) {
            Log.e(TAG, msg);
        }
    }
}
