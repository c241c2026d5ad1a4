/*
 * Wraps the share-token answer as an int status code plus a nested Data that holds one token
 * String, so the token is read as getData().getToken().
 */
package com.sq.tool.record.network.req.share;

/**
 * Gson-filled answer of the share-token request.
 */
public class ShareTokenResultBean {
    /**
     * 1 means success; compared as an int.
     */
    private int code;
    /**
     * Null when no data came back; test it before calling getToken, or the chained call throws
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
        return "ShareTokenResultBean{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }

    /**
     * Holds only the token, which its getter returns unchanged.
     */
    public static class Data {
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "token='" + token + '\'' +
                    '}';
        }
    }
}
