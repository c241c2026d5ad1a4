/*
 * Computes lowercase 32-character MD5 hex digests of a string in two ways. md5 builds the hex byte
 * by byte, and getMD5 goes through BigInteger and pads with fillMD5. They differ on null and empty
 * input and on failure.
 */
package com.sq.tool.record.moudle.ui.util;

import android.text.TextUtils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
  private Md5Util(){
  }

  public static String md5(String text) {
    // Null or empty text gives an empty string instead of the digest of no bytes.
    if (TextUtils.isEmpty(text)) {
      return "";
    }
    try {
      MessageDigest md5 = MessageDigest.getInstance("MD5");
      // getBytes uses the platform default charset, so non-ASCII text is hashed in that encoding.
      byte[] result = md5.digest(text.getBytes());

      StringBuilder sb = new StringBuilder();
      for (byte aResult : result) {
        // Masking with 0xFF reads the byte as unsigned: byte -1 becomes "ff", and byte 10 becomes
        // "a", which is padded to "0a" below so each byte yields two characters.
        String tmp = Integer.toHexString(aResult & 0xFF);
        if (tmp.length() == 1) {
          tmp = "0" + tmp;
        }
        sb.append(tmp);
      }
      return sb.toString();
    } catch (NoSuchAlgorithmException e) {
      return "";
    }
  }

  /**
   * 对字符串MD5加密(32位小写密文)
   * <p>
   * 首先将字符串转为byte[]数组
   * <p>
   * 再通过BigInteger将摘要转为16进制字符串，不足32位时在前面补0
   */
  public static String getMD5(String info) {
    try {
      // Null is hashed as the empty string, unlike md5, which returns "" for it.
      String str = info == null ? "" : info;

      // 创建一个提供信息摘要算法的对象，初始化为md5算法对象
      MessageDigest md = MessageDigest.getInstance("MD5");
      // 传入要计算摘要的字节数组
      md.update(str.getBytes());
      // 把摘要转换成16进制的md5字符串
      String md5 = new BigInteger(1, md.digest()).toString(16);
      // BigInteger drops leading zero digits, so a digest starting with byte 0x0a prints as 31
      // characters and needs one zero added back here.
      return fillMD5(md5);
    } catch (Exception e) {
      throw new RuntimeException("MD5加密错误:" + e.getMessage(), e);
    }
  }

  public static String fillMD5(String md5) {
    md5 = md5 == null ? "" : md5;
    int length = md5.length();
    if (length != 32) {
      // Each recursive call prepends one zero until the length is 32; a 30-character input gains
      // two zeros.
      md5 = fillMD5("0" + md5);
    }
    return md5;
  }
}
