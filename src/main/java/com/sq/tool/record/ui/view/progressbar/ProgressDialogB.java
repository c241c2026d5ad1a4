/*
 * A non-cancelable, content-sized progress dialog that shows a message from a string resource, a
 * numeric progress value and a progress area that can be hidden. Settings made before the dialog
 * is shown are kept in fields and applied by init when the dialog is created, and again in show.
 * The views exist only after onCreate, so each setter updates them only when they are available.
 */
package com.sq.tool.record.ui.view.progressbar;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.sq.tool.record.R;

public class ProgressDialogB extends ProgressDialog {
    private String tag = "ProgressDialogB";
    private TextView mTvProgressNum, mTvContent;
    /**
     * String resource id passed to TextView.setText(int), not literal text.
     */
    private int mContent;
    private boolean mProgressVisible = true;
    private View mLayoutProgress;

    public ProgressDialogB(Context context) {
        super(context, R.style.ProgressDialogBStyle);
    }

    /**
     * Returns this for chaining; while the dialog is not showing, the id is only stored and init
     * applies it later.
     */
    public ProgressDialogB setContent(int content) {
        this.mContent = content;
        if (isShowing()) {
            if (mTvContent != null) {
                mTvContent.setText(mContent);
            }
        }
        return this;
    }


    /**
     * INVISIBLE rather than GONE keeps the progress area's space in the layout.
     */
    public void setProgressVisible(boolean progressVisible) {
        this.mProgressVisible = progressVisible;
        if (isShowing()) {
            if (this.mProgressVisible) {
                mLayoutProgress.setVisibility(View.VISIBLE);
            } else {
                mLayoutProgress.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Back press and outside touches cannot close the dialog, and the window wraps its content
     * instead of filling the screen width.
     */
    private void init() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_progress_b);
        WindowManager.LayoutParams loc = getWindow().getAttributes();
        loc.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        loc.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(loc);
        mTvProgressNum = findViewById(R.id.tv_progress_num);
        mTvContent = findViewById(R.id.tv_content);
        mTvContent.setText(mContent);
        mLayoutProgress = findViewById(R.id.layout_progress);
    }

    @Override
    public void setProgress(int value) {
        // Before onCreate the text view is null, so only the base value is kept; show later copies
        // getProgress() into the text.
        super.setProgress(value);
        if (mTvProgressNum != null) {
            mTvProgressNum.setText(String.valueOf(value));
        }
    }

    @Override
    public void show() {
        try {
            // On first show, super.show() runs onCreate, so the views below are already found; any
            // exception here is swallowed.
            super.show();
            if (mProgressVisible) {
                mLayoutProgress.setVisibility(View.VISIBLE);
            } else {
                mLayoutProgress.setVisibility(View.INVISIBLE);
            }
            mTvProgressNum.setText(String.valueOf(getProgress()));
        } catch (Exception e) {
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
