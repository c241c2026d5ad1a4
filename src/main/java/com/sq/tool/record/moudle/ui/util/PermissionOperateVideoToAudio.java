/*
 * Requests Android runtime permissions through RxPermissions and reports the result to a
 * PermissionGrantCallVideoToAudio callback on the main thread. getInstance returns one lazily
 * built PermissionManager shared by all callers. Each requestPermission call creates a new
 * RxPermissions for the activity, subscribes to the request, and converts the emitted boolean, or
 * any error, into a single callback call.
 */
package com.sq.tool.record.moudle.ui.util;

import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PermissionOperateVideoToAudio {
    private static PermissionManager manager;

    private PermissionOperateVideoToAudio() {
    }

    /**
     * Synchronizing the lazy creation keeps concurrent first callers on one instance.
     */
    public static synchronized PermissionManager getInstance() {
        if (manager == null) {
            manager = new PermissionOperateVideoToAudio.PermissionManager();
        }

        return manager;
    }

    public static class PermissionManager {

        public void requestPermission(Activity activity, final PermissionGrantCallVideoToAudio callback, String... permissions) {
            // When the array is null no dialog is shown and true is reported immediately.
            if (permissions == null) {
                callback.onPermissionGrantVideoToAudio(true);
                return;
            }

            RxPermissions rxPermission = new RxPermissions(activity);
            // The single emitted boolean is true only if all listed permissions are granted, and
            // it arrives on the main thread.
            rxPermission.request(permissions)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Boolean>() {

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                        }

                        @Override
                        public void onNext(@NonNull Boolean aBoolean) {
                            if (callback != null) {
                                callback.onPermissionGrantVideoToAudio(aBoolean);
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            if (callback != null) {
                                // A failing request is reported as false instead of being thrown.
                                callback.onPermissionGrantVideoToAudio(false);
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }

        public void release() {

        }

    }
}
