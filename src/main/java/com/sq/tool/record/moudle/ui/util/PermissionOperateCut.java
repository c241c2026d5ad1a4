/*
 * Requests Android runtime permissions through RxPermissions and reports the result to a
 * PermissionGrantCut callback on the main thread. getInstance lazily creates and returns one
 * shared PermissionManager. Each requestPermission call builds a fresh RxPermissions for the given
 * activity, subscribes to its request, and turns the emitted boolean, or an error, into one
 * callback call.
 */
package com.sq.tool.record.moudle.ui.util;

import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PermissionOperateCut {
    private static PermissionManager manager;

    private PermissionOperateCut() {
    }

    /**
     * synchronized makes concurrent first calls share a single instance.
     */
    public static synchronized PermissionManager getInstance() {
        if (manager == null) {
            manager = new PermissionOperateCut.PermissionManager();
        }

        return manager;
    }

    public static class PermissionManager {

        public void requestPermission(Activity activity, final PermissionGrantCut callback, String... permissions) {
            // A null permission array counts as granted and calls back at once, without prompting.
            if (permissions == null) {
                callback.onPermissionGrantCut(true);
                return;
            }

            RxPermissions rxPermission = new RxPermissions(activity);
            // request emits true only when every listed permission is granted. Observing on the
            // main thread lets the callback touch views.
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
                                callback.onPermissionGrantCut(aBoolean);
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            if (callback != null) {
                                // Any error in the request stream is reported as not granted.
                                callback.onPermissionGrantCut(false);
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
