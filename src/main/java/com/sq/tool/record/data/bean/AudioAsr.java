/*
 * Plain holder pairing an AsrHeader with an AsrPayload, and toString prints both for logging. Both
 * fields start null, and the setters do no checks.
 */
package com.sq.tool.record.data.bean;

/**
 * @Description: 返回实体
 */

public class AudioAsr {
    @Override
    public String toString() {
        return "AudioAsr{" +
                "header=" + header +
                ", payload=" + payload +
                '}';
    }

    private AsrHeader header;

    public AsrHeader getHeader() {
        return header;
    }

    public void setHeader(AsrHeader header) {
        this.header = header;
    }

    public AsrPayload getPayload() {
        return payload;
    }

    public void setPayload(AsrPayload payload) {
        this.payload = payload;
    }

    private AsrPayload payload;

}
