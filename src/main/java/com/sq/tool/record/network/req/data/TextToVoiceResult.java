/*
 * Wraps a speech task answer as an int status code and one TextToVoiceInfo. Data is null when the
 * answer has none, so read getData().getTask_id() only after checking both the code and null.
 */
package com.sq.tool.record.network.req.data;

/**
 * Gson-filled answer of a text-to-speech task request.
 */
public class TextToVoiceResult {
    /**
     * 1 means success.
     */
    private int code;
    private TextToVoiceInfo data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public TextToVoiceInfo getData() {
        return data;
    }

    public void setData(TextToVoiceInfo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "TextToVoiceResult{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
