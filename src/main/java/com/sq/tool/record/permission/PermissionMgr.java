/*
 * Groups Android runtime permissions into named sets, each with a has/request pair of methods. The
 * has methods answer at once through PermissionsDispatcher's PermissionUtils. The request methods
 * store the caller's responder in a shared static field and then ask the system through
 * ActivityCompat. The answer arrives later in the activity's onRequestPermissionsResult, carrying
 * the given request code.
 */
package com.sq.tool.record.permission;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * 权限管理类
 */
public class PermissionMgr {

    /**
     * Request codes passed to requestPermissions, so the activity's result callback can tell which
     * permission set was asked for.
     */
    public static final int REQUEST_REALTIME_AUDIO_TRANSCRIBER = 1;

    public static final int REQUEST_PERMISSION_IMPORT_FILE = 2;

    public static final int REQUEST_PERMISSION_MODIFY_AUDIO_SETTINGS = 3;

    //实时语音所需权限
    private static final String[] PERMISSION_REALTIME_AUDIO_TRANSCRIBER = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
    };

    //文件导入所需权限
    private static final String[] PERMISSION_IMPORT_FILE = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    //设置音量所需权限
    private static final String[] PERMISSION_MODIFY_AUDIO_SETTINGS = new String[]{
            Manifest.permission.MODIFY_AUDIO_SETTINGS
    };

	/**
	 * Requested by requestphoneset under request code REQUEST_REALTIME_AUDIO_TRANSCRIBER.
	 */
	private static final String[] PERMISSION_READ_PHONE_STATE=new String[]{
		Manifest.permission.READ_PHONE_STATE
	};

    /**
     * Holds the responder from the most recent request call. Every request method overwrites it,
     * so only one pending request's responder is kept, and because it is static it stays
     * referenced until replaced.
     */
    public static PermissionResponder responder = null;

    /**
     * 检查实时语音所需的权限
     *
     * @param context
     */
    public static boolean hasPermissionRealtimeAudioTranscriber(Activity context) {
        // True only when every permission in the set is already granted.
        return PermissionUtils.hasSelfPermissions(context, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }

    /**
     * 请求实时语音所需的权限
     *
     * @param context
     * @param responder
     */
    public static void requestPermissionAudioTranscriber(Activity context, PermissionResponder responder) {
        PermissionMgr.responder = responder;
        // Asynchronous: the method returns at once, and the user's choice is delivered to the
        // activity, not to this method.
        ActivityCompat.requestPermissions(context, PERMISSION_REALTIME_AUDIO_TRANSCRIBER, REQUEST_REALTIME_AUDIO_TRANSCRIBER);
    }


    /**
     * Checks the same read/write storage set as hasPermissionImportFile and hastexttoaudio.
     */
    public static boolean hasaudiototext(Activity context){
        return  PermissionUtils.hasSelfPermissions(context, PERMISSION_IMPORT_FILE);
    }

	public static boolean phoneset(Activity context){
		return PermissionUtils.hasSelfPermissions(context,PERMISSION_READ_PHONE_STATE);
	}

	public static void requestphoneset(Activity context,PermissionResponder responder){
		PermissionMgr.responder = responder;
		ActivityCompat.requestPermissions(context,PERMISSION_READ_PHONE_STATE,REQUEST_REALTIME_AUDIO_TRANSCRIBER);
	}



    public static void requestaudiototext(Activity context,PermissionResponder responder){
        PermissionMgr.responder = responder;
        // Asks for the import-file permission set under request code
        // REQUEST_REALTIME_AUDIO_TRANSCRIBER, as requesttexttoaudio does.
        ActivityCompat.requestPermissions(context,PERMISSION_IMPORT_FILE,REQUEST_REALTIME_AUDIO_TRANSCRIBER);
    }


    public static boolean hastexttoaudio(Activity context){
        return  PermissionUtils.hasSelfPermissions(context, PERMISSION_IMPORT_FILE);
    }
    public static void requesttexttoaudio(Activity context,PermissionResponder responder){
        PermissionMgr.responder = responder;
        ActivityCompat.requestPermissions(context,PERMISSION_IMPORT_FILE,REQUEST_REALTIME_AUDIO_TRANSCRIBER);
    }

    /**
     * 检查导入文件所需的权限
     *
     * @param context
     */
    public static boolean hasPermissionImportFile(Activity context) {
        return PermissionUtils.hasSelfPermissions(context, PERMISSION_IMPORT_FILE);
    }

    /**
     * 请求导入文件所需的权限
     *
     * @param context
     * @param responder
     */
    public static void requestPermissionImportFile(Activity context, PermissionResponder responder) {
        PermissionMgr.responder = responder;
        ActivityCompat.requestPermissions(context, PERMISSION_IMPORT_FILE, REQUEST_PERMISSION_IMPORT_FILE);
    }


    public static void setRequestPermissionModifyAudioSettings(Activity context, PermissionResponder responder) {
        PermissionMgr.responder = responder;
        ActivityCompat.requestPermissions(context, PERMISSION_MODIFY_AUDIO_SETTINGS, REQUEST_PERMISSION_MODIFY_AUDIO_SETTINGS);
    }

    public static boolean hasPermissionModifyAudioSettings(Activity context) {
        return PermissionUtils.hasSelfPermissions(context, PERMISSION_MODIFY_AUDIO_SETTINGS);
    }


    /**
     * Callback contract for the stored responder. Each method receives the request code, which
     * identifies the permission set the result belongs to.
     */
    public interface PermissionResponder {
        /**
         * 用户同意授权
         *
         * @param requestCode
         */
        void permissionGranted(int requestCode);

        /**
         * 已有权限
         *
         * @param requestCode
         */
        void hasPermission(int requestCode);

        /**
         * 用户拒绝授权
         *
         * @param requestCode
         */
        void permissionDeny(int requestCode);
    }
}
