/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2; not served by any registry here).
 * It checks and asks through the host's runtime permissions: granted permissions answer at once;
 * otherwise it asks the host through the activity's result registry (ActivityCompat.requestPermissions
 * underneath) and answers when the host does. The answer is true only when every permission is
 * granted. The activity must be a ComponentActivity (each of the app's screens is); on another
 * the request ends in an error.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private static final AtomicInteger nextKey = new AtomicInteger();

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            // With no permissions given, the loop finds nothing missing and this answers true,
            // while the real RxPermissions throws IllegalArgumentException for an empty request.
            if (isGranted(permissions)) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            if (!(activity instanceof ComponentActivity)) {
                emitter.onError(new IllegalStateException("permissions can only be asked from a ComponentActivity"));
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> ask((ComponentActivity) activity, permissions, emitter));
        });
    }

    private boolean isGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static void ask(ComponentActivity activity, String[] permissions, ObservableEmitter<Boolean> emitter) {
        AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(activity.getActivityResultRegistry().register("RxPermissions#" + nextKey.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher.get().unregister();
                    emitter.onNext(allGranted(result));
                    emitter.onComplete();
                }));
        launcher.get().launch(permissions);
    }

    private static boolean allGranted(Map<String, Boolean> result) {
        if (result.isEmpty()) {
            return false;
        }
        for (Boolean granted : result.values()) {
            if (!Boolean.TRUE.equals(granted)) {
                return false;
            }
        }
        return true;
    }
}
