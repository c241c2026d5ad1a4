/*
 * Wraps the music list answer as an int status code and a list of VoiceBgm items. The list is
 * returned as set and is null when absent, so check the code and null before using it.
 */
package com.sq.tool.record.network.req.data;

import java.util.List;

/**
 * Gson-filled answer of the background music list.
 */
public class VoiceBgmsResult {
    /**
     * 1 means success.
     */
    private int code;
    private List<VoiceBgm> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<VoiceBgm> getData() {
        return data;
    }

    public void setData(List<VoiceBgm> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "VoiceBgmsResult{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
