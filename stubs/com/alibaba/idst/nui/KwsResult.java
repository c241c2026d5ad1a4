package com.alibaba.idst.nui;

/**
 * Stand-in for the NUI speech SDK's keyword-spotting result (com.alibaba.idst.nui, not served by any registry).
 * The app spots no keywords, so the stand-in NativeNui always passes null.
 */
public class KwsResult {
}
