package com.ywl5320.wlmedia.enums;

/**
 * Stand-in for the wlmedia player's output sample rate option (the wlmedia library is not served by any
 * registry); the app only asks for 48 kHz.
 */
public enum WlSampleRate {
    SAMPLE_RATE_48000
}
