/*
 * Names the two WeChat share scenes. Each carries the integer that value() returns and that is
 * sent as the request scene: 0 for a friend chat and 1 for moments.
 */
package com.sq.tool.record.ui.share;

public enum ShareType {
    WE_CHAT_FRIEND(0),
    WE_CHAT_MOMENT(1);

    private int value = 0;

    ShareType(int value) {
        this.value = value;
    }

    public static ShareType valueOf(int value) {
        switch (value) {
            case 0x01:
                return WE_CHAT_FRIEND;
            case 0x02:
                return WE_CHAT_MOMENT;

            default:
                return null;
        }
    }

    public int value() {
        return value;
    }
}
