/*
 * Converts dp to whole pixels by scaling with the screen density and rounding: 10dp at density
 * 2.75 gives (int)(27.5 + 0.5) = 28.
 */
package com.sq.tool.record.moudle.ui.util;

import android.content.Context;

public class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
