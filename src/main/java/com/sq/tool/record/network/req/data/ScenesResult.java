/*
 * Wraps the scene answer as an int status code and a list of XScene entries. The list is handed
 * back exactly as set and is null when the answer had none, so callers test the code and guard
 * against null before walking it.
 */
package com.sq.tool.record.network.req.data;

import com.sq.tool.record.data.bean.XScene;
import java.util.List;

/**
 * Gson-filled answer of the recognition scene tree.
 */
public class ScenesResult {
    /**
     * 1 means success.
     */
    private int code;
    private List<XScene> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<XScene> getData() {
        return data;
    }

    public void setData(List<XScene> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ScenesResult{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
