/*
 * Routes a share request to QQ, the system share sheet or WeChat. The public onShare stores its
 * arguments in fields and then hands them to a private overload, which chooses a path by type.
 * Each path checks that the activity is still running and passes the file item's name as the
 * title. WeChat and QQ send the URL as a link, while the system share puts it inside text.
 */
package com.sq.tool.record.moudle.ui.share;

import android.app.Activity;

import com.sq.tool.record.R;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.moudle.ui.util.ActivityUtil;


/**
 * 分享页面功能模块
 */

public class ShareFunctionModel {
    /**
     * 日志标志
     */
    private String tag = "ShareFunctionModel";
    /**
     * 活动实例
     */
    private Activity mActivity;
    /**
     * 录音/识别项目文件缓存项
     */
    private FileItem mCacheItem;
    /**
     * 音频公开分享后的 URL
     */
    private String shareUrl;
    /**
     * 分享类型
     */
    private EnShareFunctionModelType enShareType = EnShareFunctionModelType.WECHAT;

    public ShareFunctionModel() {
    }

    /**
     * 点击事件入口
     *
     * @param activity  活动实例
     * @param cacheItem 录音/识别项目文件缓存项
     * @param shareType 分享类型
     * @param sharedUrl 分享的URL
     */
    public void onShare(Activity activity, FileItem cacheItem, EnShareFunctionModelType shareType, String sharedUrl) {
        mCacheItem = cacheItem;
        mActivity = activity;
        enShareType = shareType;
        shareUrl = sharedUrl;
        // The private overload is told apart only by argument order, with the URL before the type.
        onShare(activity, cacheItem, sharedUrl, shareType);
    }


    /**
     * 根据分享类型，并到第三方进行分享
     */
    private void onShare(Activity activity, FileItem cacheItem, String sharedUrl, EnShareFunctionModelType shareType) {
        // Any type other than QQ or SYSTEM, null included, falls through to WeChat.
        if (shareType == EnShareFunctionModelType.QQ)
            onQQShare(activity, cacheItem, sharedUrl);
        else if (shareType == EnShareFunctionModelType.SYSTEM) {
            onSystemShare(activity, cacheItem, sharedUrl);
        } else {
            onWeChatShare(activity, cacheItem, sharedUrl);
        }
    }

    private void onWeChatShare(Activity activity, FileItem cacheItem, String sharedUrl) {
        // The activity check sits inside the callback, which request runs once the WeChat API is
        // ready; this path always targets the friend scene.
        new WeChatShareModel(iwxapi -> {
                    if (!ActivityUtil.isActivityRunning(activity))
                        return;
                    WeChatShareModel.share(activity, sharedUrl, cacheItem.getFileName(), activity.getString(R.string.share_description_1), ShareType.WE_CHAT_FRIEND);
                }
        ).request(activity);
    }

    /**
     * 分享QQ
     *
     * @param activity  活动实例
     * @param cacheItem 录音/识别项目文件缓存项
     * @param sharedUrl 分享的URL
     */
    private void onQQShare(Activity activity, FileItem cacheItem, String sharedUrl) {
        if (!ActivityUtil.isActivityRunning(activity))
            return;
        // A new QQShareModel per call means a new Tencent instance is created each time.
        new QQShareModel().share(activity, sharedUrl, cacheItem.getFileName(), activity.getString(R.string.share_description_1));
    }

    /**
     * 调用系统的默认分享
     *
     * @param activity  活动实例
     * @param cacheItem 录音/识别项目文件缓存项
     * @param sharedUrl 分享的URL
     */
    private void onSystemShare(Activity activity, FileItem cacheItem, String sharedUrl) {
        if (!ActivityUtil.isActivityRunning(activity))
            return;
        // No separator is added between the resource text and the URL, and a null URL is appended
        // as the text "null".
        String description = activity.getString(R.string.system_share_description) + sharedUrl;
        ShareUtil.shareTextAction(activity, cacheItem.getFileName(), description);
    }


    /**
     * 分享类型
     */
    public enum EnShareFunctionModelType {
        WECHAT,
        QQ,
        SYSTEM
    }
}
