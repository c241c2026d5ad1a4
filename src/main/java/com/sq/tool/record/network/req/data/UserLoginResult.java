/*
 * Wraps a login answer as an int status code plus one Data object that holds the session token and
 * the account fields, all plain Strings. The VIP flag and the end time stay as text. Every reader
 * must parse them itself and handle null or unexpected values, because nothing here converts or
 * checks them.
 */
package com.sq.tool.record.network.req.data;

/**
 * Gson-filled answer of every login request: the token and the user's account.
 */
public class UserLoginResult {
    /**
     * 1 means success.
     */
    private int code;
    /**
     * Null when the answer has no data, so test it before calling getToken or any other account
     * getter.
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
        return "UserLoginResult{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }

    /**
     * Account fields of one login; each getter returns the stored String unchanged, or null when
     * it was absent.
     */
    public static class Data {
        /**
         * The session token, kept as given, with no trimming or format check.
         */
        private String token;
        private String uid;
        /**
         * Kept as text: "1" or "2".
         */
        private String vip;
        private String nickname;
        private String phone;
        /**
         * Kept as text; callers parse it.
         */
        private String vip_end_time;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        /**
         * Returns the raw text, so compare it as a string: "1".equals(getVip()) is false for null
         * rather than throwing.
         */
        public String getVip() {
            return vip;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * Raw text; a caller parses it and must cope with null or a format it cannot read.
         */
        public String getVip_end_time() {
            return vip_end_time;
        }

        public void setVip_end_time(String vip_end_time) {
            this.vip_end_time = vip_end_time;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "token='" + token + '\'' +
                    ", uid='" + uid + '\'' +
                    ", vip='" + vip + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", phone='" + phone + '\'' +
                    ", vip_end_time='" + vip_end_time + '\'' +
                    '}';
        }
    }
}
