/*
 * An edit field that switches between editable and read-only and tells a callback the character
 * offset where each touch ends. setEditor toggles focusability and the cursor together.
 * onTouchEvent maps the lift-off point to an offset after the normal touch handling has run.
 */
package com.sq.tool.record.moudle.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class TranscriberEditText extends AppCompatEditText {

    private FingerPointCallback callback;

    public TranscriberEditText(Context context) {
        super(context);
    }

    public TranscriberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TranscriberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(FingerPointCallback callback) {
        this.callback = callback;
    }

    public void setEditor(boolean editable) {
        setFocusable(editable);
        setFocusableInTouchMode(editable);
        setCursorVisible(editable);
        // Focus is requested only after focusable has been set, because an unfocusable view
        // refuses requestFocus.
        if (editable) {
            requestFocus();
        } else {
            clearFocus();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        // getLayout is null before the first layout pass, when no offset can be worked out, so the
        // callback is skipped then.
        if (event.getAction() == MotionEvent.ACTION_UP && callback != null && getLayout() != null) {
            callback.onFingerPointSelection(getOffsetForPosition(event.getX(), event.getY()));
        }
        return handled;
    }
}
