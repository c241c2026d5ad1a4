/*
 * Stores four string fields describing a tag, with getters, setters and a toString that quotes
 * each value. Position and time are text rather than numbers, so the caller must parse them before
 * ordering or doing arithmetic. An unset field prints as null.
 */
package com.sq.tool.record.network.req.data;

public class TagBgm {
    private String tag_position;
    private String tag_info;
    /**
     * Because the time is a string, comparing two of them directly orders by characters. That puts
     * "10" before "9" unless they are parsed first.
     */
    private String tag_time;
    private String tag_content;

    public String getTag_position() {
        return tag_position;
    }

    public void setTag_position(String tag_position) {
        this.tag_position = tag_position;
    }

    public String getTag_info() {
        return tag_info;
    }

    public void setTag_info(String tag_info) {
        this.tag_info = tag_info;
    }

    public String getTag_time() {
        return tag_time;
    }

    public void setTag_time(String tag_time) {
        this.tag_time = tag_time;
    }

    public String getTag_content() {
        return tag_content;
    }

    public void setTag_content(String tag_content) {
        this.tag_content = tag_content;
    }

    @Override
    public String toString() {
        return "TagBgm{" +
                "tag_position='" + tag_position + '\'' +
                ", tag_info='" + tag_info + '\'' +
                ", tag_time='" + tag_time + '\'' +
                ", tag_content='" + tag_content + '\'' +
                '}';
    }
}
