/*
 * Builds WeChat share requests with the open SDK and sends them through one static IWXAPI shared
 * by all instances. An instance only prepares that API: request either registers it through
 * initWXAction or, if it already exists, hands it straight to the callback. Each send method
 * checks that WeChat is installed, wraps text, a web page, music or a file in a WXMediaMessage,
 * stamps a time-based transaction id and sends it to the scene given by ShareType. Music and file
 * shares also attach the launcher icon as a PNG thumbnail.
 */
package com.sq.tool.record.ui.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sq.tool.record.R;
import com.sq.tool.record.ui.toast.ToastUtils;
import com.sq.tool.record.wxapi.WXApiConsts;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

public class WeChatShareModel {
    private static final String TAG = WeChatShareModel .class.getSimpleName();
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, that is 10 MiB.
     */
    public static final long WECHAT_VIDEO_SIZE_LIMIT = 10 * 1024 * 1024;
    /**
     * 5 * 60 * 1000 = 300,000 milliseconds, that is five minutes.
     */
    public static final long WECHAT_VIDEO_TIME_LIMIT = 5 * 60 * 1000;

    /**
     * Read once when the class loads; initWXAction later replaces it for every caller.
     */
    private static IWXAPI iwxapi = WXApiConsts.getInstance().getWXAPIInstance();

    private WeChatShareModel.WeChatSharePrepareCallback mCallback;

    public interface WeChatSharePrepareCallback {
        void onWeChatSharePrepareReady(IWXAPI iwxapi);
    }

    public WeChatShareModel(WeChatShareModel.WeChatSharePrepareCallback callback) {
        mCallback = callback;
    }

    /**
     * If the API already exists, the callback runs synchronously before request returns. Otherwise
     * it runs after initWXAction stores the new instance, unless the context is null, in which
     * case it never runs.
     */
    public void request(Context context) {
        if (iwxapi == null) {
            initWXAction(context, "YOUR_WECHAT_APP_ID");
        } else if (mCallback != null) {
            mCallback.onWeChatSharePrepareReady(iwxapi);
        }
    }

    public static void WxTextShare(Context context, String shareContent, ShareType shareType) {
        if (!judgeCanGo(context)) {
            return;
        }
        WXTextObject textObject = new WXTextObject();
        textObject.text = shareContent;
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = textObject;
        // The same text also fills the message description.
        mediaMessage.description = shareContent;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the current time in milliseconds, so two requests are distinct
        // only if they are sent in different milliseconds.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = mediaMessage;
        // The scene comes from ShareType.value(): 0 sends to a friend chat, 1 to moments.
        req.scene = shareType.value();
        iwxapi.sendReq(req);

    }

    public static void share(Context context, String shareUrl, String title, String description, ShareType shareType) {
        if (!judgeCanGo(context)) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = shareType.value();
        iwxapi.sendReq(req);
    }

    public void shareMusic(Context context, String shareMusicUrl, String title, String description, ShareType shareType) {
        if (!judgeCanGo(context)) {
            return;
        }
        WXMusicObject music = new WXMusicObject();
        // The given shareMusicUrl is sent as the music address.
        music.musicUrl = shareMusicUrl;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = music;
        msg.title = title;
        msg.description = description;
        // The icon is decoded fresh on each call, because bmpToByteArray is told to recycle it
        // after encoding.
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        msg.thumbData = bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("music");
        req.message = msg;
        req.scene = shareType.value();
        iwxapi.sendReq(req);
    }

    public static void shareFile(Context context, String filePath, String title, String description, String fileType, ShareType shareType) {
        if (!judgeCanGo(context)) {
            return;
        }
        WXFileObject file = new WXFileObject();
        file.filePath = filePath;
        WXMediaMessage msg = new WXMediaMessage(file);
        msg.title = title;
        msg.description = description;
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        msg.thumbData = bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The file type prefixes the transaction id; for example, "mp3" yields "mp3" followed by
        // the millisecond count.
        req.transaction = buildTransaction(fileType);
        req.message = msg;
        req.scene = shareType.value();
        iwxapi.sendReq(req);
    }

    private static boolean judgeCanGo(Context context) {
        // Every send path passes through this check. When WeChat is missing, the user sees a toast
        // and no request is sent.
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
        // The result goes into the static field, so the static share methods and later instances
        // all use it.
        iwxapi = WXApiConsts.getInstance().initWXAction(context, appId);
        if (mCallback != null) {
            mCallback.onWeChatSharePrepareReady(iwxapi);
        }
    }

    private static String buildTransaction(final String type) {
        // A null type yields only the millisecond digits; "music" yields "music" followed by those
        // digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect. Compression must finish
        // before the bitmap is recycled.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        // Closing a ByteArrayOutputStream has no effect, so ignoring an exception here changes
        // nothing.
        try {
            output.close();
        } catch (Exception e) {
        }

        return result;
    }

}
