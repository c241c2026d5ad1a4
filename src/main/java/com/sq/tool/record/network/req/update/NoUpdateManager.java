/*
 * Shows an update prompt with the release notes and version, and on confirmation, or through
 * undisplay, swaps it for a download dialog that can't be cancelled and starts an APK download.
 * The download listener writes byte counts into two shared fields, which mProgressHandler reads
 * every 200 ms to draw the percentage and megabytes. checkUpdateInfo has to run before undisplay,
 * because only showNoticeDialog creates commonDialog.
 */
package com.sq.tool.record.network.req.update;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

public class NoUpdateManager {

    /* 记录进度条数量 */
    private int progress;

    private static final int DOWN_UPDATE = 1;

    private static final int DOWN_OVER = 2;

    private UpdateManager.AgreeCallBackOther agreeCallBackOther;
    private String apkUrl, message, lastVersion;

    private NoCommonDialog commonDialog;

    private Context mContext;
    //下载条
    private ProgressBar mProgress;
    //进度条dialog
    private NoCommonDialog mcommonDialog = null;
    /**
     * Written by the download listener and read by mProgressHandler; both stay 0 until the first
     * progress report.
     */
    long fileSoFar;//已下载长度
    long fileTotleSize;//文件总长度
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_UPDATE:
                    mProgress.setProgress(progress);
                    break;
                case DOWN_OVER:
                    mcommonDialog.dismiss();
                    break;

                default:
                    break;
            }
        }
    };
    private Handler mProgressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A total of 0 means no size has been reported yet, so fixed zero text is shown
            // instead of dividing by zero, which would give NaN in float.
            if (fileTotleSize == 0) {
                mcommonDialog.setProgressText("0.0% (0.00M/0.00M)");
                mcommonDialog.showProgressText();
                mcommonDialog.showProgress();
            } else {
                mcommonDialog.showProgressText();
                // For example, 5242880 of 20971520 bytes gives 25.0 and "25.0% (5.00M/20.00M)".
                // String.format uses the default locale, so the decimal separator can be a comma.
                mcommonDialog.setProgressText(format1(((float) fileSoFar / (float) fileTotleSize) * 100) + "% (" +
                        format2(fileSoFar / 1024f / 1024f) + "M/" + format2(fileTotleSize / 1024f / 1024f) + "M)");
                mcommonDialog.setProgress((int) (((float) fileSoFar / (float) fileTotleSize) * 100));
            }
            // Polling goes on while the download is incomplete, or while both counts are still 0,
            // and stops once fileSoFar reaches fileTotleSize. The what value 100 is the token that
            // onFail removes.
            if (fileTotleSize > fileSoFar || (fileSoFar + fileTotleSize == 0)) {
                mProgressHandler.sendEmptyMessageDelayed(100, 200);
            }
        }
    };


    public NoUpdateManager(Context context, String apkUrl, String message, String lastVersion) {
        this.mContext = context;
        this.apkUrl = apkUrl;
        this.message = message;
        this.lastVersion = lastVersion;
    }


    public void checkUpdateInfo(UpdateManager.AgreeCallBackOther agreeCallBack) {
        agreeCallBackOther = agreeCallBack;
        showNoticeDialog();
    }


    /**
     * 显示软件更新对话框
     */
    private void showNoticeDialog() {
        commonDialog = new NoCommonDialog(mContext);
        commonDialog.show();
        commonDialog.setUpdateMessage(message);
        commonDialog.setUpdateVersion(lastVersion);
        commonDialog.setBtnOnClick(new View.OnClickListener() {
            public void onClick(View v) {
                showDownloadDialog();
                commonDialog.dismiss();
            }
        });
        commonDialog.setBtnCancelOnClick(new View.OnClickListener() {
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
    }

    /**
     * Skips the prompt's button and goes straight to the download; it dismisses the prompt, so it
     * needs the commonDialog built by checkUpdateInfo.
     */
    public void undisplay() {
        showDownloadDialog();
        commonDialog.dismiss();
    }

    /**
     * 显示软件下载对话框
     */
    private void showDownloadDialog() {
        mcommonDialog = new NoCommonDialog(mContext);
        mcommonDialog.show();
        mProgress = mcommonDialog.getmProgressBar();
        mcommonDialog.showProgress();
        mcommonDialog.goneTv_message();
        mcommonDialog.setlayouttext("应用更新下载中，请稍后...");
        mcommonDialog.goneUpdateVersion();
        mcommonDialog.goneokbtn();
        // Back and outside touches can't close the download dialog, so only its button or onFail
        // closes it.
        mcommonDialog.setCancelable(false);
        mcommonDialog.setCanceledOnTouchOutside(false);
        mcommonDialog.setBtnOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mcommonDialog.dismiss();
            }
        });
        download();
    }

    public void download() {
        DownloadApkUtil util = new DownloadApkUtil(mContext);
        util.downloadAPK(apkUrl);
        util.setOnProgressListener(new DownloadApkUtil.OnProgressListener() {
            @Override
            public void onProgress(long fileSofar, long fileTotleSofar) {
                fileSoFar = fileSofar;
                fileTotleSize = fileTotleSofar;
            }

            @Override
            public void onFail() {
                // The progress loop would otherwise wait at 0% for ever behind a dialog that can't
                // be cancelled.
                mProgressHandler.removeMessages(100);
                mcommonDialog.dismiss();
            }
        });
        // Starts the polling loop at once; the first tick shows 0.0% because both counts are still
        // zero.
        mProgressHandler.sendEmptyMessage(100);
    }

    /**
     * Used for the percentage, for example 25.0.
     */
    public static String format1(float value) {
        //保留一位小数
        return String.format("%.1f", value).toString();
    }

    /**
     * Used for the megabyte figures, for example 20.00.
     */
    public static String format2(float value) {
        //保留两位小数
        return String.format("%.2f", value).toString();
    }
}
