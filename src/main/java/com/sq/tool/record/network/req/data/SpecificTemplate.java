/*
 * Carries one template's title and text, plus an expanded flag that a list can flip to show or
 * hide the text. Because expanded is transient, Java serialization and Gson's default settings
 * both skip it. It therefore starts false on every freshly built object, and toString leaves it
 * out.
 */
package com.sq.tool.record.network.req.data;

/**
 * Gson-filled text template.
 */
public class SpecificTemplate {
    /**
     * Plain text, printed in quotes by toString; null until set.
     */
    private String title;
    /**
     * May hold the two characters \\n, which callers turn into line breaks.
     */
    private String content;
    /**
     * Whether the list shows the item opened; screen state, never sent by the server.
     */
    private transient boolean expanded;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public String toString() {
        return "SpecificTemplate{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
