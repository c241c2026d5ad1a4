/*
 * Builds, in its constructor, a bottom-anchored Dialog with three choice rows and a cancel row, so
 * show() can be called right away. A tapped row reports TYPE_COPY_1, 2 or 3 to the listener and
 * then cancels the dialog. If no listener is set, the choice rows do nothing and the dialog stays
 * open, while the cancel row always closes it.
 */
package com.sq.tool.record.moudle.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sq.tool.record.R;

public class CopySelectDialog implements View.OnClickListener {

    private Context mContext;
    private Dialog mDialog;
    private View content;
    LinearLayout type1;
    LinearLayout type2;
    LinearLayout type3;
    TextView cancel;
    private OnCopySelectedListener onCopySelected;

    /**
     * Values passed to onCopySelected, one per row: type_1 gives 1, type_2 gives 2, type_3 gives
     * 3.
     */
    public static final int TYPE_COPY_1 = 1;
    public static final int TYPE_COPY_2 = 2;
    public static final int TYPE_COPY_3 = 3;


    public void setOnCopySelected(OnCopySelectedListener onCopySelected) {
        this.onCopySelected = onCopySelected;
    }

    public interface OnCopySelectedListener {
        void onCopySelected(int type);
    }

    public CopySelectDialog(Context mContext) {
        this.mContext = mContext;
        init();
    }

    public void init() {
        // Inflated without a parent, so the root's layout parameters do not size the window; the
        // width is set on the window attributes below instead.
        content = LayoutInflater.from(mContext).inflate(R.layout.sq_dialog_copy_select, null);
        mDialog = new Dialog(mContext, R.style.bottom_dialog);
        type1 = content.findViewById(R.id.type_1);
        type1.setOnClickListener(this);
        type2 = content.findViewById(R.id.type_2);
        type2.setOnClickListener(this);
        type3 = content.findViewById(R.id.type_3);
        type3.setOnClickListener(this);
        cancel = content.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        mDialog.setContentView(content);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        // Width is the full display width in pixels, for example 1080 on a 1080-pixel-wide screen.
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().setAttributes(lp);
        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);

    }


    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        } else {
            return false;
        }
    }

    public void cancel() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.type_1:
                // The callback runs before cancel, so it sees the dialog still showing.
                if (onCopySelected != null) {
                    onCopySelected.onCopySelected(TYPE_COPY_1);
                    cancel();
                }
                break;
            case R.id.type_2:
                if (onCopySelected != null) {
                    onCopySelected.onCopySelected(TYPE_COPY_2);
                    cancel();
                }
                break;
            case R.id.type_3:
                if (onCopySelected != null) {
                    onCopySelected.onCopySelected(TYPE_COPY_3);
                    cancel();
                }
                break;
            case R.id.cancel:
                // Goes through the wrapper's cancel, which calls Dialog.cancel and so also fires
                // any cancel listener before dismissing.
                cancel();
                break;
        }
    }
}
