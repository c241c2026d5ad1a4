/*
 * Produces a stable device identifier and keeps copies of it. getImei returns the value stored in
 * UserManage, or else derives one from the telephony device ID (below Android Q, when non-empty)
 * or the Android ID. It left-pads that to 32 characters, hashes it with MD5 and stores the
 * 32-digit hex result. Separately, saveDeviceID and getSaveDeviceID write and read a string in a
 * text file named after the app under a hidden directory of external storage, with writing allowed
 * only when both storage permissions are granted.
 */
package com.sq.tool.record.network.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.sq.tool.record.R;
import com.sq.tool.record.data.sp.UserManage;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.math.BigInteger;
import java.security.MessageDigest;

public class DeviceUtilImei {
    private static final String TAG = "DeviceUtil";


    /**
     * Directory, relative to the external storage root, that holds the saved ID file named after
     * app_name.
     */
    public static final String recoverDir = "/.lqdevice/";

    /**
     * autoPower returns true only when every permission listed here is granted.
     */
    private static String[] arrayPower = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Last value returned by getImei; shared by all callers and overwritten on each call.
     */
    private static String mDeviceId = null;

    public static String getImei(Context mContext){
        // Only a call that finds no stored number computes an ID; later calls read the stored
        // value, so the source chosen then stays fixed.
        if(TextUtils.isEmpty(UserManage.getIns().getDeviceNum())){
            String androidID=getAndroidId(mContext);
            if(isAndroidQ_Over()){
                mDeviceId=androidID;
            }else{
                String  imei;
                try{
                    imei = getDeviceID(mContext);
                }catch (Exception e){
                    imei=null;
                }

                // An empty telephony ID, which getDeviceID returns on any failure, falls back to
                // the Android ID, which may itself be empty.
                if(TextUtils.isEmpty(imei)){
                    mDeviceId=androidID;
                }else{
                    mDeviceId=imei;
                }
            }
            // The padding is part of the hashed input: a 16-character Android ID is hashed with 16
            // leading zeros, so changing this step changes every newly derived ID.
            mDeviceId=fillMD5(mDeviceId);
            mDeviceId=getMD5(mDeviceId);
            UserManage.getIns().saveDeviceNum(mDeviceId);
        }else{
            mDeviceId=UserManage.getIns().getDeviceNum();
        }

        return mDeviceId;
    }

    public static String getPhoneVersion(){
        return Build.VERSION.RELEASE;
    }


    /**
     * BigInteger drops leading zero digits (a digest whose first byte is 0x0a prints as 31 hex
     * digits), so fillMD5 restores the 32-digit form. Bytes use the platform default charset, and
     * any failure, including null input, is rethrown as RuntimeException.
     */
    public static String getMD5(String content) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(content.getBytes());
            return fillMD5(new BigInteger(1, digest.digest()).toString(16));
        } catch (Exception e) {
            throw new RuntimeException("MD5加密错误:" + e.getMessage(), e);
        }
    }

    public static boolean isAndroidQ_Over() {
        // True on API level 29 (Q) and above.
        return (Build.VERSION_CODES.Q) <= Build.VERSION.SDK_INT;
    }

    /**
     * Any exception and a null result both yield an empty string, so callers never get null.
     */
    public static String getDeviceID(Context context) {
        String deviceId;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId =  tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
            deviceId = null;
        }
        if (deviceId == null) {
            deviceId = "";
        }
        return deviceId;
    }

    /**
     * Same steps and results as getDeviceID.
     */
    public static String getIMEI(Context context) {
        String deviceId;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId =  tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
            deviceId = null;
        }
        if (deviceId == null) {
            deviceId = "";
        }
        return deviceId;
    }

    /**
     * Read through the application context; null becomes an empty string.
     */
    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        if (androidId == null) {
            androidId = "";
        }
        return androidId;
    }

    /**
     * 填充md5，确保md5的长度是32位
     */
    public static  String fillMD5(String md5) {
        // Recursively prepends '0' until the length is 32, e.g. "abc" becomes 29 zeros followed by
        // abc.
        return md5.length() == 32 ? md5 : fillMD5("0" + md5);
    }

    public static String getAndroidIdSolneRo(Context context){
        String androidId=getAndroidId(context);
        // Returns the Android ID left-padded to 32 characters without hashing, so it differs from
        // what getImei derives from the same ID.
        return fillMD5(androidId);
    }



    public static boolean autoPower(Context context){
        // The loop checks every permission without stopping early, and any denied one makes the
        // result false.
        boolean isPower=true;
        for(int i=0;i<arrayPower.length;i++){
            if(ContextCompat.checkSelfPermission(context, arrayPower[i]) != PackageManager.PERMISSION_GRANTED){
                isPower=false;
            }
        }
        return isPower;
    }


    private static boolean isExitsSdcard() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED))
            return true;
        else
            return false;
    }

    /**
     * Returns an empty string when storage is not mounted, in which case the ID file path becomes
     * /.lqdevice/<app_name>.txt.
     */
    public static String getSDCard() {
        String sdcard = "";
        if (isExitsSdcard()) {
            sdcard = Environment.getExternalStorageDirectory().toString();
        }
        return sdcard;
    }

    /**
     * Replaces the file's content with the UTF-8 text; errors are printed and ignored, so callers
     * cannot tell whether the write happened.
     */
    public static void saveText(String value,String filePath) {
        try {
            FileOutputStream fout = new FileOutputStream(filePath);
            OutputStreamWriter writer = new OutputStreamWriter(fout, "UTF-8");
            BufferedWriter bw = new BufferedWriter(writer);
            bw.write(value);
            bw.flush();
            writer.flush();
            fout.flush();
            bw.close();
            writer.close();
            fout.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins all lines with their line breaks removed, e.g. "ab\ncd" reads as abcd; a missing file
     * or read error returns what was read so far, usually an empty string.
     */
    public static String readFileOnLine(String filePath) {
        String input = "";
        try {
            FileInputStream fin = new FileInputStream(filePath);
            InputStreamReader reader = new InputStreamReader(fin, "UTF-8");
            BufferedReader br = new BufferedReader(reader);
            String line;

            while ((line = br.readLine()) != null) {
                input += line;
            }
            br.close();
            reader.close();
            fin.close();
            return input;
        } catch (Exception e) {
            e.printStackTrace();
            return input;
        }

    }


    public static void saveDeviceID(String deviceID,Context mContext) throws Exception {
        // Without both storage permissions nothing is written and no error is reported.
        if(autoPower(mContext)){
            String filePath=getSDCard()
                    .concat(recoverDir)
                    .concat(mContext.getResources().getString(R.string.app_name).concat(".txt"));
            File dirFile=new File(filePath);
            // Creates the .lqdevice directory on first save so that saveText can open the file.
            if (!dirFile.getParentFile().exists()) {
                dirFile.getParentFile().mkdirs();
            }
            saveText(deviceID,filePath);
        }
    }

    public static String getSaveDeviceID(Context mContext) throws Exception {
        String filePath=getSDCard()
                .concat(recoverDir)
                .concat(mContext.getResources().getString(R.string.app_name).concat(".txt"));

       // Reads the path saveDeviceID writes; there is no permission check here, and a missing or
       // unreadable file yields an empty string.
       return readFileOnLine(filePath);
    }


}
