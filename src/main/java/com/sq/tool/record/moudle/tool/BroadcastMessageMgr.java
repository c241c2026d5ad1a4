/*
 * Sends in-process broadcasts through LocalBroadcastManager. One of the string constants below is
 * the Intent action, optionally with an int "result" or a String "operation_toast" extra.
 * Receivers registered with the same LocalBroadcastManager for that action get the message, and
 * nothing leaves the app process. One shared instance is created on the first getMgr call.
 */
package com.sq.tool.record.moudle.tool;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class BroadcastMessageMgr {
    private LocalBroadcastManager localBroadcastManager;
    private static BroadcastMessageMgr manager;

    /**
     * The context passed in the first call builds the instance; contexts passed in later calls are
     * ignored.
     */
    public static BroadcastMessageMgr getMgr(Context context) {
        synchronized (BroadcastMessageMgr.class) {
            if (manager == null) {
                manager = new BroadcastMessageMgr(context);
            }
        }
        return manager;
    }

    private BroadcastMessageMgr(Context context) {
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
    }

    /**
     * Receivers match on the exact string, so a listener must register its filter with the same
     * constant that the sender uses.
     */
    public static final String MESSAGE_REFRESH_FILE_LIST = "MESSAGE_REFRESH_FILE_LIST";

    public static final String UPDATE_FILE_ITEM_DETAIL = "UPDATE_FILE_ITEM_DETAIL";

    public static final String UPDATE_MINE_FRAGMENT_USER_MSG = "UPDATE_MINE_FRAGMENT_USER_MSG";

    public static final String UPDATE_RECHARGE_SUCCESS = "UPDATE_RECHARGE_SUCCESS";

    public static final String UPDATE_FILE_ITEM_DETAIL_DATA = "UPDATE_FILE_ITEM_DETAIL_DATA";
    public static final String UPDATE_BANNER_DATA = "UPDATE_BANNER_DATA";
    public static final String UPDATE_TXT_VOICE_DATA = "UPDATE_TXT_VOICE_DATA";
    public static final String UPDATE_HUIYUAN_DATA = "UPDATE_HUIYUAN_DATA";
    public static final String UPDATE_TRANSCRIBER_DATA = "UPDATE_TRANSCRIBER_DATA";
    public static final String UPDATE_INTENT_FASTLOGIN = "UPDATE_INTENT_FASTLOGIN";

    public static final String UPDATE_TAG_LIST_MARK = "UPDATE_TAG_LIST_MARK";

    public void sendAppMessage(String message) {
        Intent action = new Intent(message);
        localBroadcastManager.sendBroadcast(action);
    }

    public void sendAppMessage(String message, int result) {
        Intent action = new Intent(message);
        // Receivers read this value with the key "result".
        action.putExtra("result", result);
        localBroadcastManager.sendBroadcast(action);
    }

    public void sendAppMessage(String message, String operationToast) {
        Intent action = new Intent(message);
        // Receivers read this text with the key "operation_toast".
        action.putExtra("operation_toast", operationToast);
        localBroadcastManager.sendBroadcast(action);
    }

}
