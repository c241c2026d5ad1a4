/*
 * Static helpers that show or hide the soft keyboard through InputMethodManager. They work by an
 * activity's focused view, by a list of views, by toggling, or by one given view. The single-view
 * show and hide hand their work to ThreadPoolWrapper.runOnUiThread, while the others act directly
 * on the calling thread. All but the list variant swallow exceptions silently.
 */
package com.sq.tool.record.moudle.ui.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.sq.tool.record.moudle.ui.share.ThreadPoolWrapper;

import java.util.List;

public class SoftKeyboardUtil {
  private static final String TAG = "SoftKeyboardUtil";

  private SoftKeyboardUtil() {
  }

  /**
   * 隐藏当前窗口的软键盘
   *
   */
  public static void hideSoftKeyboard(Activity activity) {
    try {
      // Without a focused view there is no window token to hide against, so nothing happens.
      View view = activity.getCurrentFocus();
      if (view != null) {
        InputMethodManager imm =
            (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(view.getWindowToken(),
            InputMethodManager.HIDE_NOT_ALWAYS);
      }
    } catch (Exception e) {
    }
  }

  /**
   * 隐藏软键盘
   */
  public static void hideSoftKeyboard(Context activity, List<View> list) {
    // A null list does nothing; otherwise each view's window token is used in turn.
    if (list == null) {
      return;
    }

    InputMethodManager imm =
        (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    for (View view : list) {
      imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  public static void hideDialogSoftKeyboard(Activity activity) {
      try {
          InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
          //得到InputMethodManager的实例
          if (imm.isAcceptingText()) {//如果开启
              imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);//关闭软键盘
          }
      } catch (Exception e) {
      }
  }

  public static void showSoftKeyboard(Context context, View inputView) {
    ThreadPoolWrapper.runOnUiThread(() -> {
      // The context is checked inside the posted task, at the time it runs.
      if (context == null) {
        return;
      }
      try {
        InputMethodManager imm =
            (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && inputView != null) {
          // Focus is requested first because showSoftInput acts on the view that holds input
          // focus.
          inputView.requestFocus();
          imm.showSoftInput(inputView, 0);
        }
      } catch (Exception e) {
      }
    } );
  }

  public static void hideSoftKeyboard(Context context, View inputView) {
    ThreadPoolWrapper.runOnUiThread(() -> {
      if (context == null) {
        return;
      }
      try {
        InputMethodManager imm =
            (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && inputView != null) {
          // Hide flags of 0 hide the keyboard however it was shown, unlike the HIDE_NOT_ALWAYS
          // calls above.
          imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        }
      } catch (Exception e) {
      }
    } );
  }
}
