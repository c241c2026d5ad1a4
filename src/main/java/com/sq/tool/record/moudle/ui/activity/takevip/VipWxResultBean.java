/*
 * Holds the status code and the WeChat payment request parsed from an order response.
 */
package com.sq.tool.record.moudle.ui.activity.takevip;

import com.sq.tool.record.network.req.data.WxReq;

/**
 * Gson-filled answer of a WeChat VIP order.
 */
public class VipWxResultBean {
    /**
     * 1 means success; compared as an int.
     */
    private int code;
    /**
     * Null when the response has no data field.
     */
    private WxReq data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public WxReq getData() {
        return data;
    }

    public void setData(WxReq data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "VipWxResultBean{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
