/*
 * Carries only an int status code from an upload answer; an unset code stays 0, so a missing code
 * never matches success.
 */
package com.sq.tool.record.network.req.share;

/**
 * Gson-filled answer of a shared-file upload; only the code is read.
 */
public class CommitDataBean {
    /**
     * 1 means success; compared as an int.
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
        return "CommitDataBean{" +
                "code=" + code +
                '}';
    }
}
