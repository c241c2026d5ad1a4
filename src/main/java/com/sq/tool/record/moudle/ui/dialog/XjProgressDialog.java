/*
 * A progress dialog that cannot be cancelled, with its own layout, one line of text and a frame
 * animation; text given to setContent is stored and copied into the layout when onCreate builds
 * it, or applied at once while the dialog is showing.
 */
package com.sq.tool.record.moudle.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sq.tool.record.R;

public class XjProgressDialog extends ProgressDialog {
	private ImageView loadlayout;
	private String tag = "ProgressDialogB";
	private String mContent;
	private TextView mTvContent;
	private boolean mProgressVisible = true;// 是否显示进度条

	public XjProgressDialog(Context context) {
		super(context, R.style.ProgressDialogBStyle);
	}

	/**
	 * Returns this so calls can be chained; before the first show the text view does not exist
	 * yet, so only the field changes and init copies it in later.
	 */
	public XjProgressDialog setContent(String content) {
		mContent = content;
		if (XjProgressDialog.this.isShowing()) {
			if (null != mTvContent)
				mTvContent.setText(mContent);
		}
		return this;
	}

	public void setProgressVisible(boolean visible) {
		mProgressVisible = visible;
		XjProgressDialog.this.isShowing();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		setContentView(R.layout.sq_dialog_progress);
		// Shrinks the window to the size of the layout instead of the theme's default width.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(lp);

		loadlayout = (ImageView) findViewById(R.id.loadlayout);
		mTvContent = (TextView) findViewById(R.id.tv_content);
		mTvContent.setText(mContent);
		// If the background is not an AnimationDrawable the cast throws, the exception is
		// swallowed, and the image stays still.
		try {
			AnimationDrawable animationDrawable = (AnimationDrawable) loadlayout.getBackground();
			if (null != animationDrawable)
				animationDrawable.start();
		} catch (Exception ex) {
		}
	}

	@Override
	public void setProgress(int value) {
		super.setProgress(value);
	}

	@Override
	public void show() {
		// Any exception raised while the window is shown is swallowed, so show itself never
		// throws.
		try {
			super.show();
		} catch (Exception ex) {
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
}
