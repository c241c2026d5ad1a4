/*
 * A custom view drawn as a vertical track with a filled part and a round thumb, with progress
 * growing downward. Touch down and move map the finger's y to a progress clamped to 0..max and
 * redraw at once. The listener hears only the final value, on lift-off. The thumb radius is half
 * the width, and the track runs from one radius below the top to one radius above the bottom, so
 * the thumb stays inside the view.
 */
package com.sq.tool.record.moudle.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A seek bar running from top (0) to bottom (max); dragging reports the progress. */
public class VerticalSeekBar extends View {

    private int max = 100;
    private int progress;
    private OnVerticalProgressChanged onVerticalProgressChanged;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VerticalSeekBar(Context context) {
        this(context, null);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(0xFFDDDDDD);
        progressPaint.setColor(0xFF1675FE);
        thumbPaint.setColor(0xFF1675FE);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped to 0..max, so a drag past either end pins the thumb there; with max at 0 or
        // below the result is always 0.
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public void setOnVerticalProgressChanged(OnVerticalProgressChanged onVerticalProgressChanged) {
        this.onVerticalProgressChanged = onVerticalProgressChanged;
    }

    /** A narrow bar unless the layout sets a width: 20dp wide, as tall as it is given. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps an exact or smaller width from the layout and otherwise uses 20dp,
        // which is 60px at density 3; the height is whatever the parent offers.
        int width = resolveSize(Math.round(20 * getResources().getDisplayMetrics().density), widthMeasureSpec);
        setMeasuredDimension(width, getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    private float thumbRadius() {
        return getWidth() / 2f;
    }

    private float progressY() {
        float radius = thumbRadius();
        float length = getHeight() - 2 * radius;
        // Maps progress linearly onto the track: width 40 and height 240 give radius 20 and length
        // 200, so progress 25 of 100 puts the thumb centre at 20 + 50 = 70. The max check avoids
        // dividing by zero.
        return radius + (max <= 0 ? 0 : length * progress / max);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        // The track is a quarter of the width wide, and never less than 2px.
        float trackHalfWidth = Math.max(1f, getWidth() / 8f);
        float radius = thumbRadius();
        float y = progressY();
        // First the grey full-length track, then the filled part from the top down to the thumb,
        // then the thumb; this order decides which shape covers which.
        canvas.drawRect(centerX - trackHalfWidth, radius, centerX + trackHalfWidth, getHeight() - radius, trackPaint);
        canvas.drawRect(centerX - trackHalfWidth, radius, centerX + trackHalfWidth, y, progressPaint);
        canvas.drawCircle(centerX, y, radius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Stops a scrolling parent from taking over the gesture once the drag has begun.
                getParent().requestDisallowInterceptTouchEvent(true);
                float radius = thumbRadius();
                float length = getHeight() - 2 * radius;
                // The inverse of progressY, rounded: with the sizes above, y = 120 gives
                // round((120 - 20) * 100 / 200) = 50. A y above the track gives a negative value,
                // which setProgress clamps to 0.
                int newProgress = length <= 0 ? 0 : Math.round((event.getY() - radius) * max / length);
                setProgress(newProgress);
                return true;
            case MotionEvent.ACTION_UP:
                if (onVerticalProgressChanged != null) {
                    // The value is reported only on release, never during the drag.
                    onVerticalProgressChanged.onVerticalProgress(progress);
                }
                return true;
            default:
                // Other actions, such as cancel, are consumed but change nothing, and a cancel
                // reports no value.
                return true;
        }
    }

    public interface OnVerticalProgressChanged {
        void onVerticalProgress(int progress);
    }
}
