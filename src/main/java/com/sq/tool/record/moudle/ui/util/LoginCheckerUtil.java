/*
 * Static checks on login input: a phone number pattern, and a length test for image and SMS codes.
 */
package com.sq.tool.record.moudle.ui.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginCheckerUtil {
    private LoginCheckerUtil() {
    }

    /**
     * 根据正则表达式判断手机号码是否合法
     */
    public static boolean isPhoneNumAvailable(String phone) {
        // Needs exactly 11 digits, a leading 1 and then 3 to 9, so 13812345678 passes while
        // 12812345678 and 1381234567 fail. A null phone throws from matcher.
        Pattern pattern = Pattern.compile("^1[3-9]\\d{9}$");
        Matcher mathcer = pattern.matcher(phone);
        return mathcer.matches();
    }

    /**
     * 检查图形验证码是否可用
     */
    public static boolean isImgCodeAvailableCheck(String codeStr) {
        boolean ret = false;
        // Null or empty gives false; otherwise exactly four characters of any kind pass, so "ab12"
        // is accepted.
        if (TextUtils.isEmpty(codeStr)) {
            return false;
        }
        if (codeStr.length() == 4) {
            ret = true;
        }
        return ret;
    }

    public static boolean isSmsCodeAvailableCheck(String codeStr) {
        boolean ret = false;
        // Same rule as the image code: non-empty and exactly four characters long.
        if (TextUtils.isEmpty(codeStr)) {
            return ret;
        }
        if (codeStr.length() == 4) {
            ret = true;
        }
        return ret;
    }
}
