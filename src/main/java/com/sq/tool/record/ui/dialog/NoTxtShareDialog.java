/*
 * Confirm dialog on dialog_no_txt_share that carries a FileItem. show(item) stores the item and
 * opens the dialog. Pressing ok hands that item to OnDeleteListener.onDelete and then dismisses,
 * while cancel only dismisses. Views are found in initView during onCreate, so the setters that
 * touch views need the dialog created first.
 */
package com.sq.tool.record.ui.dialog;

import android.app.Dialog;
import android.content.Context;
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

public class NoTxtShareDialog extends Dialog implements View.OnClickListener {
    private TextView cancel, ok, titleTxt;
    private Context mContext;
    private String title, positiveName, negativeName;
    /**
     * onClick reads only onDeleteListener. The constructor fills both fields, and
     * setDeleteListener replaces just onDeleteListener.
     */
    private OnDeleteListener listener, onDeleteListener;
    /**
     * Set only by show(item). Opening through plain show() leaves the earlier value, or null, in
     * place.
     */
    FileItem fileItem;
    public NoTxtShareDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public NoTxtShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public NoTxtShareDialog(@NonNull Context context, int themeResId, OnDeleteListener listener) {
        super(context, themeResId);
        mContext = context;
        this.listener = listener;
        this.onDeleteListener = listener;
    }

    protected NoTxtShareDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * Needs onCreate to have run, because titleTxt is assigned in initView.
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

    /**
     * Only stores the name; the cancel button keeps its layout text.
     */
    public NoTxtShareDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setWindowAnimations(R.style.center_dialog_ani);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_no_txt_share);
        // Transparent window background, so only the layout's own drawing shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCanceledOnTouchOutside(false);
        initView();
    }

    @Override
    public void show() {
        super.show();
    }


    /**
     * The item is stored before super.show, so any later ok press passes this item.
     */
    public void show(FileItem item) {
        this.fileItem = item;
        super.show();
    }

    private void initView() {
        cancel = findViewById(R.id.cancel);
        ok = findViewById(R.id.ok);
        titleTxt = findViewById(R.id.title);
        cancel = this.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        ok = this.findViewById(R.id.ok);
        ok.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // ok forwards the stored item, which may be null. cancel closes without calling the
        // listener.
        switch (v.getId()) {
            case R.id.ok:
                if (onDeleteListener != null)
                    onDeleteListener.onDelete(fileItem);
                dismiss();
                break;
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
