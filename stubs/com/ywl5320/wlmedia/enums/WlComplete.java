package com.ywl5320.wlmedia.enums;

/**
 * Stand-in for the reason the wlmedia player passes to onComplete (the wlmedia library is not served by any
 * registry): the stand-in player completes only at the end of the source.
 */
public enum WlComplete {
    END
}
