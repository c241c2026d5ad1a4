/*
 * Carries just one int status code. An unset code reads as 0, which matches neither this check's
 * success value nor the 1 used by the other answers.
 */
package com.sq.tool.record.network.req.data;

/**
 * Gson-filled answer of the version check; only the code is read.
 */
public class UpdateVersionResult {
    /**
     * 200 means success here, unlike the other requests.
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
        return "UpdateVersionResult{" +
                "code=" + code +
                '}';
    }
}
