package com.ywl5320.wlmedia.enums;

/**
 * Stand-in for the wlmedia player's play model option (the wlmedia library is not served by any registry);
 * the app only plays audio.
 */
public enum WlPlayModel {
    PLAYMODEL_ONLY_AUDIO
}
