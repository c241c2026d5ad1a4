/*
 * Holds the status code and an AliToken payload, each filled from the JSON key of the same name;
 * data stays null when the JSON has no data key.
 */
package com.sq.tool.record.network.req.data;

/**
 * Gson-filled answer of the speech-token request.
 */
public class AliTokenResult {
    /**
     * 1 means success.
     */
    private int code;
    private AliToken data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public AliToken getData() {
        return data;
    }

    public void setData(AliToken data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AliTokenResult{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
