/*
 * Assembles parameter maps for the app's requests and derives device identifiers and MD5 strings.
 * Each builder puts its arguments into a new TreeMap, so keys come back in ascending order and
 * null values are kept as given. sortMapByValues joins a map's non-empty values into an
 * ampersand-separated key=value string and passes it to MD5.getMD5Str. getAuthValue and makeKey
 * produce an uppercase hexadecimal MD5 of a single string.
 */
package com.sq.tool.record.network.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class CommonHttpRequestParams {
    /*
     * 登录需要的字段
     * */
    public static Map<String, String> getLoginCommonParams(String type,
                                                           String deviceNum,
                                                           String device,
                                                           String phone,
                                                           String code) {
        // The TreeMap orders the five keys as code, device, device_number, phone, type, whatever
        // the insertion order.
        Map<String, String> parasMap = new TreeMap<>();
        parasMap.put("type", type);
        parasMap.put("device_number", deviceNum);
        parasMap.put("device", device);
        parasMap.put("phone", phone);
        parasMap.put("code", code);
        return parasMap;
    }
    /*
     * 微信登录字段
     * */
    public static Map<String, String> getWxLoginCommonParams(String type,
                                                             String device_number,
                                                             String device,
                                                             String avatar,
                                                             String name,
                                                             String sex,
                                                             String openid) {
        Map<String, String> parasMap = new TreeMap<>();
        parasMap.put("type", type);
        parasMap.put("device_number", device_number);
        parasMap.put("device", device);
        parasMap.put("avatar", avatar);
        parasMap.put("name", name);
        parasMap.put("sex", sex);
        parasMap.put("openid", openid);
        return parasMap;
    }

    /*
     * apikey 参数
     * */
    public static Map<String, String> getApiKeyCommonParams(String apiKey) {
        Map<String, String> parasMap = new TreeMap<>();
        parasMap.put("apikey", apiKey);
        return parasMap;
    }

    /*
     * 获取分享的参数
     * */
    public static Map<String, String> getShareKeyCommonParams(String key) {
        Map<String, String> parasMap = new TreeMap<>();
        parasMap.put("key", key);
        return parasMap;
    }

    /*
     * 阿里一键登录需要的参数
     * */
    public static Map<String, String> getAliCommonParams(String type,
                                                         String device_number,
                                                         String device,
                                                         String alitoken) {
        Map<String, String> parasMap = new TreeMap<>();
        parasMap.put("type", type);
        parasMap.put("device_number", device_number);
        parasMap.put("device", device);
        parasMap.put("alitoken", alitoken);
        return parasMap;
    }

    /*
     * 获取验证码的字段
     * */
    public static Map<String, String> getSmsCodeCommonParams(String phone) {
        Map<String, String> pap = new TreeMap<>();
        pap.put("phone", phone);
        return pap;
    }

    /*
     * 翻译需要的字段
     * */
    public static Map<String, String> getTransCommonParams(String content,String from, String to) {
        Map<String, String> pap = new TreeMap<>();
        pap.put("content", content);
        pap.put("from", from);
        pap.put("to", to);
        return pap;
    }

    /*
     * 请求支付需要的字段
     * */
    public static Map<String, String> getPayCommonParams(String type, String vipId) {
        Map<String, String> pap = new TreeMap<>();
        pap.put("type", type);
        pap.put("vipId", vipId);
        return pap;
    }
    /*
     * 请求Token需要的字段
     * */
    public static Map<String, String> getTokenCommonParams(String type,String device,String deviceNumber) {
        Map<String, String> pap = new TreeMap<>();
        pap.put("type", type);
        pap.put("device", device);
        pap.put("device_number", deviceNumber);
        return pap;
    }

    /*
     * 请求转音频需要的字段
     * */
    public static Map<String, String> getListenCommonParams(String text,
                                                            String format,
                                                            String voice,
                                                            String device,
                                                            String volume,
                                                            String speech_rate,
                                                            String bg_music,
                                                            String bg_music_voice,
                                                            String text_delay,
                                                            String bg_delay) {
        // Every value, including the numeric-looking volume and delay settings, is passed on as a
        // string exactly as the caller formatted it.
        Map<String, String> pap = new TreeMap<>();
        pap.put("text", text);
        pap.put("format", format);
        pap.put("voice", voice);
        pap.put("device", device);
        pap.put("volume", volume);
        pap.put("speech_rate", speech_rate);
        pap.put("bg_music", bg_music);
        pap.put("bg_music_voice", bg_music_voice);
        pap.put("text_delay", text_delay);
        pap.put("bg_delay", bg_delay);
        return pap;
    }
    /*
     * 请求音乐列表需要的字段
     * */
    public static Map<String, String> getListSongs(String id) {
        Map<String, String> pap = new TreeMap<>();
        pap.put("id", id);

        return pap;
    }

    /*
     * 请求反馈需要的字段
     * */
    public static Map<String, String> getFeedBackCommonParams(String phone, String email, String content) {
        Map<String, String> pap = new TreeMap<>();
        pap.put("phone", phone);
        pap.put("email", email);
        pap.put("content", content);
        return pap;
    }


    public static String getMEID(Context context) {
        String mId = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // From API 29 on the lookup is skipped entirely and an empty string is returned.
            if (Build.VERSION.SDK_INT < 29) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From API 26 to 28 the MEID comes from TelephonyManager.
                    mId = telephonyManager.getMeid();
                } else {
                    // Before API 26 the value is read from the ril.cdma.meid system property by
                    // reflection on the hidden SystemProperties class, with an empty default.
                    @SuppressLint("PrivateApi")
                    Class<?> c = Class.forName("android.os.SystemProperties");
                    Method get = c.getMethod("get", String.class, String.class);
                    mId = (String) (get.invoke(null, "ril.cdma.meid", ""));
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing phone-state permission or a reflection error, is
            // printed, and the method still returns the value gathered so far, normally empty.
            e.printStackTrace();
        }
        return mId;
    }

    /**
     * 左侧补 0 直到长度为 32 位
     */
    public static String fillMD5(String deviceId) {
        // Adds one leading zero per recursive call; a 20-character id gains 12 zeros before it is
        // returned.
        if (deviceId.length() != 32) {
            return fillMD5("0" + deviceId);
        }
        return deviceId;
    }


    public static String sortMapByValues(Map<String, String> aMap) {
        List<Map.Entry<String, String>> list = new ArrayList<>(aMap.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> itemA, Map.Entry<String, String> itemB) {
                return itemA.getKey().compareTo(itemB.getKey());
            }
        });
        // The string follows aMap's own key iteration, so it is in ascending order only when the
        // caller passes a sorted map such as the TreeMaps above. Entries with null or empty values
        // are left out.
        String temp = "";
        Set<String> set = aMap.keySet();
        for (String key : set) {
            String value = aMap.get(key);
            if (!TextUtils.isEmpty(value)) {
                // Each kept pair brings its own leading ampersand, so {a=1, b=, c=3} builds
                // &a=1&c=3.
                temp = temp + "&" + key + "=" + value;
            }
        }
        // Removing the first ampersand and prefixing one again leaves exactly one leading
        // ampersand; with no kept pairs the text is just &.
        temp = "&" + (temp.length() > 0 ? temp.replaceFirst("&", "") : temp);
        return MD5.getMD5Str(temp);
    }


    /**
     * 获取鉴权值(MD5)
     */
    public static String getAuthValue(String deviceId) {
        // A null or empty id yields null rather than a digest of nothing.
        if (!TextUtils.isEmpty(deviceId)) {
            return makeKey(deviceId);
        }
        return null;
    }

    public static String makeKey(String input) {
        return MD5(input);
    }

    public static final String MD5(String s) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6',
                '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            // getBytes uses the platform default charset, so non-ASCII input is hashed as that
            // encoding's bytes.
            byte[] btInput = s.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得摘要
            byte[] md = mdInst.digest();
            // 把摘要转换成十六进制的字符串形式
            int j = md.length;
            // The 16-byte MD5 digest becomes 32 hex characters, two per byte.
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended to int before the shift, and the mask keeps only the
                // high nibble. For 0xAB the high index is 0xA, giving 'A', and the low index is
                // 0xB, giving 'B'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            // Returns null if the digest cannot be created, so callers of makeKey and getAuthValue
            // may receive null.
            e.printStackTrace();
            return null;
        }
    }
}
