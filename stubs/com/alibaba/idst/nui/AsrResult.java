package com.alibaba.idst.nui;

/**
 * Stand-in for the NUI speech SDK's recognition result (com.alibaba.idst.nui, not served by any registry): the
 * result JSON that the stand-in NativeNui builds from pocketsphinx's words, and a result code (0 for success).
 */
public class AsrResult {
    public int resultCode;
    public String asrResult;

    AsrResult(int resultCode, String asrResult) {
        this.resultCode = resultCode;
        this.asrResult = asrResult;
    }
}
