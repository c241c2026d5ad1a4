/*
 * A data holder filled by field name from the JSON, with a getter, a setter and a toString that
 * prints the code.
 */
package com.sq.tool.record.network.req.data;

/**
 * Gson-filled answer of the activation report; only the code is kept, nothing reads more.
 */
public class ActiveSoftResult {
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
        return "ActiveSoftResult{" +
                "code=" + code +
                '}';
    }
}
