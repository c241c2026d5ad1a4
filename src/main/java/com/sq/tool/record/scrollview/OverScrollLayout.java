/*
 * Adds a rubber-band drag to a vertical LinearLayout. onInterceptTouchEvent watches each gesture
 * and takes it over once the finger passes the touch slop in a direction no child can scroll.
 * onTouchEvent then shifts every child by half the finger's travel and, on release or cancel,
 * animates them back to zero. downY, lastY and overScrolling carry the gesture state between the
 * two methods.
 */
package com.sq.tool.record.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * An elastic container: when its content cannot scroll further, a vertical drag pulls the
 * content along at half speed and it springs back on release.
 */
public class OverScrollLayout extends LinearLayout {

    /**
     * Content moves half as far as the finger: a 40 px drag shifts the children by 20 px.
     */
    private static final float DRAG_RATIO = 0.5f;
    /**
     * The system distance a finger must travel before a move counts as a drag, so taps and small
     * jitters still reach the children.
     */
    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean overScrolling;

    public OverScrollLayout(Context context) {
        this(context, null);
    }

    public OverScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * True if any child can still scroll that way; -1 tests scrolling toward the top and 1 toward
     * the bottom, as View.canScrollVertically defines.
     */
    private boolean contentCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                overScrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point, not from the last move, so the slop is judged on
                // the whole gesture so far.
                float dy = ev.getY() - downY;
                // A downward pull (dy > 0) asks whether the children can still scroll up (-1); at
                // the top of a list, a 30 px pull down with a slop of 24 steals the gesture.
                if (Math.abs(dy) > touchSlop && !contentCanScroll(dy > 0 ? -1 : 1)) {
                    overScrolling = true;
                    // Resetting lastY here makes the first offset in onTouchEvent start from this
                    // point, so the slop distance itself is not applied as a jump.
                    lastY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                // Returning true on down keeps receiving the later events of a gesture that no
                // child consumed.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Each move adds half the step since the previous event to the current
                // translation, so the offsets accumulate over the gesture.
                float offset = (ev.getY() - lastY) * DRAG_RATIO;
                lastY = ev.getY();
                // Set here as well, because a gesture that reached this method without being
                // intercepted still needs the spring-back on release.
                overScrolling = true;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.setTranslationY(child.getTranslationY() + offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (overScrolling) {
                    for (int i = 0; i < getChildCount(); i++) {
                        // Each child animates back to a translationY of 0 over 250 ms.
                        getChildAt(i).animate().translationY(0).setDuration(250).start();
                    }
                    // Cleared so that a later release with no drag does not start the animation
                    // again.
                    overScrolling = false;
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
