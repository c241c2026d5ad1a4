/*
 * Bottom dialog for picking one of six playback speeds, 0.5, 0.75, 1.0, 1.25, 1.5 and 2.0, shown
 * as rows icon_1 to icon_6. Each row has a clickable area view and a marker icon. The speed field
 * holds the current choice, and setSpeedView makes the matching marker visible and hides the
 * others. show(float) loads the caller's speed before opening; a click on a different row stores
 * the new speed, reports it to OnCutPlaySpeedChangedListener and closes.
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

public class CutPlaySpeedSettingDialog implements View.OnClickListener {
    private int width = 0;
    private View content;
    private Dialog mDialog;
    private Context mContext;

    private ImageView speed1;
    private ImageView speed1Area;
    private ImageView speed2;
    private ImageView speed2Area;

    private ImageView speed3;
    private ImageView speed3Area;
    private ImageView speed4;
    private ImageView speed4Area;

    private ImageView speed5;
    private ImageView speed5Area;
    private ImageView speed6;
    private ImageView speed6Area;

    private ImageView close_btn;

    /**
     * Starts at 1.0, so the third marker is the one shown after init() until show(float) passes
     * another value.
     */
    float speed = 1.0f;


    public interface OnCutPlaySpeedChangedListener
    {
        public void onSpeedChanged(float speed);
    }

    private OnCutPlaySpeedChangedListener playSpeedChangedListener;


    public CutPlaySpeedSettingDialog(Context mContext) {

        this.mContext = mContext;
        this.width = mContext.getResources().getDisplayMetrics().widthPixels;
        init();
    }

    /**
     * Matches speed by exact float equality against the six literals; all six are exactly
     * representable in binary, so callers passing these same literals match. Any other value, such
     * as 1.1f, hits no branch and leaves every marker as it was, so the previous selection stays
     * visible.
     */
    private void setSpeedView() {
        if (speed == 0.5f) {
            speed1.setVisibility(View.VISIBLE);
            speed2.setVisibility(View.INVISIBLE);
            speed3.setVisibility(View.INVISIBLE);
            speed4.setVisibility(View.INVISIBLE);
            speed5.setVisibility(View.INVISIBLE);
            speed6.setVisibility(View.INVISIBLE);

        } else if (speed == 0.75f) {

            speed1.setVisibility(View.INVISIBLE);
            speed2.setVisibility(View.VISIBLE);
            speed3.setVisibility(View.INVISIBLE);
            speed4.setVisibility(View.INVISIBLE);
            speed5.setVisibility(View.INVISIBLE);
            speed6.setVisibility(View.INVISIBLE);
        } else if (speed == 1.0f) {
            speed1.setVisibility(View.INVISIBLE);
            speed2.setVisibility(View.INVISIBLE);
            speed3.setVisibility(View.VISIBLE);
            speed4.setVisibility(View.INVISIBLE);
            speed5.setVisibility(View.INVISIBLE);
            speed6.setVisibility(View.INVISIBLE);
        } else if (speed == 1.25f) {
            speed1.setVisibility(View.INVISIBLE);
            speed2.setVisibility(View.INVISIBLE);
            speed3.setVisibility(View.INVISIBLE);
            speed4.setVisibility(View.VISIBLE);
            speed5.setVisibility(View.INVISIBLE);
            speed6.setVisibility(View.INVISIBLE);
        } else if (speed == 1.5f) {
            speed1.setVisibility(View.INVISIBLE);
            speed2.setVisibility(View.INVISIBLE);
            speed3.setVisibility(View.INVISIBLE);
            speed4.setVisibility(View.INVISIBLE);
            speed5.setVisibility(View.VISIBLE);
            speed6.setVisibility(View.INVISIBLE);
        } else if (speed == 2.0f) {
            speed1.setVisibility(View.INVISIBLE);
            speed2.setVisibility(View.INVISIBLE);
            speed3.setVisibility(View.INVISIBLE);
            speed4.setVisibility(View.INVISIBLE);
            speed5.setVisibility(View.INVISIBLE);
            speed6.setVisibility(View.VISIBLE);
        }
    }

    public void init() {

        content = LayoutInflater.from(mContext).inflate(R.layout.sq_dialog_cut_play_speed_setting, null);
        mDialog = new Dialog(mContext, R.style.bottom_dialog);
        mDialog.setContentView(content);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);


        speed1 = (ImageView) content.findViewById(R.id.icon_1);
        speed2 = (ImageView) content.findViewById(R.id.icon_2);
        speed3 = (ImageView) content.findViewById(R.id.icon_3);
        speed4 = (ImageView) content.findViewById(R.id.icon_4);
        speed5 = (ImageView) content.findViewById(R.id.icon_5);
        speed6 = (ImageView) content.findViewById(R.id.icon_6);


        close_btn = (ImageView) content.findViewById(R.id.close);

        speed1Area = (ImageView) content.findViewById(R.id.icon_1_area);
        speed2Area = (ImageView) content.findViewById(R.id.icon_2_area);
        speed3Area = (ImageView) content.findViewById(R.id.icon_3_area);
        speed4Area = (ImageView) content.findViewById(R.id.icon_4_area);
        speed5Area = (ImageView) content.findViewById(R.id.icon_5_area);
        speed6Area = (ImageView) content.findViewById(R.id.icon_6_area);

        // The area views receive the clicks, not the marker icons; the method reference routes
        // them to this same onClick.
        speed1Area.setOnClickListener(this::onClick);
        speed2Area.setOnClickListener(this::onClick);
        speed3Area.setOnClickListener(this::onClick);
        speed4Area.setOnClickListener(this::onClick);
        speed5Area.setOnClickListener(this::onClick);
        speed6Area.setOnClickListener(this::onClick);

        close_btn.setOnClickListener(this::onClick);

        // Applied once here so the layout shows the default 1.0 before the first show.
        setSpeedView();

        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        // Full screen width; the height is left to the layout.
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().setAttributes(lp);
        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);

    }

    /**
     * Reports false rather than failing when no dialog has been built.
     */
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
     * Sets speed before setSpeedView so the marker matches the caller's value when the dialog
     * appears; an unlisted value keeps the previous marker, as described for setSpeedView.
     */
    public void show(float playSpeed) {
        if (mDialog != null) {
            speed = playSpeed;
            setSpeedView();
            mDialog.show();
        }
    }

    /**
     * The listener is read at click time, so setting it after show still takes effect; with a null
     * listener the dialog does not close on selection.
     */
    public void setPlaySpeedChangedListener(OnCutPlaySpeedChangedListener playSpeedChangedListener) {
        this.playSpeedChangedListener = playSpeedChangedListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.icon_1_area:
                // Tapping the row already selected returns at once: no callback fires and the
                // dialog stays open.
                if (speed == 0.5f) return;
                speed = 0.5f;
                setSpeedView();

                // The dialog closes only when a listener is set; without one the marker moves and
                // the new speed is stored, but the dialog stays open.
                if (playSpeedChangedListener != null) {
                    playSpeedChangedListener.onSpeedChanged(speed);
                    cancel();
                }


                break;
            case R.id.icon_2_area:
                // Every row follows the same pattern; for example, at 1.0 tapping this row sets
                // 0.75, moves the marker to icon_2, reports 0.75 and closes.
                if (speed == 0.75f) return;
                speed = 0.75f;
                setSpeedView();

                if (playSpeedChangedListener != null) {
                    playSpeedChangedListener.onSpeedChanged(speed);
                    cancel();
                }
                break;
            case R.id.icon_3_area:
                if (speed == 1.0f) return;
                speed = 1.0f;
                setSpeedView();

                if (playSpeedChangedListener != null) {
                    playSpeedChangedListener.onSpeedChanged(speed);
                    cancel();
                }
                break;
            case R.id.icon_4_area:
                if (speed == 1.25f) return;
                speed = 1.25f;
                setSpeedView();


                if (playSpeedChangedListener != null) {
                    playSpeedChangedListener.onSpeedChanged(speed);
                    cancel();
                }
                break;
            case R.id.icon_5_area:
                if (speed == 1.5f) return;
                speed = 1.5f;
                setSpeedView();


                if (playSpeedChangedListener != null) {
                    playSpeedChangedListener.onSpeedChanged(speed);
                    cancel();
                }
                break;
            case R.id.icon_6_area:
                if (speed == 2.0f) return;
                speed = 2.0f;
                setSpeedView();

                if (playSpeedChangedListener != null) {
                    playSpeedChangedListener.onSpeedChanged(speed);
                    cancel();
                }
                break;
            case R.id.close:
                // Closing here leaves speed unchanged and fires no callback.
                cancel();
                break;
        }
    }
}
