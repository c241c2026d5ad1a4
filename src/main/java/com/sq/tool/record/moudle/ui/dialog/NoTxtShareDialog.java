/*
 * Centered confirmation dialog tied to one FileItem, built from sq_dialog_no_txt_share with a
 * title, an ok button and a cancel button. show(FileItem) records the file before showing. An ok
 * click passes that file to OnDeleteListener.onDelete and then dismisses, while cancel dismisses
 * with no callback. The views exist only after onCreate, so the text setters need the dialog to
 * have been shown.
 */
package com.sq.tool.record.moudle.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sq.tool.record.R;
import com.sq.tool.record.data.database.FileItem;

public class NoTxtShareDialog extends Dialog implements View.OnClickListener{

    private OnDeleteListener listener;
    private Context mContext;
    private TextView ok;
    private TextView cancel;
    private TextView titleTxt;
    private OnDeleteListener onDeleteListener;
    private String title;
    private String positiveName;
    private String negativeName;
    /**
     * Stored by show(FileItem). The plain show leaves whatever an earlier call stored, which is
     * null if there was none.
     */
    FileItem fileItem;

    public NoTxtShareDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public NoTxtShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * Only onDeleteListener is set here, and it is the field onClick reads.
     */
    public NoTxtShareDialog(Context context, int themeResId, OnDeleteListener listener){
        super(context, themeResId);
        this.mContext = context;
        this.onDeleteListener = listener;
    }

    protected NoTxtShareDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * titleTxt is assigned in initView, so call this only after onCreate has run.
     */
    public NoTxtShareDialog setTitleStr(String title) {
        this.title = title;
        titleTxt.setText(title);
        return this;
    }

    public NoTxtShareDialog setPositiveButton(String name) {
        this.positiveName = name;
        ok.setText(name);
        return this;
    }

    public NoTxtShareDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before content is set, so it stays ahead of super.onCreate and setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setWindowAnimations(R.style.center_dialog_ani);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sq_dialog_no_txt_share);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        initView();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * The file is saved before super.show, so it is already in place when any button can be
     * clicked.
     */
    public void show(FileItem fileItem) {
        this.fileItem = fileItem;
        super.show();
    }

    private void initView() {
        cancel = (TextView) findViewById(R.id.cancel);
        ok = (TextView) findViewById(R.id.ok);
        titleTxt = (TextView) findViewById(R.id.title);

        cancel = (TextView) findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        ok = (TextView) findViewById(R.id.ok);
        ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                if(onDeleteListener != null){
                    onDeleteListener.onDelete(fileItem);
                }
                dismiss();
                break;
            // Cancel closes the dialog without telling the listener, so the host learns only of
            // confirmations.
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    public void setDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public interface OnDeleteListener {
        void onDelete(FileItem fileItem);
    }
}
