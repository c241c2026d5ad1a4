/*
 * Centered confirmation dialog built on the sq_dialog_transcriber_exit layout: ok calls
 * OnDeleteListener.onDelete and then dismisses, while cancel just dismisses. The listener comes
 * from the three-argument constructor or setDeleteListener, whichever is called last. Views are
 * looked up only in initView during onCreate, so setTitleStr and setPositiveButton work only once
 * the dialog has been created, for example after show().
 */
package com.sq.tool.record.moudle.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sq.tool.record.R;

public class DeleteFilesDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView cancel, ok, titleTxt;
    private String title, positiveName, negativeName;
    private OnDeleteListener listener;
    private OnDeleteListener onDeleteListener;

    public DeleteFilesDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public DeleteFilesDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public DeleteFilesDialog(Context context, int theme, OnDeleteListener listener) {
        super(context, theme);
        this.mContext = context;
        // The same listener goes into both fields, but onClick reads only onDeleteListener, and
        // setDeleteListener replaces only that one.
        this.listener = listener;
        this.onDeleteListener = listener;
    }

    protected DeleteFilesDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public DeleteFilesDialog setTitleStr(String title) {
        this.title = title;
        // titleTxt is null until onCreate has run, so calling this before the dialog is created
        // throws NullPointerException.
        this.titleTxt.setText(this.title);
        return this;
    }

    public DeleteFilesDialog setPositiveButton(String positiveName) {
        this.positiveName = positiveName;
        // Writes straight to the ok view, with the same precondition as setTitleStr.
        this.ok.setText(this.positiveName);
        return this;
    }

    public DeleteFilesDialog setNegativeButton(String negativeName) {
        this.negativeName = negativeName;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView below, since window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setWindowAnimations(R.style.center_dialog_ani);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sq_dialog_transcriber_exit);
        // Transparent background so only the layout's drawable shows, without the default frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        //点击外部不可dismiss
        setCanceledOnTouchOutside(false);
        initView();
    }

    @Override
    public void show() {
        super.show();

    }

    private void initView() {
        cancel = findViewById(R.id.cancel);
        ok = findViewById(R.id.ok);
        titleTxt = findViewById(R.id.title);
        cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        ok = findViewById(R.id.ok);
        ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                this.dismiss();
                break;
            case R.id.ok:
                // The listener is optional; it runs before dismiss, and the dialog closes whether
                // or not one is set.
                if (onDeleteListener != null) {
                    onDeleteListener.onDelete();
                }
                this.dismiss();
                break;
        }
    }

    public void setDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public interface OnDeleteListener {
        void onDelete();
    }
}
