/*
 * Wraps RxPermissions runtime permission requests and a direct ContextCompat check. Each request
 * method subscribes the caller's consumer to the matching RxPermissions observable. A single
 * permission yields a Boolean. The grouped requests use requestEachCombined, so the consumer
 * receives one Permission that sums up the whole group.
 */
package com.lc.aitata.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 权限申请. Each request calls its consumer once, with the combined answer for all the
 * permissions it asks for.
 */
public class PermissionUtil {

    /**
     * Preference keys (boolean): whether the explanation before the request was shown already.
     */
    public static final String RECORD_AUDIO_IS_FRIST = "record_audio_is_frist";
    public static final String CAMERA_IS_FRIST = "camera_is_frist";
    public static final String READ_WRITE_EXTERNAL_STORAGE_IS_FRIST = "read_write_external_storage_is_frist";

    /**
     * True when the permission is granted.
     */
    public static boolean checkSelfPermission(Context context, String permission) {
        // Only reads the current state; nothing is shown to the user.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestSingle(RxPermissions rxPermissions, String permission, Consumer<Boolean> consumer) {
        // The Boolean is true when the permission is granted and false otherwise.
        rxPermissions.request(permission).subscribe(consumer);
    }

    /**
     * 读写存储
     */
    public static void requestInitial(RxPermissions rxPermissions, Consumer<Permission> consumer) {
        // The combined Permission is granted only when both storage permissions are granted; its
        // shouldShowRequestPermissionRationale tells whether a denied one may still be asked
        // again.
        rxPermissions.requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(consumer);
    }

    /**
     * 读写存储
     */
    public static void requestInitial_ExternalStorage(RxPermissions rxPermissions, Consumer<Permission> consumer) {
        // Issues exactly the request that requestInitial makes.
        requestInitial(rxPermissions, consumer);
    }

    /**
     * 读写存储和相机
     */
    public static void requestInitial_ExternalStorageAndCamera(RxPermissions rxPermissions, Consumer<Permission> consumer) {
        // Adds CAMERA to the storage pair; the consumer still gets one combined result for all
        // three.
        rxPermissions.requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(consumer);
    }

    /**
     * 语音通话: 麦克风和读写存储
     */
    public static void requestInitial_EaseCallUtil(RxPermissions rxPermissions, Consumer<Permission> consumer) {
        // Microphone and storage are asked for together, and one combined Permission reports the
        // outcome.
        rxPermissions.requestEachCombined(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(consumer);
    }
}
