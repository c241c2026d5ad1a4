/*
 * Top level of the scene tree: a title for the picker and the Scene list under it.
 * getPickerViewText returns the title as is. childList stays null until set, so code walking the
 * tree must check it before reading the second level.
 */
package com.sq.tool.record.data.bean;

import com.sq.tool.record.moudle.ui.wheelview.interfaces.IPickerViewData;

import java.util.List;

/**
 * @Description: top level of the recognition scene tree
 */
public class XScene implements IPickerViewData {
    private String title;
    private List<Scene> childList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Scene> getChildList() {
        return childList;
    }

    public void setChildList(List<Scene> childList) {
        this.childList = childList;
    }

    @Override
    public String getPickerViewText() {
        return title;
    }

    @Override
    public String toString() {
        return "XScene{" +
                "title='" + title + '\'' +
                ", childList=" + childList +
                '}';
    }
}
