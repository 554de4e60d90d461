package com.mobile.shannon.pax

import android.net.Uri
import com.hjq.permissions.OnPermissionCallback
import com.mobile.shannon.base.utils.SharedPrefsUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * TransitActivity's storage permission answer (case 3 of the merged androidx/camera/camera2/interop/e,
 * moved here). Partial grants count as a denial because only allGranted is checked.
 */
class TransitPermissionCallback(val activity: TransitActivity, val uri: Uri) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        if (allGranted) {
            activity.launch(block = TransitUriTask(activity, uri, null) as suspend CoroutineScope.() -> Unit)
        } else {
            SharedPrefsUtils.showToast(activity.getString(R.string.no_external_storage_permission_hint))
            // When storage permission is refused, the fallback task still runs after the
            // hint, so the transit screen does not stall.
            activity.launch(block = TransitFallbackTask(activity, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
