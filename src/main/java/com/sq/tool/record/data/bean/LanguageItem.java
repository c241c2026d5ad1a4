/*
 * Pairs a language id with its display title. The no-argument constructor leaves both fields null,
 * and the setters accept any value, null included.
 */
package com.sq.tool.record.data.bean;

/**
 * @Description: a translation language
 */
public class LanguageItem {
    private String id;
    private String title;

    public LanguageItem() {
    }

    public LanguageItem(String id, String title) {
        this.id = id;
        this.title = title;
    }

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
        return "LanguageItem{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
