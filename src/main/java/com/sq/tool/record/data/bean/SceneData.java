/*
 * Remembers a chosen scene by its name, app key and the position picked on each level. All three
 * option indices default to 0, the first item, so an unset SceneData reads as the first entry at
 * every level. For example option1 2, option2 0 and option3 1 select the third top-level item, its
 * first child and that child's second leaf. Nothing checks that the indices still fit the tree.
 */
package com.sq.tool.record.data.bean;

/**
 * @Description: the chosen recognition scene, kept locally
 */
public class SceneData {
    private String name;
    private String appKey;
    /**
     * Index of the chosen item on each level of the scene tree.
     */
    private int option1;
    /**
     * Index on the second level, inside the item chosen by option1.
     */
    private int option2;
    /**
     * Index on the third level, inside the item chosen by option2.
     */
    private int option3;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public int getOption1() {
        return option1;
    }

    public void setOption1(int option1) {
        this.option1 = option1;
    }

    public int getOption2() {
        return option2;
    }

    public void setOption2(int option2) {
        this.option2 = option2;
    }

    public int getOption3() {
        return option3;
    }

    public void setOption3(int option3) {
        this.option3 = option3;
    }

    @Override
    public String toString() {
        return "SceneData{" +
                "name='" + name + '\'' +
                ", appKey='" + appKey + '\'' +
                ", option1=" + option1 +
                ", option2=" + option2 +
                ", option3=" + option3 +
                '}';
    }
}
