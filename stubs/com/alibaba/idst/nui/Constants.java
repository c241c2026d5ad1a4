package com.alibaba.idst.nui;

/**
 * Stand-in for the constants of the NUI speech SDK (com.alibaba.idst.nui, not served by any registry), with the
 * values the app names and those the stand-in NativeNui reports. Recognition is done by Debian's pocketsphinx in
 * US English (see NativeNui).
 */
public class Constants {

    public enum LogLevel {
        LOG_LEVEL_VERBOSE
    }

    public enum VadMode {
        TYPE_P2T
    }

    public enum NuiEvent {
        EVENT_VAD_START,
        EVENT_VAD_END,
        EVENT_ASR_PARTIAL_RESULT,
        EVENT_SENTENCE_END,
        EVENT_ASR_ERROR,
        EVENT_FILE_TRANS_RESULT
    }

    public enum AudioState {
        STATE_OPEN,
        STATE_PAUSE,
        STATE_CLOSE
    }

    public enum NuiVprEvent {
    }
}
