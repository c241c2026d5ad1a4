/*
 * Stand-in for the MSA device-id SDK (com.bun.miitmdid; not served by any registry here). A device
 * stand-in: this host has no OAID provider, so it reports the device as unsupported.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    /** The answer for a device without an OAID provider, as the app's MiitHelper reads it. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private MdidSdkHelper() {
    }

    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        // Every device is reported unsupported, with a null supplier, before InitSdk returns,
        // unlike the real SDK.
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
