/*
 * Counts the time elapsed since a base on the elapsedRealtime clock and shows it as text. A
 * main-thread Handler reposts one runnable every second while running is true. start posts it
 * once, stop clears the flag and removes any pending post, and detaching from the window calls
 * stop. Each tick refreshes the text first, then tells the optional listener.
 */
package com.sq.tool.record.moudle.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A Chronometer-like text: shows the time elapsed since its base and ticks once a second. */
public class TranscriberTickerText extends AppCompatTextView {

    private long base;
    private boolean running;
    private OnTickListener onTickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // If the listener calls stop, the repost below still happens; this check makes that
            // next run end the loop.
            if (running) {
                updateText();
                if (onTickListener != null) {
                    onTickListener.onTick(TranscriberTickerText.this);
                }
                handler.postDelayed(this, 1000);
            }
        }
    };

    public TranscriberTickerText(Context context) {
        this(context, null);
    }

    public TranscriberTickerText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TranscriberTickerText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Counting starts at construction, so the text reads 00:00 until setBase moves the base.
        base = SystemClock.elapsedRealtime();
        updateText();
    }

    /**
     * The text is redrawn at once rather than at the next tick.
     */
    public void setBase(Context context, long base) {
        this.base = base;
        updateText();
    }

    public long getBase() {
        return base;
    }

    public void setOnTickListener(OnTickListener onTickListener) {
        this.onTickListener = onTickListener;
    }

    public void start() {
        // This guard keeps a second start from posting a second runnable, which would double the
        // tick rate.
        if (!running) {
            running = true;
            handler.post(tickRunnable);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tickRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    private void updateText() {
        // Whole seconds since base, clamped at 0 for a base in the future: 125 400 ms elapsed
        // gives 125, shown as 02:05.
        long seconds = Math.max(0, (SystemClock.elapsedRealtime() - base) / 1000);
        setText(DateUtils.formatElapsedTime(seconds));
    }

    public interface OnTickListener {
        void onTick(TranscriberTickerText chronometer);
    }
}
