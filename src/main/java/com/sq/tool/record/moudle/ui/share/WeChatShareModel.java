/*
 * Builds WeChat share requests for text, a web link, music and a file, and sends them through one
 * static API handle taken from WXApiConsts when the class loads. request hands that handle to the
 * caller's callback, first initialising it with the app id if it is still null. Each send method
 * checks that WeChat is installed, showing a toast and returning otherwise. It then fills a media
 * message, tags the request with a transaction string and sets the scene from the ShareType value.
 */
package com.sq.tool.record.moudle.ui.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sq.tool.record.R;
import com.sq.tool.record.moudle.ui.toast.ToastUtils;
import com.sq.tool.record.moudle.ui.util.ByteConst;
import com.sq.tool.record.wxapi.WXApiConsts;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

/**
 *  导出微信相关辅助类
 */

public class WeChatShareModel {
    private static final String TAG = "WeChatShareModel";
    /**
     * 微信分享限制参数 - 视频大小限制
     */
    public static final long WECHAT_VIDEO_SIZE_LIMIT = 10 * ByteConst.MB;
    /**
     * 微信分享限制参数 - 视频时长限制
     */
    public static final long WECHAT_VIDEO_TIME_LIMIT = 5 * 60 * 1000;
    /**
     * 微信回调接口
     */
    private WeChatSharePrepareCallback mCallback;
    /**
     * 微信
     */
    private static IWXAPI iwxapi = WXApiConsts.getInstance().getWXAPIInstance();

    /**
     * Receives the API handle once request or initWXAction has it ready.
     */
    public interface WeChatSharePrepareCallback {
        void onWeChatSharePrepareReady(IWXAPI iwxapi);
    }

    public WeChatShareModel(WeChatSharePrepareCallback callback) {
        mCallback = callback;
    }


    public void request(Context context) {
        // A set callback is called synchronously on either branch, except when initialisation is
        // skipped for a null context; in that case it is never called.
        if (iwxapi == null) {
            initWXAction(context, "YOUR_WECHAT_APP_ID");
        } else if (mCallback != null) {
            mCallback.onWeChatSharePrepareReady(iwxapi);
        }
    }
    /**
     * 微信 普通文本分享
     *
     * @param textShare 文本内容
     * @param type      分享类型
     */
    public static void WxTextShare(Context context, String textShare, ShareType type) {
        // judgeCanGo dereferences the static handle, so it must be non-null before any send method
        // runs.
        if (!judgeCanGo(context))
            return;
        WXTextObject textObj = new WXTextObject();
        textObj.text = textShare;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = textShare;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Text and link shares use the bare millisecond clock as the transaction; music and file
        // shares add a prefix through buildTransaction.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // ShareType values give scene 0 for friends and 1 for moments.
        req.scene = type.value();
        iwxapi.sendReq(req);
    }

    public static void share(Context context, String url, String title, String description, ShareType type) {
        if (!judgeCanGo(context))
            return;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        // Passing the webpage object to the constructor makes it the message's media object, which
        // the text share does by assignment.
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = type.value();
        iwxapi.sendReq(req);
    }

    /**
     * 微信分享音乐
     *
     * @param musicUrl    音乐文件地址
     * @param title       分享标题
     * @param description 分享描述
     */
    public void shareMusic(Context context, String musicUrl, String title, String description, ShareType type) {
        if (!judgeCanGo(context))
            return;
        WXMusicObject music = new WXMusicObject();
        // The given musicUrl is sent as the music address.
        music.musicUrl = musicUrl;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = music;
        msg.title = title;
        msg.description = description;
        // The launcher icon is decoded on every call and recycled once it has been turned into
        // thumbnail bytes.
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        msg.thumbData = bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("music");
        req.message = msg;
        req.scene = type.value();
        iwxapi.sendReq(req);
    }

    /**
     * 文件分享
     */
    public static void shareFile(Context context, String path, String name, String descripiton, String transaction, ShareType type) {
        if (!judgeCanGo(context))
            return;
        WXFileObject file = new WXFileObject();
        file.filePath = path;
        WXMediaMessage msg = new WXMediaMessage(file);
        msg.title = name;
        msg.description = descripiton;
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        msg.thumbData = bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The caller's transaction string becomes the prefix; null leaves only the timestamp.
        req.transaction = buildTransaction(transaction);
        req.message = msg;
        req.scene = type.value();
        iwxapi.sendReq(req);
    }

    private static boolean judgeCanGo(Context context) {
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtils.showToast(context, R.string.we_chat_not_install);
            return false;
        }
        return true;
    }

    public void initWXAction(Context context, String appId) {
        if (context == null) {
            return;
        }
        // The new handle replaces the static one, so later instances and static calls use it too.
        iwxapi = WXApiConsts.getInstance().initWXAction(context, appId);
        if (mCallback != null) {
            mCallback.onWeChatSharePrepareReady(iwxapi);
        }
    }

    private static String buildTransaction(final String type) {
        // For example, prefix "music" at clock 12345 gives "music12345".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * 将Bmp 对象转换为 Byte[]
     *
     * @param bmp        图像资源
     * @param needRecycle 是否需要释放 bmp 的内存
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 is ignored. The whole image is written into the
        // stream before any recycle, so the bytes stay valid after bmp is freed.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        // Closing a ByteArrayOutputStream has no effect, and any exception from it is ignored.
        try {
            output.close();
        } catch (Exception e) {
        }
        return result;
    }
}
