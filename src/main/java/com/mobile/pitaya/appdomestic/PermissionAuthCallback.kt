/*
 * Handles two outcomes for a FragmentActivity: an ApiException failure launches the sign-in intent
 * from HuaweiAuthHolder with request code 1000, and an incomplete permission grant shows a toast.
 */
package com.mobile.pitaya.appdomestic

import androidx.fragment.app.FragmentActivity

import com.hjq.permissions.OnPermissionCallback
import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hms.common.ApiException
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R

class PermissionAuthCallback(val activity: FragmentActivity) : OnFailureListener, OnPermissionCallback {

    override fun onFailure(exception: Exception) {
        if (exception is ApiException) {
            val authIntent = HuaweiAuthHolder.authService?.signInIntent
            authIntent?.putExtra("intent.extra.isfullscreen", true)
            // Other exception types are ignored.
            activity.startActivityForResult(authIntent, 1000)
        }
    }

    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        // all is false when only some requested permissions were granted.
        if (!all)
            SharedPrefsUtils.showToast(activity.getString(R.string.deny_permission_hint))
    }
}
