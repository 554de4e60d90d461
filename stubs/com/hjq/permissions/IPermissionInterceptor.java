// Stands in for XXPermissions' IPermissionInterceptor (com.hjq.permissions), not served here.
// The library asks the system from a hidden fragment and waits for the answer; this stand-in
// tells the callback at once: the permissions held are granted, the others are asked of the
// system (its answer reaches the activity's onRequestPermissionsResult) and reported denied.
package com.hjq.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public interface IPermissionInterceptor {
    default void launchPermissionRequest(Activity activity, List<String> permissions, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permission);
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            activity.requestPermissions(denied.toArray(new String[0]), 0);
            callback.onDenied(denied, false);
        }
    }
}
