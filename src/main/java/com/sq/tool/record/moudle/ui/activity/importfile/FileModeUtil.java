/*
 * Static helpers for file names and paths: reading a lowercase extension, cutting the extension
 * plus up to two leading characters, removing punctuation and whitespace, and checking whether a
 * path exists on disk.
 */
package com.sq.tool.record.moudle.ui.activity.importfile;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <br> ClassName:   FileModeUtil
 * <br> Description: mp3文件名处理
 */
public class FileModeUtil {

  private static final String TAG = "FileModeUtil";

  private FileModeUtil() {
  }

  /**
   * <p>Description: 获取文件后缀,没获取到返回"" </p>
   */
  public static String getFileNameSuffix(String fileName) {
    if (fileName == null || fileName.length() <= 0) {
      return "";
    }
    int point = fileName.lastIndexOf('.');
    if (point > -1 && point < fileName.length() - 1) {
      return fileName.substring(point + 1).toLowerCase();
    } else {
      return "";
    }
  }

  /**
   * <p>Description: 删除文件名前两个字符及后缀 </p>
   */
  public static String deleteFileNameSuffix(String fileName) {
    String str = fileName;
    if (fileName == null || fileName.length() <= 0) {
    } else {
      int point = fileName.lastIndexOf('.');
      if (point > -1 && point < fileName.length()) {
        // The start index is capped at the dot, so names with fewer than two characters before it
        // lose only what is there: "ab_song.mp3" gives "_song", "a.mp3" gives "".
        str = fileName.substring(Math.min(2, point), point);
      }
    }
    return str;
  }

  /**
   * 删除名字特殊符号 只保留中文 数字 字母
   */
  public static String deleteSpecialChar(String name) {
    String str = "[-_`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]|\\n|\\r|\\t";

    Pattern p = Pattern.compile(str);
    Matcher m = p.matcher(name);
    // After the regex removal, spaces and backslashes are dropped everywhere, not only at the
    // ends.
    return m.replaceAll("").trim().replace(" ", "").replace("\\","");
  }


  /**
   * 文件是否存在
   */
  public static boolean isFileExisted(String path) {
    File file = new File(path);

    return file.exists();
  }
}
