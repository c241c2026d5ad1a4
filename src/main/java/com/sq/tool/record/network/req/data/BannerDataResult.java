/*
 * Holds the status code and the list of banner items, each field filled from the JSON key of the
 * same name. data stays null, not empty, when the answer has no data key, so readers have to check
 * it before iterating.
 */
package com.sq.tool.record.network.req.data;

import java.util.List;

/**
 * Gson-filled answer of the banner request: the banner images.
 */
public class BannerDataResult {
    /**
     * 1 means success.
     */
    private int code;
    private List<Advertise> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<Advertise> getData() {
        return data;
    }

    public void setData(List<Advertise> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BannerDataResult{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
