/*
 * Plain holder of resource ids and a row type for one list row; every field can be read and
 * replaced.
 */
package com.sq.tool.record.moudle.ui.activity.takevip;

/**
 * One row of the VIP page's lists, built from resources: a picture, a title and a text. type 0 is
 * a VIP privilege, 1 a user comment.
 */
public class UserCommentBean {
    private int imgId;
    private int titleId;
    private int contentId;
    private int type;

    /**
     * Takes the ids as plain ints without checking them; type decides which of the two lists the
     * row belongs to.
     */
    public UserCommentBean(int imgId, int titleId, int contentId, int type) {
        this.imgId = imgId;
        this.titleId = titleId;
        this.contentId = contentId;
        this.type = type;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints the raw integer ids, not the text or pictures they refer to.
        return "UserCommentBean{" +
                "imgId=" + imgId +
                ", titleId=" + titleId +
                ", contentId=" + contentId +
                ", type=" + type +
                '}';
    }
}
