/*
 * Abstract AlertDialog base that keeps the Context for subclasses and offers window helpers for
 * full width, passing outside touches through, and bottom placement. Each helper reads getWindow()
 * and does nothing when it is null.
 */
package com.sq.tool.record.moudle.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

public abstract class BaseDialog extends AlertDialog {

    protected Context mContext;

    public BaseDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    protected void setFullWidthScreen() {
        Window window = getWindow();
        if (window != null) {
            // Width fills the screen while height follows the content.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    protected void setOutSideClickable() {
        Window window = getWindow();
        if (window != null) {
            // NOT_TOUCH_MODAL sends touches outside the dialog to the windows behind it, while
            // WATCH_OUTSIDE_TOUCH still delivers ACTION_OUTSIDE events to this window.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        }
    }

    protected void setBottomDialog() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }
}
