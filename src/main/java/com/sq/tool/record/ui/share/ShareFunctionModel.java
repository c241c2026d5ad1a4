/*
 * Routes a share of a recording's FileItem to one of three channels. The public onShare stores the
 * activity, item, type and URL in fields, then calls the private overload. That overload picks QQ
 * or the system share sheet, and sends any other value, including null, to WeChat. Each channel
 * checks that the activity is still running before it sends, and uses the given URL either as the
 * share link or as text appended to the system share message.
 */
package com.sq.tool.record.ui.share;

import android.app.Activity;

import com.sq.tool.record.R;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.ui.util.ActivityUtil;
import com.sq.tool.record.ui.view.progressbar.ProgressDialogB;

import java.io.File;

public class ShareFunctionModel {
    private String tag = ShareFunctionModel.class.getSimpleName();
    private EnShareFunctionModelType enShareType = EnShareFunctionModelType.WECHAT;
    private Activity mActivity;
    private FileItem mCacheItem;
    private String shareUrl;
    private ProgressDialogB mProgressDialog;

    /**
     * 直接设置分享类型
     */
    public void onShare(Activity activity, FileItem item, EnShareFunctionModelType enShareType, String shareUrl) {
        mCacheItem = item;
        mActivity = activity;
        this.enShareType = enShareType;
        this.shareUrl = shareUrl;
        // The private overload takes its arguments in a different order, with the URL third and
        // the type fourth.
        onShare(activity, item, shareUrl, enShareType);

    }

    private void onShare(Activity context, FileItem postData, String shareKey, EnShareFunctionModelType enShareType) {
        if (enShareType == EnShareFunctionModelType.QQ) {
            onQQShare(context, postData, shareKey);
        } else if (enShareType == EnShareFunctionModelType.SYSTEM) {
            onSystemShare(context, postData, shareKey);
        } else {
            onWeChatShare(context, postData, shareKey);
        }
    }

    /**
     * 微信分享
     */
    private void onWeChatShare(Activity context, FileItem postData, String shareKey) {
        // The callback fires once WeChatShareModel has an API instance, and the activity is
        // rechecked there before sharing. The scene is always WE_CHAT_FRIEND, never moments.
        new WeChatShareModel(iwxapi -> {
            if (ActivityUtil.isActivityRunning(context)) {
                WeChatShareModel.share(context, shareKey, postData.getFileName(), context.getString(R.string.share_description_1), ShareType.WE_CHAT_FRIEND);
            }
        }).request(context);
    }


    /**
     * QQ分享
     */
    private void onQQShare(Activity context, FileItem postData, String shareKey) {
        if (ActivityUtil.isActivityRunning(context)) {
            //获取音频文件路径
            File mp3File = new File(postData.getMp3FilePath());

            // QQ receives the URL as the target link, the file name as the title and a fixed
            // description resource as the summary.
            new QQShareModel().share(context, shareKey, postData.getFileName(), context.getString(R.string.share_description_1));
        }
    }

    /**
     * 系统分享
     */
    private void onSystemShare(Activity context, FileItem postData, String shareKey) {
        if (ActivityUtil.isActivityRunning(context)) {
            // The text is the description resource immediately followed by the share URL, with no
            // separator added, and the file name is passed as the subject.
            StringBuilder contentBuilder = new StringBuilder();
            contentBuilder.append(context.getString(R.string.system_share_description));
            contentBuilder.append(shareKey);
            ShareUtil.shareTextAction(context, postData.getFileName(), contentBuilder.toString());
        }
    }

    public enum EnShareFunctionModelType {
        WECHAT,
        QQ,
        SYSTEM,
    }
}
