/*
 * Copies plain text to the system clipboard and reports the outcome with a toast.
 */
package com.sq.tool.record.moudle.tool;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.sq.tool.record.moudle.ui.toast.ToastUtils;

public class CopyUtil {

    private CopyUtil() {

    }

    /**
     * 复制内容到剪贴板
     *
     * @param text 复制的内容
     */
    public static void onCopyToClip(Context context, String text) {
        // Any exception, such as a null clipboard service, shows the failure toast and does not
        // reach the caller.
        try {
            ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipdata = ClipData.newPlainText("text", text);
            clip.setPrimaryClip(clipdata);
            ToastUtils.showSingleToast(context, "复制成功");
        } catch (Exception e) {
            ToastUtils.showToast(context, "复制失败");
        }
    }

}
