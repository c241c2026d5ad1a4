/*
 * Wraps a translation answer as an int status code and one TranslateResult, which is returned
 * exactly as set. Data stays null if absent, so check the code and null before reading it.
 */
package com.sq.tool.record.network.req.data;

/**
 * Gson-filled answer of a text translation.
 */
public class TxtTranslateResult {
    /**
     * 1 means success.
     */
    private int code;
    private TranslateResult data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public TranslateResult getData() {
        return data;
    }

    public void setData(TranslateResult data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "TxtTranslateResult{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
