package com.alibaba.idst.nui;

/**
 * Stand-in for the NUI speech SDK's live-recognition callback (com.alibaba.idst.nui, not served by any
 * registry), as the stand-in NativeNui calls it.
 */
public interface INativeNuiCallback {
    void onNuiEventCallback(Constants.NuiEvent event, int resultCode, int arg2, KwsResult kwsResult,
                            AsrResult asrResult);

    /**
     * Fills buffer with up to len bytes of 16 kHz mono 16-bit PCM; returns the bytes read, or -1 when there is
     * no audio.
     */
    int onNuiNeedAudioData(byte[] buffer, int len);

    void onNuiAudioStateChanged(Constants.AudioState state);

    /**
     * The level of the audio last read, in dB below full scale (0 loudest, -160 silence).
     */
    void onNuiAudioRMSChanged(float value);

    void onNuiVprEventCallback(Constants.NuiVprEvent event);
}
