/*
 * Centered confirmation dialog for deleting one FileItem. show(FileItem) stores the item and opens
 * the dialog; ok passes that item to OnDeleteListener.onDelete before dismissing, while cancel
 * only dismisses. The listener comes from the three-argument constructor or setDeleteListener,
 * whichever is called last. Views are looked up in initView during onCreate, so setTitleStr and
 * setPositiveButton only work once the dialog exists.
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
import com.sq.tool.record.data.database.FileItem;

public class DeleteSingleFileDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView cancel, ok, titleTxt;
    private String title, positiveName, negativeName;
    private OnDeleteListener listener;
    private OnDeleteListener onDeleteListener;

    public DeleteSingleFileDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public DeleteSingleFileDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public DeleteSingleFileDialog(Context context, int theme, OnDeleteListener listener) {
        super(context, theme);
        this.mContext = context;
        this.onDeleteListener = listener;
    }

    protected DeleteSingleFileDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public DeleteSingleFileDialog setTitleStr(String title) {
        this.title = title;
        // titleTxt is null until onCreate has run, so calling this before the dialog is created
        // throws NullPointerException.
        this.titleTxt.setText(this.title);
        return this;
    }

    public DeleteSingleFileDialog setPositiveButton(String positiveName) {
        this.positiveName = positiveName;
        // Writes straight to the ok view, with the same precondition as setTitleStr.
        this.ok.setText(this.positiveName);
        return this;
    }

    public DeleteSingleFileDialog setNegativeButton(String negativeName) {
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

    /**
     * Item reported on confirm. It keeps its last value across shows, so a plain show() delivers
     * whatever the previous show(FileItem) stored, or null if there was none.
     */
    FileItem fileItem;

    public void show(FileItem fileItem) {
        // Stored before super.show() so it is in place before any click can arrive.
        this.fileItem = fileItem;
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
                // Passes the stored item, which may be null; dismiss follows whether or not a
                // listener is set.
                if (onDeleteListener != null) {
                    onDeleteListener.onDelete(fileItem);
                }
                this.dismiss();
                break;
        }
    }

    public void setDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public interface OnDeleteListener {
        void onDelete(FileItem item);
    }
}
