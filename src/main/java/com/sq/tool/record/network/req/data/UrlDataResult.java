/*
 * Carries a single int status code and nothing else; an unset code reads as 0, which never equals
 * the success value 1.
 */
package com.sq.tool.record.network.req.data;

/**
 * Gson-filled answer of the URL request; only the code is read.
 */
public class UrlDataResult {
    /**
     * 1 means success.
     */
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "UrlDataResult{" +
                "code=" + code +
                '}';
    }
}
