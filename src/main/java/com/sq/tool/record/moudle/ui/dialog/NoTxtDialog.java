/*
 * Centered one-button notice dialog built from sq_dialog_no_txt, with a title and an ok button. An
 * ok click calls onDelete on the stored listener and then dismisses. The title and button views
 * are looked up in initView during onCreate, so the text setters only work once the dialog has
 * been created.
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

public class NoTxtDialog extends Dialog implements View.OnClickListener{

    private OnDeleteListener listener;
    private Context mContext;
    private TextView ok;
    private TextView titleTxt;
    private OnDeleteListener onDeleteListener;
    private String title;
    private String positiveName;
    private String negativeName;

    public NoTxtDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public NoTxtDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public NoTxtDialog(Context context, int themeResId, OnDeleteListener listener){
        super(context, themeResId);
        this.mContext = context;
        this.listener = listener;
        this.onDeleteListener = listener;
    }

    protected NoTxtDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * Writes straight to titleTxt, which initView assigns, so this must be called after onCreate
     * has run, that is after the first show.
     */
    public NoTxtDialog setTitleStr(String title) {
        this.title = title;
        titleTxt.setText(title);
        return this;
    }

    /**
     * The same rule as setTitleStr applies, since ok is assigned only when onCreate runs.
     */
    public NoTxtDialog setPositiveButton(String name) {
        this.positiveName = name;
        ok.setText(name);
        return this;
    }

    public NoTxtDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested ahead of super.onCreate and setContentView, because window features cannot be
        // requested after content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setWindowAnimations(R.style.center_dialog_ani);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sq_dialog_no_txt);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside taps are ignored. The back key can still close the dialog, and then onDelete is
        // not called.
        setCanceledOnTouchOutside(false);
        initView();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Only ok gets a click listener; the title view is kept so that setTitleStr can change its
     * text.
     */
    private void initView() {
        ok = (TextView) findViewById(R.id.ok);
        titleTxt = (TextView) findViewById(R.id.title);

        ok = (TextView) findViewById(R.id.ok);
        ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                // The callback comes from the constructor or from setDeleteListener.
                if(onDeleteListener != null){
                    onDeleteListener.onDelete();
                }
                dismiss();
                break;
        }
    }

    /**
     * Replaces the listener given to the three-argument constructor. onClick reads only
     * onDeleteListener, so this replacement is the one that gets called.
     */
    public void setDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public interface OnDeleteListener {
        void onDelete();
    }
}
