/*
 * Hands an existing file to ShareUtil.shareFile along with the share key. A null or missing file
 * instead shows a toast built from the "file not exist" string resource.
 */
package com.sq.tool.record.ui.share;

import android.app.Activity;

import com.sq.tool.record.R;
import com.sq.tool.record.ui.toast.ToastUtils;

import java.io.File;

public class RecognizeFileContentSharer {

    public void onShare(Activity context, File shareFile, String shareKey) {
        // The null check runs first, so exists() and getName() are never called on null.
        if (shareFile != null && shareFile.exists()) {
            if (shareFile.getName().endsWith(".txt")) {
                ShareUtil.shareFile(context, shareFile, shareKey);
            } else {
                ShareUtil.shareFile(context, shareFile, shareKey);
            }
        } else {
            ToastUtils.showToast(context, context.getString(R.string.toast_share_file_not_exist));
        }
    }

}
