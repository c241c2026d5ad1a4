/*
 * Wraps the share-link answer as an int status code plus a nested Data that holds one url String,
 * so the link is read as getData().getUrl().
 */
package com.sq.tool.record.network.req.share;

/**
 * Gson-filled answer of the share-link request.
 */
public class ShareUrlBean {
    /**
     * 1 means success; compared as an int.
     */
    private int code;
    /**
     * Null when no data came back; check it before calling getUrl, or the chained call throws
     * NullPointerException.
     */
    private Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ShareUrlBean{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }

    /**
     * Holds only the url, which its getter returns unchanged.
     */
    public static class Data {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "url='" + url + '\'' +
                    '}';
        }
    }
}
