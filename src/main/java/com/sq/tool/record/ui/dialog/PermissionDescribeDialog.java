/*
 * Non-cancelable dialog that describes permissions in up to three sections with one or two
 * buttons, and reports the choice to a PermissionDescribeDialogCallback. The button setters can be
 * called before or after creation: they store values in fields and touch views only when those
 * exist, and initView reapplies the stored values once the views are found. setIsVisible has to be
 * called before the dialog is created, because initView compares its value without a null check.
 */
package com.sq.tool.record.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sq.tool.record.R;

public class PermissionDescribeDialog extends Dialog implements View.OnClickListener {

    /**
     * false means both buttons are shown.
     */
    private boolean mSingleBtn = false;
    private TextView mTvLeftBtn, mTvRightBtn;
    /**
     * null keeps the text from the layout.
     */
    private String mRightBtnText = null;
    private View mDivier;
    private PermissionDescribeDialogCallback mCallback;
    /**
     * Selects which sections stay visible. "1" hides phone, "2" leaves only save, and "3" leaves
     * only phone. Any other non-null value shows all three.
     */
    private String isVisible;

    public PermissionDescribeDialog(Context context) {
        super(context, R.style.dialog_style);
    }

    public PermissionDescribeDialog setRightBtnText(String text) {
        mRightBtnText = text;
        // A null or empty text leaves the current button text unchanged.
        if (mTvRightBtn != null && !TextUtils.isEmpty(text)) {
            mTvRightBtn.setText(text);
        }
        return this;
    }

    public PermissionDescribeDialog setSingleBtn(boolean isSingle) {
        mSingleBtn = isSingle;
        // Before onCreate the views are null, so only the flag is stored and initView applies it
        // later.
        if (mSingleBtn) {
            if (mTvLeftBtn != null) {
                mTvLeftBtn.setVisibility(View.GONE);
            }
            if (mDivier != null) {
                mDivier.setVisibility(View.GONE);
            }
        } else {
            if (mTvLeftBtn != null) {
                mTvLeftBtn.setVisibility(View.VISIBLE);
                // The left button gets its click listener only on this path, so in single mode it
                // never has one.
                mTvLeftBtn.setOnClickListener(this);
            }
            if (mDivier != null) {
                mDivier.setVisibility(View.VISIBLE);
            }
        }
        return this;
    }

    public PermissionDescribeDialog setCallback(PermissionDescribeDialogCallback callback) {
        this.mCallback = callback;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        // Neither an outside touch nor the back key closes the dialog; only the two buttons
        // dismiss it.
        setCancelable(false);
        setContentView(R.layout.dialog_permission_descript);
        initData();
        initView();
    }


    private void initView() {
        mTvLeftBtn = findViewById(R.id.btn_left);
        mTvRightBtn = findViewById(R.id.btn_right);
        mTvRightBtn.setOnClickListener(this);
        mDivier = findViewById(R.id.v_divider);
        LinearLayout saveLayout = findViewById(R.id.save_per_layout);
        LinearLayout recordLayout = findViewById(R.id.record_per_layout);
        LinearLayout phoneLayout = findViewById(R.id.phone_per_layout);
        // isVisible must be non-null here; for example, "2" hides both the record and phone
        // sections.
        if (isVisible.equals("1")) {
            phoneLayout.setVisibility(View.GONE);
        } else if (isVisible.equals("2")) {
            recordLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
        } else if (isVisible.equals("3")) {
            saveLayout.setVisibility(View.GONE);
            recordLayout.setVisibility(View.GONE);
        }


        // Reapplies the button mode and text that may have been set before the views existed.
        setSingleBtn(mSingleBtn);
        setRightBtnText(mRightBtnText);
        setCanceledOnTouchOutside(false);
    }

    public void setIsVisible(String s){
        isVisible = s;
    }

    private void initData() {

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The callback is optional. The dialog dismisses either way, after notifying.
        if (id == R.id.btn_left) {
            if (mCallback != null) {
                mCallback.onPermissionDescribeDialogCancel();
            }
            dismiss();
        } else if (id == R.id.btn_right) {
            if (mCallback != null) {
                mCallback.onPermissionDescribeDialogOk();
            }
            dismiss();
        }
    }

    public interface PermissionDescribeDialogCallback {
        void onPermissionDescribeDialogOk();

        void onPermissionDescribeDialogCancel();

    }
}
