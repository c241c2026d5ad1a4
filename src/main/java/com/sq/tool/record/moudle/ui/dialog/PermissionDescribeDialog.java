/*
 * Modal dialog that describes permissions, showing some of three rows chosen by a string code,
 * with one or two buttons. Setters may run before or after onCreate: each stores its value and
 * applies it if the views exist, and initView replays the stored values once the layout is set.
 * The right button calls onPermissionDescribeDialogOk and the left button calls
 * onPermissionDescribeDialogCancel, and both then dismiss.
 */
package com.sq.tool.record.moudle.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sq.tool.record.R;

public class PermissionDescribeDialog extends Dialog implements View.OnClickListener{
    private boolean mSingleBtn = false;
    private String mRightBtnText = null;
    private TextView mTvRightBtn;
    private TextView mTvLeftBtn;
    private View mDivier;
    private PermissionDescribeDialogCallback mCallback;
	/**
	 * Row selector read in initView. setIsVisible must be called before the first show, because a
	 * null value fails at the equals calls.
	 */
	private String isVisible;

	public PermissionDescribeDialog(Context context) {
		super(context, R.style.dialog_style);
	}

	public PermissionDescribeDialog setRightBtnText(String text) {
	    mRightBtnText = text;
	    // Empty or null text leaves the label from the layout in place.
	    if(mTvRightBtn != null && !TextUtils.isEmpty(text)) {
	        mTvRightBtn.setText(text);
	    }
	    return this;
    }

	public PermissionDescribeDialog setSingleBtn(boolean isSingle) {
	    mSingleBtn = isSingle;
	    if(mSingleBtn) {
	        if(mTvLeftBtn != null) mTvLeftBtn.setVisibility(View.GONE);
	        if(mDivier != null) mDivier.setVisibility(View.GONE);
        
	    } else {
	        if(mTvLeftBtn != null) {
	            mTvLeftBtn.setVisibility(View.VISIBLE);
	            // The left button gets its click listener only here, in two-button mode; initView
	            // sets none for it.
	            mTvLeftBtn.setOnClickListener(this);
	        }
	        if(mDivier != null) mDivier.setVisibility(View.VISIBLE);
	    }
	    return this;
    }

	public PermissionDescribeDialog setCallback(PermissionDescribeDialogCallback callback) {
	    mCallback = callback;
	    return this;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCanceledOnTouchOutside(false);
		// Neither outside taps nor the back key can close the dialog, so it closes only through
		// the two buttons or a dismiss call from code.
		setCancelable(false);
		setContentView(R.layout.sq_dialog_permission_descript);
		initData();
        initView();
	}

	private void initView() {
        mTvLeftBtn = (TextView) findViewById(R.id.btn_left);
        mTvRightBtn = (TextView) findViewById(R.id.btn_right);
        mTvRightBtn.setOnClickListener(this);
        mDivier = findViewById(R.id.v_divider);

		LinearLayout mSavePer =  (LinearLayout) findViewById(R.id.save_per_layout);
		LinearLayout mRecordPer =  (LinearLayout) findViewById(R.id.record_per_layout);
		LinearLayout mPhonePer =  (LinearLayout) findViewById(R.id.phone_per_layout);
		// Codes: "1" hides the phone row, "2" hides the record and phone rows, and "3" hides the
		// save and record rows. Any other value shows all three.
		if (isVisible.equals("1")) {
			mPhonePer.setVisibility(View.GONE);
		} else if (isVisible.equals("2")) {
			mRecordPer.setVisibility(View.GONE);
			mPhonePer.setVisibility(View.GONE);
		} else if (isVisible.equals("3")) {
			mSavePer.setVisibility(View.GONE);
			mRecordPer.setVisibility(View.GONE);
		}

        // Replays settings made before the views existed. For example, setSingleBtn(true) called
        // before show is what hides the left button and divider here.
        setSingleBtn(mSingleBtn);
        setRightBtnText(mRightBtnText);
        setCanceledOnTouchOutside(false);
	}

	public void setIsVisible(String isVisible) {
    	this.isVisible = isVisible;
	}
	public interface PermissionDescribeDialogCallback {
		public void onPermissionDescribeDialogOk();
		public void onPermissionDescribeDialogCancel();
	}

	private void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.btn_left:{
				if(mCallback != null) {
					mCallback.onPermissionDescribeDialogCancel();
				}
				dismiss();
				break;
			}
			case R.id.btn_right:{
				if(mCallback != null) {
					mCallback.onPermissionDescribeDialogOk();
				}
				dismiss();
				break;
			}
			default:
				break;
        }
	}
}
