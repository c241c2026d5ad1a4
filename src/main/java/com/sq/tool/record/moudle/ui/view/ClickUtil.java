/*
 * A single static check that returns exactly what ClickUtils.isFastClick returns.
 */
package com.sq.tool.record.moudle.ui.view;

import com.sq.tool.record.moudle.ui.util.ClickUtils;

public class ClickUtil {

    private ClickUtil() {
    }

    /**
     * True for a second click within ClickUtils' interval.
     */
    public static boolean isFastDoubleClick() {
        return ClickUtils.isFastClick();
    }
}
