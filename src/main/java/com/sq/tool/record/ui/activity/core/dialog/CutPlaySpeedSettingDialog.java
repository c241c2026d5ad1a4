/*
 * Presents a full-width bottom dialog with six playback speed choices (0.5, 0.75, 1.0, 1.25, 1.5
 * and 2.0) and reports a newly picked speed to OnCutPlaySpeedChangedListener. The speed field is
 * the shared state: show(float) loads the caller's current speed into it, setSpeedView marks the
 * matching option, and onClick replaces it when another option is tapped. Tapping the option
 * already selected does nothing, and the close button just dismisses.
 */
package com.sq.tool.record.ui.activity.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.sq.tool.record.R;

public class CutPlaySpeedSettingDialog implements View.OnClickListener {

    private Context mContext;
    private Dialog mDialog;
    private int width;
    private View content;
    /**
     * Check-mark icons, one per speed in ascending order; setSpeedView makes the icon matching the
     * current speed visible.
     */
    private ImageView speed1, speed2, speed3, speed4, speed5, speed6;
    /**
     * Tap targets for the same six speeds in the same order; these, not the icons, receive the
     * clicks.
     */
    private ImageView speed1Area, speed2Area, speed3Area, speed4Area, speed5Area, speed6Area;
    private ImageView close_btn;

    private OnCutPlaySpeedChangedListener playSpeedChangedListener;


    public CutPlaySpeedSettingDialog(Context context) {
        this.mContext = context;
        width = mContext.getResources().getDisplayMetrics().widthPixels;
        init();
    }

    /**
     * Currently selected speed, starting at 1f, so a freshly built dialog marks the third option.
     */
    float speed = 1f;

    /**
     * Compares speed by exact float equality, which holds here because all six values are exactly
     * representable in binary. A speed outside the six, such as 1.1f from show, matches no branch
     * and leaves every icon as it was, so the previous mark stays.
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


    /**
     * Inflates the layout and binds the six icons, the six tap areas and the close button. Then
     * docks the window at the bottom at screen width with the bottom animation.
     */
    public void init() {
        content = LayoutInflater.from(mContext).inflate(R.layout.dialog_cut_play_speed_setting, null);
        mDialog = new Dialog(mContext, R.style.bottom_dialog);
        mDialog.setContentView(content);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        speed1 = content.findViewById(R.id.icon_1);
        speed2 = content.findViewById(R.id.icon_2);
        speed3 = content.findViewById(R.id.icon_3);
        speed4 = content.findViewById(R.id.icon_4);
        speed5 = content.findViewById(R.id.icon_5);
        speed6 = content.findViewById(R.id.icon_6);
        close_btn = content.findViewById(R.id.close);

        speed1Area = content.findViewById(R.id.icon_1_area);
        speed2Area = content.findViewById(R.id.icon_2_area);
        speed3Area = content.findViewById(R.id.icon_3_area);
        speed4Area = content.findViewById(R.id.icon_4_area);
        speed5Area = content.findViewById(R.id.icon_5_area);
        speed6Area = content.findViewById(R.id.icon_6_area);

        speed1Area.setOnClickListener(this::onClick);
        speed2Area.setOnClickListener(this::onClick);
        speed3Area.setOnClickListener(this::onClick);
        speed4Area.setOnClickListener(this::onClick);
        speed5Area.setOnClickListener(this::onClick);
        speed6Area.setOnClickListener(this::onClick);
        close_btn.setOnClickListener(this::onClick);

        setSpeedView();

        WindowManager.LayoutParams mLayoutParams = mDialog.getWindow().getAttributes();
        mLayoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().setAttributes(mLayoutParams);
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
     * Copies the caller's speed in and refreshes the marks before showing, so later taps compare
     * against the player's current setting.
     */
    public void show(float speedSetting) {
        if (mDialog != null) {
            speed = speedSetting;
            setSpeedView();
            mDialog.show();
        }
    }


    public void setPlaySpeedChangedListener(OnCutPlaySpeedChangedListener listener) {
        this.playSpeedChangedListener = listener;
    }

    /**
     * Receives only speeds that differ from the one shown, and is called before the dialog closes.
     */
    public interface OnCutPlaySpeedChangedListener {
        void onSpeedChanged(float speedSetting);
    }


    /**
     * Each option case runs in the same order: ignore a tap on the option already chosen, store
     * the new speed, refresh the marks, then notify and close. Closing happens only inside the
     * listener check, so without a listener the mark moves but the dialog stays open.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Dismisses without reporting, leaving speed at whatever was last set.
            case R.id.close:
                cancel();
                break;

            case R.id.icon_1_area:
                // Returning early skips both the callback and closing; for example, tapping 0.5
                // while speed is already 0.5f keeps the dialog open.
                if (speed == 0.5f) {
                    return;
                }
                speed = 0.5f;
                setSpeedView();
                if (playSpeedChangedListener != null) {
                    playSpeedChangedListener.onSpeedChanged(speed);
                    cancel();
                }
                break;
            case R.id.icon_2_area:
                if (speed == 0.75f) {
                    return;
                }
                speed = 0.75f;
                setSpeedView();
                if (playSpeedChangedListener != null) {
                    playSpeedChangedListener.onSpeedChanged(speed);
                    cancel();
                }
                break;
            case R.id.icon_3_area:
                if (speed == 1.0f) {
                    return;
                }
                speed = 1.0f;
                setSpeedView();
                if (playSpeedChangedListener != null) {
                    playSpeedChangedListener.onSpeedChanged(speed);
                    cancel();
                }
                break;
            case R.id.icon_4_area:
                if (speed == 1.25f) {
                    return;
                }
                speed = 1.25f;
                setSpeedView();
                if (playSpeedChangedListener != null) {
                    playSpeedChangedListener.onSpeedChanged(speed);
                    cancel();
                }
                break;
            case R.id.icon_5_area:
                if (speed == 1.5f) {
                    return;
                }
                speed = 1.5f;
                setSpeedView();
                if (playSpeedChangedListener != null) {
                    playSpeedChangedListener.onSpeedChanged(speed);
                    cancel();
                }
                break;
            case R.id.icon_6_area:
                if (speed == 2.0f) {
                    return;
                }
                speed = 2.0f;
                setSpeedView();
                if (playSpeedChangedListener != null) {
                    playSpeedChangedListener.onSpeedChanged(speed);
                    cancel();
                }
                break;

        }
    }


}
