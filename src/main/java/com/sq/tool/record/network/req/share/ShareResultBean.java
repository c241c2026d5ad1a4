/*
 * Pairs an int status code with one String, the link to the generated document. The link matters
 * only when the code signals success, and it is null when the answer carried none.
 */
package com.sq.tool.record.network.req.share;

/**
 * Gson-filled answer of a PDF or Word export.
 */
public class ShareResultBean {
    /**
     * 1 means success; compared as an int.
     */
    private int code;
    /**
     * URL of the made document.
     */
    private String data;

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
        return "ShareResultBean{" +
                "code=" + code +
                ", data='" + data + '\'' +
                '}';
    }
}
