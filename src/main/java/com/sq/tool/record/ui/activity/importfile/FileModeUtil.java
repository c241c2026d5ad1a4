/*
 * Static helpers for file-name strings and paths: read or drop the part after the last dot, strip
 * punctuation and whitespace from text, and test whether a path exists. The methods share no state
 * and can be called in any order.
 */
package com.sq.tool.record.ui.activity.importfile;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileModeUtil {
    private static final String TAG = "FileModeUtil";

    private FileModeUtil() {
    }
    /**
     * @description: 获取文件扩展名
     */
    public static String getFileNameSuffix(String name) {
        // A null or empty name gives "". For "Song.MP3" the last dot is found and the result is
        // "mp3". For "a." or "a" there is nothing after a dot, so the result is also "".
        if (name != null && name.length() > 0) {
            int i = name.lastIndexOf('.');
            if (i > -1 && i < name.length() - 1)
                return name.substring(i + 1).toLowerCase();
        }
        return "";
    }

    /**
     * @description: 删除文件扩展名
     */
    public static String deleteFileNameSuffix(String name){
        if (name != null && name.length() > 0) {
            // Cuts at the last dot only, so "a.b.mp3" gives "a.b" and ".hidden" gives "". A name
            // with no dot, and a null name, are returned unchanged.
            int i = name.lastIndexOf('.');
            if (i > -1 && i < name.length()) {
                return name.substring(0,i);
            }
        }
        return name;
    }

    //删除特殊符号
    public static String deleteSpecialChar(String str) {
        // The class removes both ASCII and full-width punctuation plus newline, carriage return
        // and tab characters. The chained calls then trim the result and drop spaces and
        // backslashes.
        String regEx = "[-_`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]|\\n|\\r|\\t";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim().replace(" ", "").replace("\\","");
    }

    /*
     * @decription: 判断该路径下是否存在该文件
     */
    public static boolean isFileExisted(String path) {
        File file = new File(path);
        return file.exists();
    }

}
