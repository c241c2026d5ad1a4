/*
 * Wraps a speaker list answer as an int status code and a list of VoiceSpeaker items. The list is
 * handed back as set and is null when absent, so check the code and null before iterating.
 */
package com.sq.tool.record.network.req.data;

import java.util.List;

/**
 * Gson-filled answer of a speaker list.
 */
public class VoiceSpeakersResult {
    /**
     * 1 means success.
     */
    private int code;
    private List<VoiceSpeaker> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<VoiceSpeaker> getData() {
        return data;
    }

    public void setData(List<VoiceSpeaker> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "VoiceSpeakersResult{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
