/*
 * Leaf of the scene tree: the title the picker shows, returned as is by getPickerViewText, and the
 * app_key stored with it. Both stay null until set; toString prints both fields.
 */
package com.sq.tool.record.data.bean;

import com.sq.tool.record.moudle.ui.wheelview.interfaces.IPickerViewData;

/**
 * @Description: leaf of the recognition scene tree
 */
public class SceneChild implements IPickerViewData {
    private String title;
    /**
     * The speech service key of this scene.
     */
    private String app_key;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    @Override
    public String getPickerViewText() {
        return title;
    }

    @Override
    public String toString() {
        return "SceneChild{" +
                "title='" + title + '\'' +
                ", app_key='" + app_key + '\'' +
                '}';
    }
}
