package com.mobile.shannon.pax.user.setting

import com.hjq.permissions.OnPermissionCallback
import com.mobile.shannon.pax.appfunc.AppUtils
import com.mobile.shannon.pax.controllers.PaxRequestHelper
import com.mobile.shannon.pax.controllers.UserSession
import kotlinx.coroutines.launch
import java.io.File

/**
 * The avatar's permission answered (PageActionHandler's kind 21): once granted, mode 0 picks an
 * image from the library and 1 with the camera shown, and the picture is sent as the avatar.
 */
class DialogCallback(val activity: AccountSettingActivity, val mode: Int) : OnPermissionCallback {
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        if (!allGranted) return
        val onPicked: (String) -> Unit = { path ->
            activity.launch {
                UserSession.handleApiCall(true) { UserSession.apiLazy.value.setAvatar(PaxRequestHelper.createFilePart("avatar", File(path))) }
                activity.loadData()
            }
        }
        if (mode == 0) AppUtils.pickSingleImage(activity, onPicked) else AppUtils.pickImagesFromGallery(activity, true, onPicked, 0)
    }
}
