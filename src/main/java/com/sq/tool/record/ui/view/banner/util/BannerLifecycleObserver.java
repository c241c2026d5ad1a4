/*
 * Declares the start, stop and destroy callbacks that a banner component implements so it can be
 * registered as an androidx lifecycle observer.
 */
package com.sq.tool.record.ui.view.banner.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public interface BannerLifecycleObserver extends LifecycleObserver {

    void onStart(@NonNull LifecycleOwner owner);

    void onStop(@NonNull LifecycleOwner owner);

    void onDestroy(@NonNull LifecycleOwner owner);

}
