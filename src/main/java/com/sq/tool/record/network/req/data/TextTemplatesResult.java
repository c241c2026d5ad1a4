/*
 * Wraps a category list answer as an int status code and a list of TemplateCategory items. The
 * list is returned as the same object that was set and is null when no data came, so check the
 * code and null before casting or iterating.
 */
package com.sq.tool.record.network.req.data;

import java.util.List;

/**
 * Gson-filled answer of a template category list. Callers pass data on as Object and cast it to
 * List<TemplateCategory>, so it is typed here for Gson to build the items.
 */
public class TextTemplatesResult {
    /**
     * 1 means success.
     */
    private int code;
    private List<TemplateCategory> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<TemplateCategory> getData() {
        return data;
    }

    public void setData(List<TemplateCategory> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "TextTemplatesResult{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
