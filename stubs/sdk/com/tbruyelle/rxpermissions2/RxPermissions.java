// Stand-in for RxPermissions (RxJava 2; not served by any registry): shows no dialog and answers, when subscribed,
// from the permissions the host has granted the app (ContextCompat.checkSelfPermission).
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

public class RxPermissions {
    private final Activity activity;
    private boolean logging;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    /** Emits true when every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        // With no names given this emits true and requestEach emits nothing; the library instead
        // rejects an empty list with IllegalArgumentException.
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String name : permissions) {
                    if (!check(name).granted) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /** Emits one Permission per name, in order. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(new Callable<Observable<Permission>>() {
            @Override
            public Observable<Permission> call() {
                Permission[] answers = new Permission[permissions.length];
                for (int i = 0; i < permissions.length; i++) {
                    answers[i] = check(permissions[i]);
                }
                return Observable.fromArray(answers);
            }
        });
    }

    private Permission check(String name) {
        boolean granted = ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED;
        boolean rationale = !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, name);
        if (logging) {
            Log.d("RxPermissions", name + (granted ? " granted" : " denied"));
        }
        return new Permission(name, granted, rationale);
    }
}
