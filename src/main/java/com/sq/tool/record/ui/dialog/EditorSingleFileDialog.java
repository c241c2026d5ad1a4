/*
 * Confirmation dialog whose ok button passes the shown FileItem to an OnDeleteListener and then
 * dismisses; cancel only dismisses. show(FileItem) records the item first. The title and ok text
 * can be set before or after the views exist. Once initView has run, their setters write straight
 * to the views; before that, initView applies the stored values.
 */
package com.sq.tool.record.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sq.tool.record.R;
import com.sq.tool.record.data.database.FileItem;

public class EditorSingleFileDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private OnDeleteListener listener;

    private TextView titleTxt;
    private TextView cancel;
    private TextView ok;

    private String title;


    private String positiveName;
    private String negativeName;
    /**
     * Set only by show(FileItem). After a plain show() it keeps the previous item, or null on a
     * first showing.
     */
    FileItem fileItem;
    /**
     * Receives the ok click. It comes from the three-argument constructor or from
     * setDeleteListener, and the later of the two calls wins.
     */
    private OnDeleteListener onDeleteListener;

    public EditorSingleFileDialog(Context context) {
        super(context);
        mContext = context;
    }

    public EditorSingleFileDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public EditorSingleFileDialog(Context context, int themeResId, OnDeleteListener listener) {
        super(context, themeResId);
        mContext = context;
        this.listener = listener;
        this.onDeleteListener = listener;
    }

    protected EditorSingleFileDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * Stores the title; it is written to titleTxt now if the view exists, otherwise in initView.
     */
    public EditorSingleFileDialog setTitleStr(String title) {
        this.title = title;
        if (titleTxt != null)
            titleTxt.setText(title);
        return this;
    }


    /**
     * Same as setTitleStr: applied now if ok exists, otherwise in initView.
     */
    public EditorSingleFileDialog setPositiveButton(String positiveName) {
        this.positiveName = positiveName;
        if (ok != null)
            ok.setText(positiveName);
        return this;
    }

    public EditorSingleFileDialog setNegativeButton(String negativeName) {
        this.negativeName = negativeName;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        getWindow().setWindowAnimations(R.style.center_dialog_ani);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_transcriber_editor);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCanceledOnTouchOutside(false);
        initView();

    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Stores the item before showing, so a later ok reports it; each call replaces the previous
     * item.
     */
    public void show(FileItem file) {
        this.fileItem = file;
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
        // Null checks mirror the setters: values set before creation are applied here, and values
        // set afterwards go straight to the views.
        if (title != null)
            titleTxt.setText(title);
        if (positiveName != null)
            ok.setText(positiveName);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                // Without a listener, ok still dismisses and the item is dropped.
                if (onDeleteListener != null) {
                    onDeleteListener.onDelete(fileItem);
                }
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    public interface OnDeleteListener {
        void onDelete(FileItem fileItem);
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.onDeleteListener = deleteListener;
    }
}
