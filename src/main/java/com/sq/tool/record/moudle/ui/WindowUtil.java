package com.sq.tool.record.moudle.ui;

import android.view.Window;
import android.view.WindowManager;

public class WindowUtil {

    private WindowUtil() {
    }

    /**
     * Keeps the screen on while the window is shown.
     */
    public static void setWindowKeepScreenOn(Window window) {
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
