/*
 * Wraps a template list answer as an int status code and a list of SpecificTemplate items. The
 * list is returned as set and is null when absent, so check the code and null before showing the
 * items.
 */
package com.sq.tool.record.network.req.data;

import java.util.List;

/**
 * Gson-filled answer of a template list.
 */
public class SpecificTemplateResult {
    /**
     * 1 means success.
     */
    private int code;
    private List<SpecificTemplate> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<SpecificTemplate> getData() {
        return data;
    }

    public void setData(List<SpecificTemplate> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "SpecificTemplateResult{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
