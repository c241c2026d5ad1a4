/*
 * Two stateless dialog helpers: one builds and shows an alert whose single button closes it, the
 * other closes a dialog without letting a failure reach the caller.
 */
package com.sq.tool.record.moudle.ui.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class DialogUtil {

    private DialogUtil() {
    }

    /**
     * A message with one button that closes it.
     */
    public static void showTipsDialog(Context context, String message, String buttonText) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(buttonText, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Dismisses a showing dialog; null and a dialog whose window is gone are allowed.
     */
    public static void safeDismissDialog(Dialog dialog) {
        // Only a dialog that is currently showing is dismissed; for null or a hidden dialog the
        // call does nothing.
        if (dialog != null && dialog.isShowing()) {
            try {
                // Any exception from dismiss is swallowed here, so a failed dismiss never
                // propagates to the caller.
                dialog.dismiss();
            } catch (Exception e) {
                //窗口已销毁时忽略
            }
        }
    }
}
