/*
 * Runs a 60-second countdown on a resend button held through a weak reference. Each second it
 * disables the button and shows the remaining time plus the resend text. When time runs out, or
 * onStopTimer is called, the button gets its send-code text back. It is then enabled according to
 * the callback's phone-number check, or enabled outright if no callback is set.
 */
package com.sq.tool.record.network.req.alilogin.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.sq.tool.record.R;

import java.lang.ref.WeakReference;

public class LoginTimeCounter {

    private String tag = "LoginTimeCounter";
    private WeakReference<TextView> viewWeakReference;
    private boolean isCounting = false;
    private CountDownTimer mTimer;

    private LoginTimeCounterCallback mCallback = null;

    public interface LoginTimeCounterCallback {
        //当前phoneNum是否可用
        boolean isPhoneNumAvailable();
    }

    public boolean isCounting() {
        return isCounting;
    }

    public void setCounting(boolean counting) {
        isCounting = counting;
    }

    public void onStartTimer(Context ctx, TextView textView, LoginTimeCounterCallback callback) {
        mCallback = callback;
        // Each start replaces the weak reference, and the ticks read it afresh, so a restarted
        // timer updates the newest view.
        viewWeakReference = new WeakReference<>(textView);
        this.setCounting(true);
        String strReSend = ctx.getString(R.string.resend);
        // An unfinished timer is restarted rather than rebuilt. It keeps the resend text captured
        // when it was first built.
        if (mTimer == null) {
            mTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (!isCounting())
                        return;
                    TextView view = viewWeakReference.get();
                    if (view != null) {
                        view.setEnabled(false);
                        view.setText(TimeConst.millionSecondToSecond(millisUntilFinished) + strReSend);
                    }
                }

                @Override
                public void onFinish() {
                    TextView view = viewWeakReference.get();
                    if (view != null) {
                        view.setEnabled(mCallback != null ? mCallback.isPhoneNumAvailable() : true);
                        view.setText(R.string.login_send_msg_ver);
                    }
                    setCounting(false);
                    // Clearing mTimer makes the next onStartTimer build a new timer.
                    mTimer = null;
                }
            };
        }
        mTimer.start();
    }

    public void onStopTimer() {
        this.setCounting(false);
        mCallback = null;
        if (mTimer != null) {
            mTimer.cancel();
            // onFinish is called by hand because CountDownTimer.cancel does not trigger it. Since
            // mCallback is already null here, the view ends up enabled.
            mTimer.onFinish();
        }
    }
}
