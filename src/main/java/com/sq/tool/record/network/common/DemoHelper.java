/*
 * Wraps MiitHelper and hands it a callback that forwards to AppIdsUpdater.onIdsValid. getDeviceIds
 * only starts MiitHelper's lookup; the result arrives through that callback.
 */
package com.sq.tool.record.network.common;

import android.content.Context;

import com.sq.tool.record.network.oaid.MiitHelper;

/**
 * Reads the device OAID through MiitHelper, under the names SqApp uses.
 */
public class DemoHelper {

    private final MiitHelper miitHelper;

    public DemoHelper(AppIdsUpdater appIdsUpdater) {
        miitHelper = new MiitHelper(appIdsUpdater::onIdsValid);
    }

    public void getDeviceIds(Context context) {
        miitHelper.getDeviceIds(context);
    }

    public interface AppIdsUpdater {
        void onIdsValid(String oaid);
    }
}
