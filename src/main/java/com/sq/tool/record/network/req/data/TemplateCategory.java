/*
 * Pairs an id with a title, both plain text with no checks on either; toString quotes each value,
 * so a null shows as 'null'.
 */
package com.sq.tool.record.network.req.data;

/**
 * Gson-filled template category; the id is text, passed on in a Bundle.
 */
public class TemplateCategory {
    /**
     * Kept as text, so ids compare as strings: "7" and "07" are different ids.
     */
    private String id;
    private String title;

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

    @Override
    public String toString() {
        return "TemplateCategory{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
