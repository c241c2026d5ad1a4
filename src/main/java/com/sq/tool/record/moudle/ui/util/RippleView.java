/*
 * A RelativeLayout that draws an expanding circle from each touch-down point on top of its
 * children. onTouchEvent starts a ValueAnimator that grows a shared radius over 300 ms and
 * invalidates on every frame. dispatchDraw paints the circle after the children, so it lies above
 * them. On the last frame the radius is set back to 0, which hides the circle again.
 */
package com.sq.tool.record.moudle.ui.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class RippleView extends RelativeLayout {

    private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float rippleX;
    private float rippleY;
    private float rippleRadius;
    private ValueAnimator rippleAnimator;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ripplePaint.setColor(0x33000000);
        setWillNotDraw(false);
        // Clickable makes super.onTouchEvent consume the gesture, so the view keeps receiving its
        // events even without a click listener.
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the touch-down starts a ripple, at the touch point; every event still reaches
        // super, so clicks keep working.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isEnabled()) {
            startRipple(event.getX(), event.getY());
        }
        return super.onTouchEvent(event);
    }

    private void startRipple(float x, float y) {
        rippleX = x;
        rippleY = y;
        // Cancelling the running animator stops its listener from changing the shared radius while
        // the new ripple plays.
        if (rippleAnimator != null) {
            rippleAnimator.cancel();
        }
        // The radius reaches the farthest corner so the circle covers the whole view: touching
        // (10, 10) in a 100 x 50 view gives hypot(90, 40) ≈ 98.5.
        float maxRadius = (float) Math.hypot(Math.max(x, getWidth() - x), Math.max(y, getHeight() - y));
        rippleAnimator = ValueAnimator.ofFloat(0, maxRadius);
        rippleAnimator.setDuration(300);
        rippleAnimator.addUpdateListener(animation -> {
            rippleRadius = (float) animation.getAnimatedValue();
            // Zeroing on the final frame makes dispatchDraw skip the circle, so the ripple
            // vanishes at the end instead of staying painted.
            if (animation.getAnimatedFraction() >= 1f) {
                rippleRadius = 0;
            }
            invalidate();
        });
        rippleAnimator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (rippleRadius > 0) {
            canvas.drawCircle(rippleX, rippleY, rippleRadius, ripplePaint);
        }
    }
}
