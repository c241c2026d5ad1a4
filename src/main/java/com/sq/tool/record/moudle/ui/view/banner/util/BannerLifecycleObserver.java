/*
 * Lifecycle observer contract with three callbacks, each receiving the LifecycleOwner whose start,
 * stop or destroy event it reports.
 */
package com.sq.tool.record.moudle.ui.view.banner.util;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Banner与Activity或Fragment的生命周期接口
 */

public interface BannerLifecycleObserver extends LifecycleObserver {
    void onStart(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);

    void onDestroy(LifecycleOwner owner);
}
