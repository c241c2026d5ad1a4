/*
 * Bottom sheet with three size rows. sizeFont holds the chosen size, and setSizeView shows the
 * check mark on that row alone. show takes the caller's current size, and a tap on a different row
 * reports the new size to the listener and closes the sheet.
 */
package com.sq.tool.record.moudle.ui.activity.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.sq.tool.record.R;

/**
 * Bottom sheet offering three text sizes: 1 small, 2 large and 3 extra large.
 */
public class SizeSettingDialog implements View.OnClickListener {
    private View content;
    private Dialog mDialog;
    private Context mContext;

    private ImageView size1;
    private ImageView size2;
    private ImageView size3;

    /**
     * Starts at 2, so the sheet built in init marks the large row until show passes the real size.
     */
    int sizeFont = 2;

    public interface OnFontSizeChangedListener {
        void onFontSizeChanged(int sizeFont);
    }

    private OnFontSizeChangedListener fontSizeChangedListener;

    public SizeSettingDialog(Context mContext) {
        this.mContext = mContext;
        init();
    }

    private void setSizeView() {
        size1.setVisibility(sizeFont == 1 ? View.VISIBLE : View.INVISIBLE);
        size2.setVisibility(sizeFont == 2 ? View.VISIBLE : View.INVISIBLE);
        size3.setVisibility(sizeFont == 3 ? View.VISIBLE : View.INVISIBLE);
    }

    public void init() {
        // Inflated without a parent; the window's width is set below instead.
        content = LayoutInflater.from(mContext).inflate(R.layout.dialog_size_setting, null);
        mDialog = new Dialog(mContext, R.style.bottom_dialog);
        mDialog.setContentView(content);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);

        size1 = content.findViewById(R.id.size_1);
        size2 = content.findViewById(R.id.size_2);
        size3 = content.findViewById(R.id.size_3);

        content.findViewById(R.id.size_1_area).setOnClickListener(this);
        content.findViewById(R.id.size_2_area).setOnClickListener(this);
        content.findViewById(R.id.size_3_area).setOnClickListener(this);
        content.findViewById(R.id.close).setOnClickListener(this);

        setSizeView();

        // Stretches the window to the full screen width in pixels.
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().setAttributes(lp);
        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);
    }

    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return false;
    }

    public void cancel() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    /**
     * Does nothing if the dialog was not built. The check mark is redrawn before showing so that
     * it matches currentSize.
     */
    public void show(int currentSize) {
        if (mDialog != null) {
            sizeFont = currentSize;
            setSizeView();
            mDialog.show();
        }
    }

    public void setFontSizeChangedListener(OnFontSizeChangedListener fontSizeChangedListener) {
        this.fontSizeChangedListener = fontSizeChangedListener;
    }

    private void onSizeClicked(int size) {
        // Tapping the row already chosen changes nothing and leaves the sheet open. With no
        // listener set, the mark moves but the sheet also stays open.
        if (sizeFont == size) return;
        sizeFont = size;
        setSizeView();
        if (fontSizeChangedListener != null) {
            fontSizeChangedListener.onFontSizeChanged(sizeFont);
            cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.size_1_area:
                onSizeClicked(1);
                break;
            case R.id.size_2_area:
                onSizeClicked(2);
                break;
            case R.id.size_3_area:
                onSizeClicked(3);
                break;
            case R.id.close:
                cancel();
                break;
        }
    }
}
