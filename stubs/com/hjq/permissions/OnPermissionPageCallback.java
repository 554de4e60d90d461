// Stands in for XXPermissions' OnPermissionPageCallback (com.hjq.permissions), not served here:
// told whether the permissions were granted on the system's settings page.
package com.hjq.permissions;

public interface OnPermissionPageCallback {
    void onGranted();

    default void onDenied() {
    }
}
