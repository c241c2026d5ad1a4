/*
 * A loading dialog with a content label, a progress area that can be shown or hidden, and a frame
 * animation; it cannot be closed with back or with outside touches. Both setters store their value
 * and push it to the views only while the dialog is showing. Otherwise init applies the text on
 * first creation and show applies the progress visibility.
 */
package com.sq.tool.record.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sq.tool.record.R;

public class XjProgressDialog extends ProgressDialog {
    private String tag = "ProgressDialogB";
    private TextView mTvContent;
    private String mContent;
    private ImageView loadlayout;
    private View mLayoutProgress;
    /**
     * Defaults to visible; read by show and by setProgressVisible.
     */
    private boolean mProgressVisible = true;

    public XjProgressDialog(Context context) {
        super(context, R.style.ProgressDialogBStyle);
    }

    /**
     * Returns this so the call can be chained before show.
     */
    public XjProgressDialog setContent(String content) {
        mContent = content;

        if (isShowing() && null != mTvContent) {
            mTvContent.setText(mContent);
        }
        return this;
    }

    /**
     * INVISIBLE keeps the area's space, so hiding it does not resize the wrap-content window.
     */
    public void setProgressVisible(boolean visible) {
        mProgressVisible = visible;
        if (isShowing()) {
            if (mProgressVisible) {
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

    private void init() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_progress);
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        loadlayout = (ImageView) findViewById(R.id.loadlayout);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvContent.setText(mContent);
        mLayoutProgress = findViewById(R.id.layout_progress);


        // Starts the frame animation when loadlayout's background is an AnimationDrawable; any
        // other background throws ClassCastException, which is swallowed so the dialog still
        // opens.
        try {
            final AnimationDrawable animationDrawable = (AnimationDrawable) loadlayout.getBackground();
            if (null != animationDrawable)
                animationDrawable.start();// 开始播放逐帧动画
        } catch (Exception e) {

        }

    }


    @Override
    public void setProgress(int value) {
        super.setProgress(value);
    }

    /**
     * super.show creates the views through onCreate on the first show, so mLayoutProgress is set
     * before its visibility is applied; any exception from showing is swallowed.
     */
    @Override
    public void show() {
        try {
            super.show();

            if (mProgressVisible) {
                mLayoutProgress.setVisibility(View.VISIBLE);
            } else {
                mLayoutProgress.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {

        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }
}
