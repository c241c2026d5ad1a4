/*
 * Centered confirm/cancel dialog on the dialog_not_net layout that reports which button was
 * pressed to an OnDeleteListener. Views are looked up in initView during onCreate. Because of
 * that, setTitleStr and setPositiveButton work only after the dialog has been created, for example
 * after show. Both buttons notify the listener, if there is one, and then dismiss.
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

public class NetTextDialog extends Dialog implements View.OnClickListener {
    private TextView cancel, ok, titleTxt;
    private Context mContext;
    private String title, positiveName, negativeName;
    /**
     * Only onDeleteListener is ever called; the constructor and setDeleteListener fill it.
     */
    private OnDeleteListener listener, onDeleteListener;

    public NetTextDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public NetTextDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public NetTextDialog(@NonNull Context context, int themeResId, OnDeleteListener listener) {
        super(context, themeResId);
        mContext = context;
        this.listener = listener;
        this.onDeleteListener = listener;
    }

    protected NetTextDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * Must run after onCreate, because titleTxt is assigned only in initView. The string is also
     * kept in title.
     */
    public NetTextDialog setTitleStr(String title) {
        this.title = title;
        titleTxt.setText(title);
        return this;
    }

    public NetTextDialog setPositiveButton(String name) {
        this.positiveName = name;
        ok.setText(name);
        return this;
    }

    /**
     * Only stores the name. No view is updated, so the cancel button keeps its layout text.
     */
    public NetTextDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before content is set, which is why this comes
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setWindowAnimations(R.style.center_dialog_ani);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_not_net);
        // A color value of 0 makes the window background transparent, so only the layout's own
        // background is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Taps outside do not close the dialog; only the buttons, or cancel through the back key,
        // end it.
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
        cancel = this.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        ok = this.findViewById(R.id.ok);
        ok.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Each button notifies first and then dismisses. With no listener, a button only
        // dismisses.
        switch (v.getId()) {
            case R.id.ok:
                if (onDeleteListener != null)
                    onDeleteListener.onDelete();
                dismiss();
                break;
            case R.id.cancel:
                if (onDeleteListener != null)
                    onDeleteListener.onCancel();
                dismiss();
                break;
        }
    }

    /**
     * Replaces any listener passed to the constructor.
     */
    public void setDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }


    public interface OnDeleteListener {
        void onDelete();

        void onCancel();
    }
}
