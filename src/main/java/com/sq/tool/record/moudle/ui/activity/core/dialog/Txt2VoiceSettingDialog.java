/*
 * A bottom-anchored dialog that edits a Txt2VoiceConfig in place. The constructor inflates and
 * wires every view, so the object is ready as soon as it exists. show(config) keeps the config and
 * copies its values into three seek bars and two second counters. The seek bars and the plus/minus
 * images change only local state and labels. Only ok copies those values back into the config
 * before closing, while cancel closes without writing anything.
 */
package com.sq.tool.record.moudle.ui.activity.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sq.tool.record.R;
import com.sq.tool.record.moudle.ui.activity.txt2voice.Txt2VoiceConfig;
import com.sq.tool.record.moudle.ui.toast.ToastUtils;

/**
 * The class is its own click listener, so a single onClick switch on view id serves the four
 * stepper images and the cancel and ok buttons.
 */
public class Txt2VoiceSettingDialog implements View.OnClickListener {
    private Context mContext;
    private View content;
    private Dialog mDialog;
    TextView cancel;
    TextView ok;
    private int width;
    private int currentSizeFont =-1;
    private OnFontSizeChangedListener fontSizeChangedListener;
    ImageView addBgTimeImage;
    ImageView reduceBgTimeImage;
    ImageView addVoiceDelayTime;
    ImageView reduceVoiceDelayTime;
    /**
     * This is the config passed to show and edited in place, so its owner sees new values only
     * after ok has been pressed.
     */
    Txt2VoiceConfig config;
    SeekBar speedBar;
    SeekBar speakerVolumeBar;
    SeekBar bgmVolumeBar;
    private TextView bgmDescText;
    private TextView delayDescText;
    TextView speedText;
    TextView speakerVolumeText;
    TextView bgmVolumeText;
    private TextView bgmValueText;
    private TextView delayValueText;
    /**
     * Working copy of the background-music duration in seconds, loaded by set() and written back
     * only on ok; the stepper buttons stop at 0 and at 10.
     */
    private int bgmTime=0;
    /**
     * Working copy of the speaker delay in seconds, handled the same way as bgmTime: loaded in
     * set(), bounded 0 to 10 by the steppers, saved only on ok.
     */
    private int delayTime =0;
    /**
     * The screen width is read before init() runs; init() then reads the width again itself for
     * the window attributes.
     */
    public Txt2VoiceSettingDialog(Context mContext) {
        this.mContext = mContext;
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        width = dm.widthPixels;
        init();
    }

