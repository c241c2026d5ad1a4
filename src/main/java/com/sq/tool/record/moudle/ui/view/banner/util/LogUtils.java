/*
 * Static logging methods named by level, each taking one message; every body is empty, and the tag
 * and debug constants sit beside them.
 */
package com.sq.tool.record.moudle.ui.view.banner.util;

/**
 * 打印信息工具类，当前所有方法均不输出日志
 */

public class LogUtils {
    public static final String TAG = "banner_log";
    private static final boolean DEBUG = false;
  
    public static void v(String content) {
    }

    public static void i(String content) {
    }

    public static void d(String content) {
    }

    public static void e(String content) {
    }

    public static void w(String content) {
    }
}
