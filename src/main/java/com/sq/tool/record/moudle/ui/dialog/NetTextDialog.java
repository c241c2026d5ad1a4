/*
 * Centered confirmation dialog with a title, an ok button and a cancel button, built from the
 * sq_dialog_not_net layout. Text given to the fluent setters is stored, then applied at once if
 * the views exist or later in initView. An ok click calls onDelete on the stored listener and a
 * cancel click calls onCancel, and both then dismiss the dialog.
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

public class NetTextDialog extends Dialog implements View.OnClickListener{

    private OnDeleteListener listener;
    private Context mContext;
    private TextView cancel;
    private TextView ok;
    private TextView titleTxt;
    /**
     * The listener that onClick actually calls. The three-argument constructor sets it and
     * setDeleteListener replaces it.
     */
    private OnDeleteListener onDeleteListener;
    private String title;
    private String positiveName;
    private String negativeName;

    public NetTextDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public NetTextDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public NetTextDialog(Context context, int themeResId, OnDeleteListener listener){
        super(context, themeResId);
        this.mContext = context;
        this.listener = listener;
        this.onDeleteListener = listener;
    }

    protected NetTextDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * titleTxt only exists after onCreate; before that the title is stored and applied in initView.
     */
    public NetTextDialog setTitleStr(String title) {
        this.title = title;
        if (titleTxt != null) {
            titleTxt.setText(title);
        }
        return this;
    }

    /**
     * Works like setTitleStr: the name is kept, and it shows on ok now if the view exists, or
     * otherwise when initView runs.
     */
    public NetTextDialog setPositiveButton(String name) {
        this.positiveName = name;
        if (ok != null) {
            ok.setText(name);
        }
        return this;
    }

    public NetTextDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this stays ahead of
        // super.onCreate and setContentView; a later request throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setWindowAnimations(R.style.center_dialog_ani);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sq_dialog_not_net);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside taps do not close the dialog, but the back key still can, and that path
        // dismisses without calling either listener method.
        setCanceledOnTouchOutside(false);
        initView();
    }

    @Override
    public void show() {
        super.show();
    }

    private void initView() {
        cancel = (TextView) findViewById(R.id.cancel);
        ok = (TextView) findViewById(R.id.ok);
        titleTxt = (TextView) findViewById(R.id.title);
        // The null checks keep the layout's own text for any setter that was not called before the
        // dialog was first created.
        if (title != null) {
            titleTxt.setText(title);
        }
        if (positiveName != null) {
            ok.setText(positiveName);
        }

        cancel = (TextView) findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        ok = (TextView) findViewById(R.id.ok);
        ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // The listener passed to the constructor or set by setDeleteListener is called.
                if(onDeleteListener!=null){
                    onDeleteListener.onCancel();
                }
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                dismiss();
                break;
            case R.id.ok:
                if(onDeleteListener != null){
                    onDeleteListener.onDelete();
                }
                dismiss();
                break;
        }
    }

    public void setDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public interface OnDeleteListener {
        void onDelete();
        void onCancel();
    }
}
