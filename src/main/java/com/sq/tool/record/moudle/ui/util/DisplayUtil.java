/*
 * Looks up the status bar height at run time from the platform's own dimension resource, found by
 * name.
 */
package com.sq.tool.record.moudle.ui.util;

import android.content.Context;

public class DisplayUtil {

    private DisplayUtil() {
    }

    /**
     * The status bar height in px from the system's dimension; 0 when it has none.
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when no such resource exists, which the next line turns into a
        // height of 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
