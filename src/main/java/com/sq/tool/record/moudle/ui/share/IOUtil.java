/*
 * Closing helper that swallows any Exception thrown by close, not only IOException.
 */
package com.sq.tool.record.moudle.ui.share;

import java.io.Closeable;

public class IOUtil {

    private IOUtil() {
    }

    /**
     * Closes quietly; null is allowed.
     */
    public static void safeClose(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                //关闭失败时忽略
            }
        }
    }
}
