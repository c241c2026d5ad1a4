/*
 * Wraps the language list answer as an int status code and a list of LanguageItem entries. The
 * list is returned as the same object that was set, not a copy. It stays null when no data was
 * given, so check both the code and null before iterating.
 */
package com.sq.tool.record.network.req.data;

import com.sq.tool.record.data.bean.LanguageItem;
import java.util.List;

/**
 * Gson-filled answer of the translation language list.
 */
public class LanguageListResult {
    /**
     * 1 means success.
     */
    private int code;
    private List<LanguageItem> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<LanguageItem> getData() {
        return data;
    }

    public void setData(List<LanguageItem> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "LanguageListResult{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
