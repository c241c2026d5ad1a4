/*
 * Eagerly created, process-wide singleton that holds two in-memory lists of TemplateCategory, one
 * for speaker categories and one for template categories. Each getter returns null until its
 * setter runs, and after that returns the stored list itself, so a change made through it is seen
 * by every caller.
 */
package com.sq.tool.record.data;

import com.sq.tool.record.network.req.data.TemplateCategory;

import java.util.List;

public class TempDataCache {
    private List<TemplateCategory> speakerCategories;
    private List<TemplateCategory> templateCategories;

    public List<TemplateCategory> getSpeakerCategories() {
        return speakerCategories;
    }

    public void setSpeakerCategories(List<TemplateCategory> speakerCategories) {
        this.speakerCategories = speakerCategories;
    }

    public void setTemplateCategories(List<TemplateCategory> templateCategories) {
        this.templateCategories = templateCategories;
    }

    public List<TemplateCategory> getTemplateCategories() {
        return templateCategories;
    }

    private static final TempDataCache ins = new TempDataCache();

    private TempDataCache() {
    }

    public static TempDataCache get() {
        return ins;
    }

}
