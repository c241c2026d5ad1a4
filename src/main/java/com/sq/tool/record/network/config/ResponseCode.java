/*
 * Integer result codes the server returns, covering success, continued upload, and signature,
 * image-code and user-token errors; the private constructor prevents instances.
 */
package com.sq.tool.record.network.config;

public final class ResponseCode {
    private ResponseCode(){}

    public static final int RESULT_SUCCESS = 10000;
    public static final int RESULT_CONTINUE_UPLOAD = 11000;
    public static final int ERROR_DATASIGN = 10010;
    public static final int ERROR_IMG_CODE = 19001;


    public static final int ERROR_USER_TOKEN_ERROR = 20017;
    public static final int ERROR_USER_TOKEN_INVALID = 20018;
}
