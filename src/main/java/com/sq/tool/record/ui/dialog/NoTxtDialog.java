/*
 * Single-button notice dialog on the dialog_no_txt layout. onCreate sets up a full-screen,
 * title-less window with a transparent background and wires the ok button. Pressing ok calls
 * onDelete on the listener, if one is set, and then dismisses. The views are found only in
 * initView, so setters that change view text need onCreate to have run first.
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

public class NoTxtDialog extends Dialog implements View.OnClickListener {
    private TextView ok, titleTxt;
    private Context mContext;
    private String title, positiveName, negativeName;
    /**
     * Only onDeleteListener is invoked; the constructor and setDeleteListener fill it.
     */
    private OnDeleteListener listener, onDeleteListener;

    public NoTxtDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public NoTxtDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public NoTxtDialog(@NonNull Context context, int themeResId, OnDeleteListener listener) {
        super(context, themeResId);
        mContext = context;
        this.listener = listener;
        this.onDeleteListener = listener;
    }

    protected NoTxtDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * Valid only after onCreate, since titleTxt is assigned in initView.
     */
    public NoTxtDialog setTitleStr(String title) {
        this.title = title;
        titleTxt.setText(title);
        return this;
    }

    /**
     * Same precondition: ok is null until initView has run.
     */
    public NoTxtDialog setPositiveButton(String name) {
        this.positiveName = name;
        ok.setText(name);
        return this;
    }

    /**
     * Only stores the name. This layout wires no second button, so nothing displays it.
     */
    public NoTxtDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before any content is set, as the window requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setWindowAnimations(R.style.center_dialog_ani);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_no_txt);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Outside taps are ignored, so the user has to press ok or use the back key.
        setCanceledOnTouchOutside(false);
        initView();
    }

    @Override
    public void show() {
        super.show();
    }


    private void initView() {
        ok = findViewById(R.id.ok);
        titleTxt = findViewById(R.id.title);
        ok = this.findViewById(R.id.ok);
        ok.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // ok is the only view wired to this listener. It notifies before dismissing.
        switch (v.getId()) {
            case R.id.ok:
                if (onDeleteListener != null)
                    onDeleteListener.onDelete();
                dismiss();
                break;
        }
    }

    /**
     * Replaces the listener given to the constructor.
     */
    public void setDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }


    public interface OnDeleteListener {
        void onDelete();
    }
}
