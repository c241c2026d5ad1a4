/*
 * Data holder for one banner entry; the field name path must match the JSON key, because Gson maps
 * by field name.
 */
package com.sq.tool.record.network.req.data;

/**
 * Gson-filled banner item; only the image path is read.
 */
public class Advertise {
    /**
     * URL of the banner image.
     */
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return "Advertise{" +
                "path='" + path + '\'' +
                '}';
    }
}
