/*
 * Network checks that delegate to NetworkTool.
 */
package com.sq.tool.record.moudle.ui.share;

import com.sq.tool.record.network.tool.NetworkTool;

public class NetStatusUtil {

    private NetStatusUtil() {
    }

    public static boolean isNetworkAvailable() {
        return NetworkTool.isNetworkAvailable();
    }

    /**
     * 1 when there is no usable network, 0 otherwise.
     */
    public static int isNetworkAvailable2() {
        // Inverted flag, so an available network gives 0.
        return isNetworkAvailable() ? 0 : 1;
    }
}
