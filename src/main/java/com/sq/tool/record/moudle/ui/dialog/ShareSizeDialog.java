/*
 * Centered dialog with a title and a single ok button, built from sq_dialog_share_size. Its views
 * exist only after onCreate has run, which Dialog does on the first show(). The title and button
 * setters write straight into those views, so they must be called after show(). Pressing ok runs
 * the delete listener and then closes the dialog; touches outside do not close it.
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

/**
 * [分享大小Dialog]
 **/
public class ShareSizeDialog extends Dialog implements View.OnClickListener {
    private String title;
    private String positiveName;
    private String negativeName;
    private Context mContext;
    private OnDeleteListener listener;
    /**
     * Listener fired on ok. The three-argument constructor sets it, and setDeleteListener replaces
     * it; while it is null, ok only dismisses.
     */
    private OnDeleteListener onDeleteListener;

    private TextView ok,titleTxt;

    public ShareSizeDialog(Context context) {
        super(context);
        mContext = context;
    }

    public ShareSizeDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public ShareSizeDialog(Context context, int themeResId, OnDeleteListener listener) {
        super(context, themeResId);
        mContext = context;
        this.listener = listener;
        this.onDeleteListener = listener;
    }

    protected ShareSizeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * Writes to titleTxt immediately. Calling this before the first show() throws
     * NullPointerException, because initView has not assigned the view yet.
     */
    public ShareSizeDialog setTitleStr(String title){
        this.title = title;
        titleTxt.setText(title);
        return this;
    }

    /**
     * Has the same precondition as setTitleStr, since ok is only assigned in initView.
     */
    public ShareSizeDialog setPositiveButton(String name) {
        this.positiveName = name;
        ok.setText(positiveName);
        return this;
    }

    public ShareSizeDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //设置无标题样式
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title request just above must come before setContentView, or Android throws. The
        // fullscreen flag and the center_dialog_ani animation are applied to the window before the
        // content is built.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setWindowAnimations(R.style.center_dialog_ani);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sq_dialog_share_size);
        // 透明背景
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The window background was made transparent just above, so only the layout draws. Outside
        // touches are ignored; the back key still cancels, as Dialog allows by default.
        setCanceledOnTouchOutside(false);


        // Must follow setContentView, because findViewById searches the content that was just set.
        initView();

    }

    @Override
    public void show() {
        super.show();

    }

    private void initView() {
        ok = findViewById(R.id.ok);
        titleTxt = findViewById(R.id.title);
        ok = findViewById(R.id.ok);
        ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The delete callback runs before dismiss; it is the listener passed to the constructor,
            // or the one from setDeleteListener if that was set later.
            case R.id.ok:
                if (onDeleteListener != null) {
                    onDeleteListener.onDelete();
                }
                dismiss();
                break;

        }
    }
    public interface OnDeleteListener {
        void onDelete();
    }

    public void setDeleteListener(OnDeleteListener listener) {
        this.onDeleteListener = listener;
    }

}
