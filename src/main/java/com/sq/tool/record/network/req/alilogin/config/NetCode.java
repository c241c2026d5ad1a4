/*
 * Groups string result codes with int codes used in failure reports. getCode turns a string code
 * into the int form that LoginManager passes to AliAuthCallback.onAliAuthFail. For this reason, a
 * caller comparing a failure against these constants must use the int ones.
 */
package com.sq.tool.record.network.req.alilogin.config;

import android.text.TextUtils;

public class NetCode {

    /**
     * 非业务错误码
     */
    /** 自定义错误码：自定义 文件大小限制 */
    public static final String ERROR_LOCAL_SIZE_LIMIT = "-1000";
    public static final String ERROR_UPLOAD_NETWORK_ERROR = "-1200";
    public static final String ERROR_UPLOAD_SERVER_RESULT_PARSE = "-1201";
    public static final String ERROR_UPLOAD_SERVER_RESULT_EMPTY = "-1202";
    public static final String ERROR_AT_NETWORK_ERROR = "-1100";
    public static final String ERROR_AT_SERVER_RESULT_PARSE = "-1101";
    public static final String ERROR_AT_SERVER_RESULT_EMPTY = "-1102";
    public static final String ERROR_RECOGNIZE_NETWORK_ERROR = "-1300";
    public static final String ERROR_RECOGNIZE_SERVER_RESULT_PARSE = "-1301";
    public static final String ERROR_RECOGNIZE_SERVER_RESULT_EMPTY = "-1302";

    public static final String ERROR_CODE_SYSTEM_ERROR = "-1";
    public static final String ERROR_CODE_SERVER_ERROR = "201704";
    public static final String ERROR_CODE_SIGNATURE_ERROR = "11110";//签名异常

    /**
     * LoginManager passes I_ERROR_NET_ERROR when a failure string yields no TokenRet, while
     * getCode returns I_ERROR_PARSE_ERROR. Note that getCode(ERROR_CODE_SYSTEM_ERROR) is also -1,
     * so an int of -1 alone does not say which case occurred.
     */
    public static final int I_ERROR_NET_ERROR = -1;
    public static final int I_ERROR_PARSE_ERROR = -2;



    public static final int I_ERROR_WE_CHAT_LOGIN_FAIL = -900001;
    public static final int I_ERROR_QQ_LOGIN_FAIL = -900002;

    //短信发送超过限制
    public static final int I_ERROR_REQ_SMS_SAFE_LIMIT_1 = 28001;
    //短信发送超过限制
    public static final int I_ERROR_REQ_SMS_SAFE_LIMIT_2 = 28002;

    public static final String CODE_SUCCESS = "10000";
    public static final String CODE_CONTINUE_UPLOAD = "11000";

    public static final String ERROR_CODE_VIP_ERROR = "10050";

    public static final String ERROR_CODE_SERVER_ERROR_2 = "10031";

    public static final String ERROR_RECOGNIZE_TIME_OUT = "201700";
    public static final String ERROR_RECOGNIZE_SIZE_LIMIT = "10015";
    public static final String ERROR_RECOGNIZE_FAIL = "201711";
    public static final String ERROR_RECOGNIZE_FAIL_2 = "18000";

    public static final String ERROR_RECOGNIZE_THIRD_PARTY_RETURNS_NULL = "201905";

    public static final String ERROR_RECOGNIZE_NO_AVAILABLE = "201904";

    /**
     * The private constructor keeps this a holder of constants and one static helper.
     */
    private NetCode() {
    }

    /**
     * 将错误码字符串转换为int，为空或解析失败时返回I_ERROR_PARSE_ERROR
     */
    public static int getCode(String code) {
        // TextUtils.isEmpty covers both null and "", so either returns -2 at once.
        if (TextUtils.isEmpty(code)) {
            return I_ERROR_PARSE_ERROR;
        }
        int i_code;
        // Numeric text converts directly, for example "10000" becomes 10000 and "-1200" becomes
        // -1200.
        try {
            i_code = Integer.parseInt(code);
        } catch (Exception e) {
            // Text such as "abc" or a value past int range such as "3000000000" lands here and
            // becomes -2, the same result as a literal "-2", so callers cannot tell these apart.
            i_code = I_ERROR_PARSE_ERROR;
        }
        return i_code;
    }

}
