/*
 * Shares an existing file through ShareUtil.shareFile, making the same call whether or not the
 * name ends in .txt; a null or missing file shows a toast instead.
 */
package com.sq.tool.record.moudle.ui.share;

import android.app.Activity;

import com.sq.tool.record.R;
import com.sq.tool.record.moudle.ui.toast.ToastUtils;

import java.io.File;

public class RecognizeFileContentSharer {

    public void onShare(Activity activity, File shareFile, String shareTitle) {
        if (shareFile != null && shareFile.exists()) {
            if (!shareFile.getName().endsWith(".txt")) {
                ShareUtil.shareFile(activity,shareFile,shareTitle);
            } else {
                ShareUtil.shareFile(activity,shareFile,shareTitle);
            }
        } else {
            ToastUtils.showToast(activity, activity.getString(R.string.toast_share_file_not_exist));
        }
    }

}
