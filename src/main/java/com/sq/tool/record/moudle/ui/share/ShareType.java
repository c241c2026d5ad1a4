/*
 * WeChat share scenes, each carrying the int that share requests put in their scene field.
 */
package com.sq.tool.record.moudle.ui.share;

/**
 * 分享类型
 */
public enum ShareType {
    /**
     * 值
     */
    WE_CHAT_FRIEND(0),
    WE_CHAT_MOMENT(1);
    private int value = 0;

    ShareType(int value) {
        this.value = value;
    }

    /**
     * Maps 1 and 2 to the two constants and any other int to null.
     */
    public static ShareType valueOf(int value) {
        switch (value) {
            case 1:
                return WE_CHAT_FRIEND;
            case 2:
                return WE_CHAT_MOMENT;
            default:
                return null;
        }
    }

    public int value() {
        return this.value;
    }
}