    public void init() {
        // The layout is inflated without a parent, so its root layout params are not applied; the
        // window width set below decides the dialog's size instead.
        content = LayoutInflater.from(mContext).inflate(R.layout.sq_dialog_txt_to_voice_setting2, null);
        mDialog = new Dialog(mContext, R.style.bottom_dialog);
        mDialog.setContentView(content);
        reduceBgTimeImage=content.findViewById(R.id.img_bgm_reduce_time);
        addBgTimeImage=content.findViewById(R.id.img_bgm_add_time);
        reduceVoiceDelayTime=content.findViewById(R.id.img_reduce_voice_delay_time);
        addVoiceDelayTime=content.findViewById(R.id.img_add_voice_delay_time);
        reduceBgTimeImage.setOnClickListener(this);
        addBgTimeImage.setOnClickListener(this);
        reduceVoiceDelayTime.setOnClickListener(this);
        addVoiceDelayTime.setOnClickListener(this);
        bgmValueText = content.findViewById(R.id.txt_bgm_value);
        delayValueText = content.findViewById(R.id.txt_delay_value);
        speedBar = content.findViewById(R.id.seek_bar_play_speed);
        speakerVolumeBar = content.findViewById(R.id.seek_bar_speaker_volume);
        bgmVolumeBar = content.findViewById(R.id.seek_bar_bgm_volume);

        speedText = content.findViewById(R.id.txt_speed_value);
        speakerVolumeText = content.findViewById(R.id.txt_speaker_volume);
        bgmVolumeText = content.findViewById(R.id.txt_bgm_volume);

        cancel = content.findViewById(R.id.cancel);
        bgmDescText = content.findViewById(R.id.txt_bgm_duration_desc);
        delayDescText = content.findViewById(R.id.txt_delay_desc);
        ok = content.findViewById(R.id.ok);
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
        //设置dialog的gravity属性
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        // The seek bar listeners are attached before any progress is set, so the setProgress calls
        // in set() can already refresh the value labels.
        addListener();
        // The window attributes are read, changed and set back so that the bottom sheet spans the
        // full display width.
        WindowManager.LayoutParams attributes = mDialog.getWindow().getAttributes();
        attributes.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().setAttributes(attributes);
        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);
    }

    /**
     * Each listener only mirrors its bar's progress as plain text into its label. Nothing reaches
     * the config until ok is pressed. SeekBar reports setProgress calls that change the value, so
     * opening the dialog with new values also updates the labels.
     */
    private void addListener() {
        speedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                speedText.setText(progress+"");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        speakerVolumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                speakerVolumeText.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        bgmVolumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                bgmVolumeText.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    /**
     * Returns false rather than failing when there is no dialog.
     */
    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return false;
    }

    /**
     * Closes the dialog without touching the config, which discards any seek bar or stepper
     * changes.
     */
    public void cancel() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }


    /**
     * The dialog is shown first and then filled from the config. The stored reference is what
     * onClick reads and writes, so each show call rebinds the dialog to the latest config.
     */
    public void show(Txt2VoiceConfig config) {
        if (mDialog != null) {
            mDialog.show();
            this.config = config;
            set();
        }
    }

    /**
     * Copies every editable value from the config into the widgets and the two counters, then
     * updates the text labels with a seconds suffix and formatted descriptions.
     */
    private void set() {
        speedBar.setProgress(config.getSpeechRate());
        speakerVolumeBar.setProgress(config.getVolume());
        bgmVolumeBar.setProgress(config.getBgmVolume());
        bgmTime=config.getBgmDuration();
        delayTime=config.getSpeakerDelay();
        bgmValueText.setText(bgmTime+"秒");
        // The string resource is a format template that receives bgmTime as its single argument;
        // the same pattern is used for the delay text and in every stepper branch.
        bgmDescText.setText(String.format(mContext.getString(R.string.content_add_after_music_time),bgmTime));
        delayValueText.setText(delayTime+"秒");
        delayDescText.setText(String.format(mContext.getString(R.string.content_add_before_music_time),delayTime));
        // When no background music is chosen, the bgm volume bar is disabled so it can't be
        // dragged. The stepper branches in onClick check the same condition and show a toast
        // instead.
        if(config.getBgm()==null){
            bgmVolumeBar.setClickable(false);
            bgmVolumeBar.setEnabled(false);
            bgmVolumeBar.setFocusable(false);
        }else{
            bgmVolumeBar.setClickable(true);
            bgmVolumeBar.setEnabled(true);
            bgmVolumeBar.setFocusable(true);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                cancel();
                break;
            // Ok is the only path that writes back. It stores all five values (speed, speaker
            // volume, bgm volume, bgm duration and delay) before closing.
            case R.id.ok:
                config.setSpeechRate(speedBar.getProgress());
                config.setVolume(speakerVolumeBar.getProgress());
                config.setBgmVolume(bgmVolumeBar.getProgress());
                config.setBgmDuration(bgmTime);
                config.setSpeakerDelay(delayTime);
                cancel();
                break;
            // The order of checks matters: the missing-music toast comes first, then the lower
            // bound. For example, with bgmTime 3 a press gives 2, and with bgmTime 0 it returns
            // silently and stays 0.
            case R.id.img_bgm_reduce_time:
                if(config.getBgm()==null){
                    ToastUtils.showSingleToast(mContext,"请选择背景音乐");
                    return;
                }
                if(bgmTime<=0){
                    return;
                }
                bgmTime=bgmTime-1;
                bgmValueText.setText(bgmTime+"秒");
                bgmDescText.setText(String.format(mContext.getString(R.string.content_add_after_music_time),bgmTime));
                break;
            case R.id.img_bgm_add_time:
                if(config.getBgm()==null){
                    ToastUtils.showSingleToast(mContext,"请选择背景音乐");
                    return;
                }
                // Upper bound of 10 seconds: with bgmTime 9 a press gives 10, and with bgmTime 10
                // it returns unchanged.
                if(bgmTime>=10){
                    return;
                }
                bgmTime=bgmTime+1;
                bgmValueText.setText(bgmTime+"秒");
                bgmDescText.setText(String.format(mContext.getString(R.string.content_add_after_music_time),bgmTime));
                break;
            // The delay stepper also requires background music to be selected, just like the bgm
            // duration stepper.
            case R.id.img_reduce_voice_delay_time:
                if(config.getBgm()==null){
                    ToastUtils.showSingleToast(mContext,"请选择背景音乐");
                    return;
                }
                if(delayTime<=0){
                    return;
                }
                delayTime = delayTime -1;
                delayValueText.setText(delayTime +"秒");
                delayDescText.setText(String.format(mContext.getString(R.string.content_add_before_music_time),delayTime));
                break;
            case R.id.img_add_voice_delay_time:
                if(config.getBgm()==null){
                    ToastUtils.showSingleToast(mContext,"请选择背景音乐");
                    return;
                }
                // The same 10-second ceiling applies to the delay: with 10 a press does nothing,
                // and with 4 a press gives 5.
                if(delayTime>=10){
                    return;
                }
                delayTime=delayTime+1;
                delayValueText.setText(delayTime +"秒");
                delayDescText.setText(String.format(mContext.getString(R.string.content_add_before_music_time),delayTime));
                break;

        }

    }


    public interface OnFontSizeChangedListener {
        void onFontSizeChanged(int size);
    }

}
