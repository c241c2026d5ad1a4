/*
 * Centered confirmation dialog with cancel and ok buttons, built from sq_dialog_transcriber_exit.
 * The window setup in onCreate runs on the first show() and ends with initView, which finds both
 * buttons and routes their clicks to onClick. Ok runs the close listener and then dismisses.
 * Cancel dismisses without notifying, and touches outside the window are ignored.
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
 * [退出Dialog]
 **/
public class TranscriberExitDialog extends Dialog implements View.OnClickListener {
    private String title;
    private String positiveName;
    private String negativeName;
    private Context mContext;
    private OnCloseListener listener;
    /**
     * The listener called on ok, set by the three-argument constructor or by setCloseListener.
     * While it is null, ok only dismisses.
     */
    private OnCloseListener closeListener;

    private TextView cancel,ok,titleTxt;

    public TranscriberExitDialog(Context context) {
        super(context);
        mContext = context;
    }

    public TranscriberExitDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * Passing the listener here has the same effect as calling setCloseListener after
     * construction.
     */
    public TranscriberExitDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.listener = listener;
        this.closeListener = listener;
    }

    protected TranscriberExitDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * Returns this so calls can be chained; the text is kept in the title field.
     */
    public TranscriberExitDialog setTitleStr(String title){
        this.title = title;
        return this;
    }

    public TranscriberExitDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public TranscriberExitDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //设置无标题样式
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature above must come before setContentView, or Android throws. The
        // fullscreen flag and the center_dialog_ani animation go on the window before
        // super.onCreate.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setWindowAnimations(R.style.center_dialog_ani);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sq_dialog_transcriber_exit);
        // 透明背景
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The transparent background above lets only the layout draw. Outside touches are set not
        // to dismiss, while the back key still cancels, as Dialog allows by default.
        setCanceledOnTouchOutside(false);


        // Runs after setContentView so that findViewById can see the layout's cancel, ok and title
        // views.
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
        // Cancel only dismisses; ok calls the listener first, then dismisses. The listener is the
        // one from the constructor or from setCloseListener, whichever was set last.
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.ok:
                if (closeListener != null) {
                    closeListener.onClick();
                }
                dismiss();
                break;

        }
    }
    public interface OnCloseListener {
        void onClick();
    }

    /**
     * Replaces any listener given to the constructor, and takes effect on the next ok click, even
     * while the dialog is shown.
     */
    public void setCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
    }

}
