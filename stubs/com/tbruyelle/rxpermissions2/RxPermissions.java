// Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2.RxPermissions): answers requests from the system's permission state.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {

    private final FragmentActivity activity;
    private final Fragment fragment;
    private boolean logging;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits once: true when every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        // Only reads the current grant state and never shows the system dialog, unlike
        // RxPermissions, which asks the user for every permission that is not yet granted.
        return requestEachCombined(permissions).map(p -> p.granted);
    }

    /** Emits one Permission per name. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> Observable.fromIterable(check(permissions)));
    }

    /** Emits once: one Permission for all names, granted when all are. */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.defer(() -> {
            List<Permission> list = check(permissions);
            List<String> names = new ArrayList<>();
            boolean granted = true;
            boolean rationale = false;
            for (Permission p : list) {
                names.add(p.name);
                granted &= p.granted;
                rationale |= p.shouldShowRequestPermissionRationale;
            }
            return Observable.just(new Permission(TextUtils.join(", ", names), granted, rationale));
        });
    }

    private List<Permission> check(String... permissions) {
        Activity a = activity();
        List<Permission> list = new ArrayList<>();
        for (String name : permissions) {
            boolean granted = isGranted(name);
            Permission p = new Permission(name, granted, !granted && ActivityCompat.shouldShowRequestPermissionRationale(a, name));
            if (logging) Log.d("RxPermissions", p.toString());
            list.add(p);
        }
        return list;
    }

    private FragmentActivity activity() {
        return activity != null ? activity : fragment.requireActivity();
    }
}
