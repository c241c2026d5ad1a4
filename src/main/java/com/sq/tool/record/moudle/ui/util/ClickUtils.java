/*
 * Debounces clicks with one timestamp shared by every caller. A click anywhere that comes within
 * the interval of the last accepted click is rejected.
 */
package com.sq.tool.record.moudle.ui.util;

import android.os.SystemClock;

/**
 * <p>防止快速点击</p>
 */
public class ClickUtils {
    /**
     * 上次点击时间
     */
    private static long lastClickTime;

    /**
     * 默认的时间间隔
     */
    private static long distance = 500;

    private ClickUtils() {
    }

    /**
     * 判断积极点击(默认时间间隔以内只能点击一次)
     */
    public static boolean isNotFastClick() {
        return isNotFastClick(distance);
    }

    /**
     * 判断积极点击
     */
    public static boolean isNotFastClick(long interval) {
        long time = SystemClock.elapsedRealtime();
        // Only accepted clicks move lastClickTime. Example with 500: a click at 1000 is accepted,
        // 1400 is rejected, and 1501 is accepted.
        if (time - lastClickTime > interval) {
            lastClickTime = time;
            return true;
        }
        return false;
    }

    /**
     * 判断快速点击
     */
    public static boolean isFastClick() {
        return !isNotFastClick(distance);
    }

    /**
     * 判断快速点击
     */
    public static boolean isFastClick(int millisecond) {
        return !isNotFastClick(millisecond);
    }
}
