/*
 * Holds the VIP page answer as an int status code plus one Data object that groups three lists:
 * coupons, banner entries and plan descriptions. Nothing here checks the code or fills in missing
 * lists. A caller must test the code, then guard getData() and each list for null before
 * iterating, because any part absent from the answer stays null.
 */
package com.sq.tool.record.network.req.data;

import java.util.List;

/**
 * Gson-filled answer of the VIP page request: coupons, banner and plan descriptions.
 */
public class GetVipDataResult {
    /**
     * 1 means success.
     */
    private int code;
    /**
     * Null until set or when the answer carries no data object, so getData().getCoupon() throws
     * NullPointerException unless this is checked first.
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
        // Prints the nested Data through its own toString, so one line shows the whole answer,
        // lists included.
        return "GetVipDataResult{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }

    /**
     * Each getter returns the very list that was set, not a copy, so changes made through a
     * returned list show up in this object.
     */
    public static class Data {
        private List<Coupon> coupon;
        private List<Advertise> banner;
        private List<VipInfo> info;

        public List<Coupon> getCoupon() {
            return coupon;
        }

        public void setCoupon(List<Coupon> coupon) {
            this.coupon = coupon;
        }

        public List<Advertise> getBanner() {
            return banner;
        }

        public void setBanner(List<Advertise> banner) {
            this.banner = banner;
        }

        public List<VipInfo> getInfo() {
            return info;
        }

        public void setInfo(List<VipInfo> info) {
            this.info = info;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "coupon=" + coupon +
                    ", banner=" + banner +
                    ", info=" + info +
                    '}';
        }
    }

    /**
     * Four independent text fields, each null until set; toString wraps every value in quotes, so
     * a missing describe prints as describe='null'.
     */
    public static class VipInfo {
        private String describe;
        private String describe_one;
        private String describe_two;
        private String describe_three;

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getDescribe_one() {
            return describe_one;
        }

        public void setDescribe_one(String describe_one) {
            this.describe_one = describe_one;
        }

        public String getDescribe_two() {
            return describe_two;
        }

        public void setDescribe_two(String describe_two) {
            this.describe_two = describe_two;
        }

        public String getDescribe_three() {
            return describe_three;
        }

        public void setDescribe_three(String describe_three) {
            this.describe_three = describe_three;
        }

        @Override
        public String toString() {
            return "VipInfo{" +
                    "describe='" + describe + '\'' +
                    ", describe_one='" + describe_one + '\'' +
                    ", describe_two='" + describe_two + '\'' +
                    ", describe_three='" + describe_three + '\'' +
                    '}';
        }
    }
}
