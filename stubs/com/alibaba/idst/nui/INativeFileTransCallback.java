package com.alibaba.idst.nui;

/**
 * Stand-in for the NUI speech SDK's file-transcription callback (com.alibaba.idst.nui, not served by any
 * registry), as the stand-in NativeNui calls it.
 */
public interface INativeFileTransCallback {
    void onFileTransEventCallback(Constants.NuiEvent event, int resultCode, int finish, AsrResult asrResult,
                                  String taskId);
}
