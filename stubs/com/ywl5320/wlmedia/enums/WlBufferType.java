package com.ywl5320.wlmedia.enums;

/**
 * Stand-in for the wlmedia player's buffer size unit (the wlmedia library is not served by any registry);
 * the app sizes the buffer in time.
 */
public enum WlBufferType {
    BUFFER_TIME
}
