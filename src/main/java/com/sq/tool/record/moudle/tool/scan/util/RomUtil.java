package com.sq.tool.record.moudle.tool.scan.util;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Tells the phone maker's ROM apart, by the manufacturer name and the ROM's own system properties.
 */
public class RomUtil {
    private RomUtil() {
        throw new AssertionError();
    }

    public static boolean isNubia() {
        return manufacturerIs("nubia");
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name")) || manufacturerIs("xiaomi");
    }

    public static boolean isOppo() {
        return !TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom")) || manufacturerIs("oppo");
    }

    public static boolean isVivo() {
        return !TextUtils.isEmpty(getSystemProperty("ro.vivo.os.version")) || manufacturerIs("vivo");
    }

    public static boolean isMeizu() {
        return manufacturerIs("meizu");
    }

    public static boolean isTCL() {
        return manufacturerIs("tcl");
    }

    private static boolean manufacturerIs(String name) {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase(Locale.ROOT).contains(name);
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
