/*
 * Serializable response holding a list of PortalItemBean entries, each with an id, a name, an icon
 * name and two display flags. getList never returns null, so callers can iterate over it without a
 * check. toString prints under the labels PCenterItemResult and PCenterItemBean.
 */
package com.sq.tool.record.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心列表bean
 *
 */
public class PortalItemResponse implements Serializable {

    private List<PortalItemBean> list;

    /**
     * When list is null, a new empty ArrayList is returned on each call and is not stored, so
     * items added to it are lost; call setList to keep a list.
     */
    public List<PortalItemBean> getList() {
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    public void setList(List<PortalItemBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "PCenterItemResult{" +
                "list=" + list +
                '}';
    }

    /**
     * This is a non-static inner class, so each instance belongs to an enclosing
     * PortalItemResponse and is created with outer.new PortalItemBean().
     */
    public class PortalItemBean implements Serializable {
        private int id;
        private String name;
        private String iconName;
        private boolean showCount;
        //是否显示角标
        private boolean cornerMark;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIconName() {
            return iconName;
        }

        public void setIconName(String iconName) {
            this.iconName = iconName;
        }

        public boolean isShowCount() {
            return showCount;
        }

        public void setShowCount(boolean showCount) {
            this.showCount = showCount;
        }

        public boolean isCornerMark() {
            return cornerMark;
        }

        public void setCornerMark(boolean cornerMark) {
            this.cornerMark = cornerMark;
        }

        @Override
        public String toString() {
            return "PCenterItemBean{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", iconName='" + iconName + '\'' +
                    ", showCount=" + showCount +
                    ", cornerMark=" + cornerMark +
                    '}';
        }
    }
}
