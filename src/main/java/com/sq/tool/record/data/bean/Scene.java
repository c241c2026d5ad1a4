/*
 * Middle level of the scene tree: a title shown in the picker and the leaf scenes under it.
 * getPickerViewText returns the title unchanged, so a null title gives a null picker text.
 * childList is null until set, so callers must check it before walking down.
 */
package com.sq.tool.record.data.bean;

import com.sq.tool.record.moudle.ui.wheelview.interfaces.IPickerViewData;

import java.util.List;

/**
 * @Description: second level of the recognition scene tree
 */
public class Scene implements IPickerViewData {
    private String title;
    private List<SceneChild> childList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SceneChild> getChildList() {
        return childList;
    }

    public void setChildList(List<SceneChild> childList) {
        this.childList = childList;
    }

    @Override
    public String getPickerViewText() {
        return title;
    }

    @Override
    public String toString() {
        return "Scene{" +
                "title='" + title + '\'' +
                ", childList=" + childList +
                '}';
    }
}
