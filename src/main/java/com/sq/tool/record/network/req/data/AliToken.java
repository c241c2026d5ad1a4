/*
 * Holds a token record as four plain fields with getters, setters and a toString that prints all
 * of them. Nothing is validated, so unset numbers stay 0 and an unset Id stays null.
 */
package com.sq.tool.record.network.req.data;

public class AliToken {
    private int effective_time;
    /**
     * The field names keep their mixed case. Reflection-based JSON mapping, such as Gson's
     * default, matches keys by these exact names, so renaming a field changes which key fills it.
     */
    private String Id;
    private long ExpireTime;
    private long request_time;

    public int getEffective_time() {
        return effective_time;
    }

    public void setEffective_time(int effective_time) {
        this.effective_time = effective_time;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public long getExpireTime() {
        return ExpireTime;
    }

    public void setExpireTime(long expireTime) {
        ExpireTime = expireTime;
    }

    public long getRequest_time() {
        return request_time;
    }

    public void setRequest_time(long request_time) {
        this.request_time = request_time;
    }

    @Override
    public String toString() {
        return "AliToken{" +
                "effective_time=" + effective_time +
                ", Id='" + Id + '\'' +
                ", ExpireTime=" + ExpireTime +
                ", request_time=" + request_time +
                '}';
    }
}
