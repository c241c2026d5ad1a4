/*
 * Models the nested coupon answer: a status code, a Data object with a flag, and a CouponInfo with
 * the offer's fields. Gson fills every field by its exact name, so the snake_case names year_price
 * and down_time in CouponInfo must match the JSON keys. Every value in CouponInfo is kept as text,
 * so prices and times have to be parsed by whoever reads them. Any level stays null when the JSON
 * leaves it out.
 */
package com.sq.tool.record.network.req.data;

/**
 * Gson-filled answer of the coupon request (also the heartbeat, which acts on code -6).
 */
public class CouponsResult {
    /**
     * 1 means success; the heartbeat acts on -6.
     */
    private int code;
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
        return "CouponsResult{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }

    /**
     * The flag and the offer details, each filled from the JSON key of the same name.
     */
    public static class Data {
        /**
         * Kept as text; "2" means a coupon is offered.
         */
        private String flag;
        /**
         * Null when the answer carries no result object.
         */
        private CouponInfo result;

        /**
         * Compare as text, e.g. "2".equals(getFlag()), since the value is a string and may be
         * null.
         */
        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public CouponInfo getResult() {
            return result;
        }

        public void setResult(CouponInfo result) {
            this.result = result;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "flag='" + flag + '\'' +
                    ", result=" + result +
                    '}';
        }
    }

    /**
     * One offer, with every field kept as a string exactly as sent, so numbers arrive unparsed.
     */
    public static class CouponInfo {
        private String id;
        private String title;
        /**
         * The snake_case name is what lets Gson match the JSON key; renaming the field would leave
         * it null.
         */
        private String year_price;
        private String description;
        /**
         * Seconds left, kept as text; callers parse it.
         */
        private String down_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getYear_price() {
            return year_price;
        }

        public void setYear_price(String year_price) {
            this.year_price = year_price;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Returns the raw text, which may be null or non-numeric, so any parse needs to handle
         * both.
         */
        public String getDown_time() {
            return down_time;
        }

        public void setDown_time(String down_time) {
            this.down_time = down_time;
        }

        @Override
        public String toString() {
            return "CouponInfo{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", year_price='" + year_price + '\'' +
                    ", description='" + description + '\'' +
                    ", down_time='" + down_time + '\'' +
                    '}';
        }
    }
}
