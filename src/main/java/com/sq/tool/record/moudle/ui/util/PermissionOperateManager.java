/*
 * Requests Android runtime permissions through RxPermissions and delivers the result to a
 * PermissionGrantCallback on the main thread. getInstance hands out one lazily created
 * PermissionManager. Its requestPermission builds a new RxPermissions around the activity on every
 * call, subscribes, and forwards the single boolean or a failure to the callback.
 */
package com.sq.tool.record.moudle.ui.util;

import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PermissionOperateManager {
    private static PermissionManager manager;

    private PermissionOperateManager() {
    }

    /**
     * Creation is synchronized, so two threads calling first get the same manager.
     */
    public static synchronized PermissionManager getInstance() {
        if (manager == null) {
            manager = new PermissionManager();
        }

        return manager;
    }

    public static class PermissionManager {

        public void requestPermission(Activity activity, final PermissionGrantCallback callback, String... permissions) {
            // With a null array nothing is requested and the callback gets true straight away.
            if (permissions == null) {
                callback.onPermissionGrant(true);
                return;
            }

            RxPermissions rxPermission = new RxPermissions(activity);
            // The emitted value is true only if all listed permissions are granted; it is
            // delivered on the main thread.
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
                                callback.onPermissionGrant(aBoolean);
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            if (callback != null) {
                                // Failures map to false, so callers see a denial instead of an
                                // exception.
                                callback.onPermissionGrant(false);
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
