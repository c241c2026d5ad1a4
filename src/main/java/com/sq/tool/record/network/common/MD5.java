/*
 * A static pass-through that returns Md5Util.md5 of the given text unchanged.
 */
package com.sq.tool.record.network.common;

import com.sq.tool.record.moudle.ui.util.Md5Util;

public class MD5 {

    private MD5() {
    }

    /**
     * 32 lower-case hex digits (Md5Util.md5).
     */
    public static String getMD5Str(String text) {
        return Md5Util.md5(text);
    }
}
