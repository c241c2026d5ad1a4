/*
 * Bottom sheet for choosing an output AudioFormat for a ScanFile. The constructor builds the whole
 * Dialog at once, anchored at the bottom and as wide as the display. show(ScanFile) records the
 * item. Each of the MP3, WAV and AAC rows then reports its format with that item to the callback
 * and cancels the sheet. The cancel row goes through onClick, while the format rows use their own
 * method references.
 */
package com.sq.tool.record.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.sq.tool.record.R;
import com.sq.tool.record.tool.ffmpeg.AudioFormat;
import com.sq.tool.record.tool.scan.bean.ScanFile;

public class FileScanFileDialog implements View.OnClickListener {
    private Context mContext;
    private Dialog mDialog;
    private View content;
    RelativeLayout btn_cancel, btn_aac, btn_mp3, btn_wav;
    /**
     * Set by show(ScanFile) and passed to the callback unchanged; it is null until the first show.
     */
    ScanFile fileItem;
    private AudioFormatSelectDialogCallback callback;

    public FileScanFileDialog(Context context) {
        mContext = context;
        init();
    }

    public void setCallback(AudioFormatSelectDialogCallback callback) {
        this.callback = callback;
    }

    public void init() {
        content = LayoutInflater.from(mContext).inflate(R.layout.dialog_audio_format_select, null);
        mDialog = new Dialog(mContext, R.style.bottom_dialog);
        btn_cancel = content.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        btn_mp3 = content.findViewById(R.id.btn_mp3);
        btn_mp3.setOnClickListener(this::onClickMp3Btn);
        btn_wav = content.findViewById(R.id.btn_wav);
        btn_wav.setOnClickListener(this::onClickWavBtn);
        btn_aac = content.findViewById(R.id.btn_aac);
        btn_aac.setOnClickListener(this::onClickAacBtn);
        mDialog.setContentView(content);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        // Width is fixed to the display's pixel width as read when init runs.
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().setAttributes(layoutParams);
        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);
    }

    public boolean isShowing() {
        return mDialog != null ? mDialog.isShowing() : false;
    }

    public void cancel() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    /**
     * If mDialog is null, nothing is stored or shown.
     */
    public void show(ScanFile fileItem) {
        if (mDialog != null) {
            this.fileItem = fileItem;
            mDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel) {
            cancel();
        }
    }

    /**
     * The callback runs before cancel, and the sheet closes even when no callback is set.
     */
    private void onClickMp3Btn(View v) {
        if (callback != null) {
            callback.onAudioFormatSelectDialogSelect(AudioFormat.MP3, fileItem);
        }
        cancel();
    }

    private void onClickWavBtn(View v) {
        if (callback != null) {
            callback.onAudioFormatSelectDialogSelect(AudioFormat.WAV, fileItem);
        }
        cancel();
    }

    private void onClickAacBtn(View v) {
        if (callback != null) {
            callback.onAudioFormatSelectDialogSelect(AudioFormat.AAC, fileItem);
        }
        cancel();
    }

    public interface AudioFormatSelectDialogCallback {
        void onAudioFormatSelectDialogSelect(AudioFormat format, ScanFile fileItem);
    }
}
