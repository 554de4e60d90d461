package permission

import android.app.Activity
import android.widget.Toast
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback

/**
 * Tells the user why the permissions are wanted (description, when set) as the request starts.
 */
class PermissionInterceptor : IPermissionInterceptor {
    var description: String? = null

    override fun launchPermissionRequest(activity: Activity, permissions: List<String>, callback: OnPermissionCallback) {
        if (!description.isNullOrBlank()) Toast.makeText(activity, description, Toast.LENGTH_LONG).show()
        super.launchPermissionRequest(activity, permissions, callback)
    }
}
