/*
 * Builds and shows centered toasts that share one text layout, along two paths. A lazily created
 * singleton owns one reusable Toast and rewrites its TextView for each message, while the static
 * methods inflate a fresh layout and Toast on every call. showSingleToast throttles the singleton:
 * it shows at most once per 2000 ms and otherwise only rewrites the text of the toast already
 * visible. showToast with a duration re-shows a toast every 3000 ms until a second timer cancels
 * it, and the font-hint image toast is kept so cancelImgToast can dismiss it. Every show goes
 * through showToast(Toast), and exceptions are swallowed throughout.
 */
package com.sq.tool.record.moudle.ui.toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sq.tool.record.R;

import java.util.Timer;
import java.util.TimerTask;

public class ToastUtils {
    private static final String TAG = "ToastUtils";

    /**
     * Elapsed-realtime of the last real show by showSingleToast; at zero, the first call is
     * measured against boot time.
     */
    private static long currentTime = 0l;
    /**
     * getInstance checks and assigns this without locking.
     */
    private static ToastUtils mToastUtils = null;
    /**
     * Guards the constructor's setup of the shared toast and its view fields.
     */
    private final byte[] lock = new byte[] {};
    /**
     * Static, so it is created once per process by the first instance; mTxtView and toastRoot hold
     * its inflated view.
     */
    private static Toast mToast;
    /**
     * Last toast made by showImgToast(Context), kept so cancelImgToast can dismiss it.
     */
    private static Toast imgToast;
    private TextView mTxtView;
    private View toastRoot;

    @SuppressLint("ShowToast")
    private ToastUtils(Context context) {
        // Builds the toast only if no earlier instance did; if this throws, mToast stays null and
        // every instance method then returns early.
        if (mToast == null) {
            try {
                synchronized (lock) {
                    mToast = new Toast(context);

                    toastRoot = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
                    mTxtView = (TextView) toastRoot.findViewById(R.id.toast_txt);

                    mToast.setView(toastRoot);
                    mToast.setDuration(Toast.LENGTH_SHORT);
                    mToast.setGravity(Gravity.CENTER, 0, 0);
                }
            } catch (Exception e) {
            }
        }
    }

    public static ToastUtils getInstance(Context context) {
        if (mToastUtils == null) {
            // Uses the application context, so the singleton does not keep an Activity alive.
            mToastUtils = new ToastUtils(context.getApplicationContext());
        }

        return mToastUtils;
    }

    /**
     * Changes the shared toast's text without calling show; showSingleToast uses it inside the
     * 2000 ms window, so the change is seen only while that toast is on screen.
     */
    public void updateToast(String msg) {
        if (mToast == null) {
            return;
        }
        try {
            mTxtView.setText(msg);
        } catch (Exception e) {
        }
    }

    public void updateToast(int resId) {
        if (mToast == null) {
            return;
        }
        try {
            mTxtView.setText(resId);
        } catch (Exception e) {
        }
    }

    public void showToast(String msg) {
        if (mToast == null) {
            return;
        }
        try {
            mTxtView.setText(msg);
            // Duration is reset on every call because showLongToast sets LENGTH_LONG on this same
            // shared toast.
            mToast.setDuration(Toast.LENGTH_SHORT);
            showToast(mToast);
        } catch (Exception e) {
        }
    }

    public void showToast(int resId) {
        if (mToast == null) {
            return;
        }
        try {
            mTxtView.setText(resId);
            mToast.setDuration(Toast.LENGTH_SHORT);
            showToast(mToast);
        } catch (Exception e) {
        }
    }

    public void showLongToast(String msg) {
        if (mToast == null) {
            return;
        }
        try {
            mTxtView.setText(msg);
            mToast.setDuration(Toast.LENGTH_LONG);
            showToast(mToast);
        } catch (Exception e) {
        }
    }

    /**
     * Cancels only the shared singleton toast; toasts built by the static per-call methods are not
     * tracked here.
     */
    public static void cancelToast() {
        try {
            if (mToast != null) {
                mToast.cancel();
            }
        } catch (Exception e) {
        }
    }

    public static void showSingleToast(Context context, String msg) {
        // Example: a toast shown at 10000 ms, then a call at 11500 gives 1500, not over 2000, so
        // only the text changes and currentTime stays. A call at 12100 shows again and resets
        // currentTime.
        if (SystemClock.elapsedRealtime() - currentTime > 2000) {
            getInstance(context).showToast(msg);
            currentTime = SystemClock.elapsedRealtime();
        } else {
            getInstance(context).updateToast(msg);
        }
    }

