/*
 * Carries one coupon entry as six string fields, with getters, setters and a toString that quotes
 * each value. Prices and the month and year use flags stay raw text. Any numeric or yes/no reading
 * is left to the caller, which must also cope with null when a value was never set.
 */
package com.sq.tool.record.network.req.data;

public class Coupon {
    private String id;
    /**
     * Stored separately from id. The class never relates the two values, so each keeps exactly
     * what was set.
     */
    private String coupon_id;
    private String is_month_use;
    /**
     * The price is kept as text. Parsing it, for example with Double.parseDouble, throws on null
     * or non-numeric input, so check the value before converting.
     */
    private String month_price;
    private String is_years_use;
    private String year_price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getIs_month_use() {
        return is_month_use;
    }

    public void setIs_month_use(String is_month_use) {
        this.is_month_use = is_month_use;
    }

    public String getMonth_price() {
        return month_price;
    }

    public void setMonth_price(String month_price) {
        this.month_price = month_price;
    }

    public String getIs_years_use() {
        return is_years_use;
    }

    public void setIs_years_use(String is_years_use) {
        this.is_years_use = is_years_use;
    }

    public String getYear_price() {
        return year_price;
    }

    public void setYear_price(String year_price) {
        this.year_price = year_price;
    }

    @Override
    public String toString() {
        return "Coupon{" +
                "id='" + id + '\'' +
                ", coupon_id='" + coupon_id + '\'' +
                ", is_month_use='" + is_month_use + '\'' +
                ", month_price='" + month_price + '\'' +
                ", is_years_use='" + is_years_use + '\'' +
                ", year_price='" + year_price + '\'' +
                '}';
    }
}
