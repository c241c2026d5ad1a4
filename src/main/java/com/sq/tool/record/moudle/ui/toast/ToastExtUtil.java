/*
 * Shows custom-view toasts. showMoveToast inflates a layout holding an icon and a label, and fills
 * both from the success flag. It then hands the view to showImgToast, which wraps it in a
 * short-duration Toast and shows it through ToastUtils.showToast, which centers it. Failures while
 * building or showing the toast are swallowed, so callers get no sign that nothing appeared.
 */
package com.sq.tool.record.moudle.ui.toast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sq.tool.record.R;

/**
 * @desc 自定义提示
 */
public class ToastExtUtil {

    /**
     * Private constructor, since only the static methods are used.
     */
    private ToastExtUtil() {
    }

    /**
     * 移动结果提示
     *
     * @param isMoveSuccess true:成功 false:失败
     */
    public static void showMoveToast(Context context, boolean isMoveSuccess) {
        if (context == null) {
            return;
        }
        // Inflated without a parent, so the layout's root parameters are not resolved against any
        // container.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_move_toast, null);
        if (view != null) {
            TextView textView = view.findViewById(R.id.text_view);
            ImageView imageView = view.findViewById(R.id.image_view);
            if (isMoveSuccess) {
                imageView.setImageResource(R.mipmap.ic_toast_success);
                textView.setText("操作成功");
            } else {
                imageView.setImageResource(R.mipmap.ic_toast_fail);
                textView.setText("操作失败");
            }
            showImgToast(context, view);
        }
    }

    /**
     * 图片toast
     *
     * @param view toast 显示的视图
     */
    public static void showImgToast(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        try {
            Toast toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            // This package-level helper sets center gravity before calling show.
            ToastUtils.showToast(toast);
        } catch (Exception ignore) {
        }
    }
}