    public static void showSingleToast(Context context, int resId) {
        if (SystemClock.elapsedRealtime() - currentTime > 2000) {
            getInstance(context).showToast(resId);
            currentTime = SystemClock.elapsedRealtime();
        } else {
            getInstance(context).updateToast(resId);
        }
    }

    public static void showToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        Context mContext = context.getApplicationContext();
        try {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View view = inflater.inflate(R.layout.view_toast, null);
            TextView textView = (TextView) view.findViewById(R.id.toast_txt);
            // The layout is inflated from the application context, but the Toast itself is built
            // with the caller's context.
            Toast toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            textView.setText(msg);
            showToast(toast);
        } catch (Exception e) {
        }
    }

    /**
     * duration is in milliseconds. Example with 7000: the toast is shown at 0, 3000 and 6000, and
     * at 7000 the one-shot timer cancels both the toast and the repeating timer.
     */
    public static void showToast(final Context context, final String msg, final int duration) {
        if (context == null) {
            return;
        }
        Context mContext = context.getApplicationContext();
        try {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View view = inflater.inflate(R.layout.view_toast, null);
            TextView textView = (TextView) view.findViewById(R.id.toast_txt);
            final Toast toast = new Toast(mContext);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            textView.setText(msg);
            toast.setGravity(Gravity.CENTER, 0, 0);

            //定时多显示几次
            final Timer timer1 = new Timer();
            // The repeating timer re-shows the toast every 3000 ms, so the message stays up longer
            // than a single toast would.
            timer1.schedule(new TimerTask() {
                public void run() {
                    try {
                        toast.show();
                    } catch (Exception e) {
                    }
                }
            }, 0, 3000);

            //到时取消显示
            Timer timer = new Timer();
            // One-shot task after duration ms; it stops the toast and the repeating timer
            // together.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        toast.cancel();
                        timer1.cancel();
                    } catch (Exception e) {
                    }
                }
            }, duration);


        } catch (Exception e) {
        }
    }

    public static void showToast(Context context, int resId) {
        if (context == null) {
            return;
        }
        Context mContext = context.getApplicationContext();
        try {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View view = inflater.inflate(R.layout.view_toast, null);
            TextView textView = (TextView) view.findViewById(R.id.toast_txt);
            Toast mToast = new Toast(mContext);
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setView(view);
            // The text is resolved with getString on the application context before it is set.
            textView.setText(mContext.getString(resId));
            showToast(mToast);
        } catch (Exception e) {
        }
    }

    public static void showLongToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        Context mContext = context.getApplicationContext();
        try {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View view = inflater.inflate(R.layout.view_toast, null);
            TextView textView = (TextView) view.findViewById(R.id.toast_txt);
            Toast mToast = new Toast(mContext);
            mToast.setDuration(Toast.LENGTH_LONG);
            mToast.setView(view);
            textView.setText(msg);
            showToast(mToast);
        } catch (Exception e) {
        }
    }

    public static void showLongToast(Context context, int resId) {
        if (context == null) {
            return;
        }
        Context mContext = context.getApplicationContext();
        try {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View view = inflater.inflate(R.layout.view_toast, null);
            TextView textView = (TextView) view.findViewById(R.id.toast_txt);
            Toast mToast = new Toast(mContext);
            mToast.setDuration(Toast.LENGTH_LONG);
            mToast.setView(view);
            textView.setText(mContext.getString(resId));
            showToast(mToast);
        } catch (Exception e) {
        }
    }

    /**
     * 显示设置字体提示
     */
    public static void showImgToast(Context mContext) {

        if (mContext == null) {
            return;
        }
        mContext = mContext.getApplicationContext();
        try {
            // Cleared first, so a failure below leaves no stale toast for cancelImgToast.
            imgToast = null;
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View view = inflater.inflate(R.layout.view_toast, null);
            TextView textView = (TextView) view.findViewById(R.id.toast_txt);
            // Uses the same layout as the text toasts, but hides the text and shows the font-hint
            // layout instead.
            LinearLayout layout = view.findViewById(R.id.set_font_hint_layout);
            textView.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
            Toast mToast = new Toast(mContext);
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setView(view);
            showToast(mToast);
            // Stored only after show returned without throwing.
            imgToast = mToast;
        } catch (Exception e) {
        }
    }

    /**
     * 取消设置字体弹窗
     */
    public static void cancelImgToast() {
        try {
            if (imgToast != null) {
                imgToast.cancel();
                // Cleared so a second cancel does nothing.
                imgToast = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Every show in this class and in ToastExtUtil passes through here, which forces center
     * gravity before show.
     */
    static void showToast(Toast mToast) {
        if (mToast != null) {
            try {
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();
            } catch (Exception e) {
            }
        }
    }
}
