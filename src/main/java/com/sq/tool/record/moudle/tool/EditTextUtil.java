/*
 * Static helpers for EditText focus and editing mode, cursor placement without firing a
 * TextWatcher, trimmed text, and showing or hiding the soft keyboard through InputMethodManager.
 * No state is kept except one shared key listener, which showEllips puts back when editing is
 * turned on again. The Activity-based keyboard helpers and showSoftKeyboard swallow exceptions;
 * the other helpers let them propagate.
 */
package com.sq.tool.record.moudle.tool;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TextKeyListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.List;

public class EditTextUtil {

    private static final String TAG = "SoftKeyboardUtil";
    /**
     * Shared by every EditText passed to showEllips; it does no auto-capitalization and no
     * auto-text correction.
     */
    private static TextKeyListener mTextKeyListener = new TextKeyListener(TextKeyListener.Capitalize.NONE, false);

    private EditTextUtil() {

    }

    /**
     * 控制软键盘是否显示
     *
     * @param editText   控制目标
     * @param flag       是否显示
     */
    public static void setFocusableMode(EditText editText, boolean flag) {
        // Disabling calls only setFocusable(false), which on Android also clears
        // focusable-in-touch-mode, so both settings are undone.
        if (flag) {
            editText.setCursorVisible(true);
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
        } else {
            editText.setCursorVisible(false);
            editText.setFocusable(false);
        }
    }

    /**
     * 设置EditText是否能输入和获取焦点
     *
     * @param editText   控制目标
     * @param flag   是否可以聚焦输入
     */
    public static void setFocusableMode2(EditText editText, boolean flag) {
        // Unlike setFocusableMode, enabling relies on setFocusableInTouchMode(true), which also
        // makes the view focusable.
        if (flag) {
            editText.setCursorVisible(true);
            editText.setFocusableInTouchMode(true);
        } else {
            editText.setCursorVisible(false);
            editText.setFocusable(false);
        }
    }

    /**
     * 禁用eidtText文本的ActionMode
     */
    public static void disableEditTextSelectionActionMode(EditText editText) {
        if (editText != null) {
            // Returning true consumes the long click, so the default selection handles and menu
            // never start.
            editText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            editText.setLongClickable(false);
            editText.setTextIsSelectable(false);
            editText.setCustomSelectionActionModeCallback(new DisableActionModeCallback());
        }
    }

    /**
     * 设置输入框的光标位置不触发事件
     *
     * @param watcher  取消的观察者
     * @param position 光标位置
     */
    public static void setSelectionWithoutTextChangeCallback(EditText editText, TextWatcher watcher, int position) {
        // The watcher is detached so the cursor move cannot reach its callbacks, then attached
        // again. A watcher that was not attached before ends up attached.
        editText.removeTextChangedListener(watcher);
        try {
            // A position outside 0..length throws IndexOutOfBoundsException; it is swallowed and
            // the cursor stays where it was.
            editText.setSelection(position);
        } catch (Exception e) {

        }
        editText.addTextChangedListener(watcher);
    }

    /**
     * 获取输入框的修剪文本
     *
     * @param et 输入框
     * @return 修剪后的文本
     */
    public static String getTrimText(EditText et) {
        if (et == null) {
            return null;
        }
        Editable editable = et.getText();
        if (editable == null) {
            return null;
        }
        // Returns null only for a null view or null text; whitespace-only input yields an empty
        // string.
        return editable.toString().trim();
    }

    /**
     * 触摸点是否在view范围之外
     */
    public static boolean isShouldHideSoftKeyBoard(View v, MotionEvent event) {
        if (v != null) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // Bounds are in window coordinates, and the comparisons are strict, so a touch on an
            // edge counts as outside. Example: a view at (100, 200) sized 50 by 40 is inside only
            // for x in (100, 150) and y in (200, 240), so a touch at (100, 210) returns true.
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 当前EditText是否显示省略号
     *
     * @param truncate 是否显示省略号
     */
    public static void showEllips(EditText editText, boolean truncate) {
        if (truncate) { // 设置省略号显示
            editText.setKeyListener(null); // 设置文本内容不能被编辑
            editText.setEllipsize(TextUtils.TruncateAt.END);
        } else { // 设置省略号不显示
            // Editing comes back with the shared mTextKeyListener, not with the listener the view
            // had before truncation.
            editText.setEllipsize(null);
            editText.setKeyListener(mTextKeyListener); // 设置文本内容可以被编辑
        }
    }

    /**
     * 隐藏当前Activity的软键盘
     *
     * @param aty 目标Activity
     */
    public static void hideSoftKeyboard(Activity aty) {
        try {
            // Only the focused view's window token is used; with no focused view nothing is
            // hidden. HIDE_NOT_ALWAYS keeps a keyboard that was shown with SHOW_FORCED.
            View v = aty.getCurrentFocus();
            if (v != null) {
                InputMethodManager imm = (InputMethodManager) aty.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 隐藏当前View上的软键盘
     *
     * @param view 参考View
     */
    public static void hideSoftKeyboard(View view) {
        final InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive checks whether any view is active in the input method, so this can hide input
        // that belongs to view's window.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 隐藏移除所有界面上的view
     *
     * @param context 上下文
     * @param views   上面的所有view
     */
    public static void hideSoftKeyboard(Context context, List<View> views) {
        if (views == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Each view's window token is passed in turn, and a null element throws. Views that share
        // one window repeat the same request.
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 隐藏对话框上的软键盘
     *
     * @param aty 目标Activity
     */
    public static void hideDialogSoftKeyboard(Activity aty) {
        try {
            InputMethodManager imm = (InputMethodManager) aty.getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips visibility instead of hiding by window token, so the
            // isAcceptingText check keeps it from opening a keyboard that is closed.
            if (imm.isAcceptingText()) {
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 显示当前界面的软键盘
     *
     * @param activity 目标Activity
     */
    public static void showSoftKeyboard(Context activity, View view) {
        if (activity == null) {
            return;
        }
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (imm != null && view != null) {
                // Focus is requested first so that this view is the input method's target when
                // showSoftInput runs.
                view.requestFocus();
                imm.showSoftInput(view, 0);
            }
        } catch (Exception e) {

        }
    }

    /**
     *  强制隐藏输入法键盘
     */
    public static void hideSoftKeyboard(Context activity, View view){
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // Flags of 0, unlike HIDE_NOT_ALWAYS, also hide a keyboard that was shown with
            // SHOW_FORCED.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
