/*
 * Requests Android runtime permissions with RxPermissions and reports the outcome to a
 * PermissionGrantCallToOther callback on the main thread. One PermissionManager is created lazily
 * and shared through getInstance. requestPermission wraps the activity in a new RxPermissions each
 * time, subscribes to the request, and passes the single emitted boolean, or false on error, to
 * the callback.
 */
package com.sq.tool.record.moudle.ui.util;

import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PermissionOperateToOther {
    private static PermissionManager manager;

    private PermissionOperateToOther() {
    }

    /**
     * synchronized guards the lazy creation so only one manager is ever built.
     */
    public static synchronized PermissionManager getInstance() {
        if (manager == null) {
            manager = new PermissionOperateToOther.PermissionManager();
        }

        return manager;
    }

    public static class PermissionManager {

        public void requestPermission(Activity activity, final PermissionGrantCallToOther callback, String... permissions) {
            // A null permission array skips the prompt and reports true immediately.
            if (permissions == null) {
                callback.onPermissionGrantToOther(true);
                return;
            }

            RxPermissions rxPermission = new RxPermissions(activity);
            // The request yields one boolean that is true only when every permission is granted,
            // observed on the main thread.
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
                                callback.onPermissionGrantToOther(aBoolean);
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            if (callback != null) {
                                // An error in the stream is passed on as a denial.
                                callback.onPermissionGrantToOther(false);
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
