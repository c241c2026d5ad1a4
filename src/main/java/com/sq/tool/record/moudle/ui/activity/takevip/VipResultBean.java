/*
 * Holds the status code and order string parsed from an order response.
 */
package com.sq.tool.record.moudle.ui.activity.takevip;

/**
 * Gson-filled answer of an Alipay VIP order.
 */
public class VipResultBean {
    /**
     * 1 means success; compared as an int.
     */
    private int code;
    /**
     * The Alipay order string.
     */
    private String data;

    /**
     * A response without a code field leaves it at 0, which does not count as success.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "VipResultBean{" +
                "code=" + code +
                ", data='" + data + '\'' +
                '}';
    }
}
