/*
 * A bottom sheet for choosing an audio format for a scanned file. It uses the same format-select
 * layout, style and width as FileFomatDialog but stores and reports a ScanFile. The constructor
 * builds everything, show(ScanFile) records the file and opens the sheet, and each format row
 * hands its format and that file to the callback before cancelling.
 */
package com.sq.tool.record.moudle.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.sq.tool.record.R;
import com.sq.tool.record.moudle.tool.ffmpeg.AudioFormat;
import com.sq.tool.record.moudle.tool.scan.bean.ScanFile;

public class FileScanFileDialog implements View.OnClickListener {

    /**
     * Holds the file from the latest show; each show call replaces it.
     */
    ScanFile fileItem;

    private Dialog mDialog;
    private Context mContext;
    RelativeLayout btn_cancel, btn_mp3, btn_wav, btn_aac;

    private View content;
    private AudioFormatSelectDialogCallback callback;

    public FileScanFileDialog(Context context) {
        super();
        mContext = context;

        init();
    }

    public void setCallback(AudioFormatSelectDialogCallback callback) {
        this.callback = callback;
    }

    /**
     * Builds the dialog fully; the format rows use lambdas while only the cancel row goes through
     * onClick.
     */
    public void init() {
        content = LayoutInflater.from(mContext).inflate(R.layout.sq_dialog_audio_format_select, null);
        mDialog = new Dialog(mContext, R.style.bottom_dialog);
        btn_cancel = (RelativeLayout) content.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);

        btn_mp3 = (RelativeLayout) content.findViewById(R.id.btn_mp3);
        btn_mp3.setOnClickListener(view -> onClickMp3Btn(view));

        btn_wav = (RelativeLayout) content.findViewById(R.id.btn_wav);
        btn_wav.setOnClickListener(view -> onClickWavBtn(view));

        btn_aac = (RelativeLayout) content.findViewById(R.id.btn_aac);
        btn_aac.setOnClickListener(view -> onClickAacBtn(view));

        mDialog.setContentView(content);

        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = mDialog.getWindow().getAttributes();
        // Full screen width, anchored to the bottom by the gravity set above.
        attributes.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().setAttributes(attributes);

        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);
    }

    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return false;
    }

    /**
     * Dialog.cancel also fires any cancel listener set on mDialog before dismissing.
     */
    public void cancel() {
        if (mDialog != null) mDialog.cancel();
    }

    public void show(ScanFile fileItem) {
        if (mDialog != null) {
            this.fileItem = fileItem;
            mDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                cancel();
                break;
        }
    }

    /**
     * The callback runs first, then cancel, so the sheet closes even without a callback.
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

    /**
     * Receives the picked format and the ScanFile from the latest show.
     */
    public interface AudioFormatSelectDialogCallback {
        public void onAudioFormatSelectDialogSelect(AudioFormat format, ScanFile fileItem);
    }

}
