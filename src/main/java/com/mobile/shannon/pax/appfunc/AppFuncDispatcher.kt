package com.mobile.shannon.pax.appfunc

import android.content.Context
import com.bumptech.glide.d_2
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.util.dialog.DialogHelper
import permission.PermissionInterceptor

/** The folder-cover dialog's functions that go past the dialog: the picture pick and the delete confirmation. */
object AppFuncDispatcher {
    /**
     * Asks for the pictures (snackbar/a_2's case 7), then runs the pick (CollectionDialogAction).
     * When the context is not a PaxBaseActivity, no permission is requested and nothing else happens.
     */
    fun pickCustomCover(context: Context, pick: () -> Any?) {
        val baseActivity = context as? PaxBaseActivity ?: return
        val rationale = PermissionInterceptor()
        rationale.description = d_2.k(R.string.picture_folder_cover_request_desc)
        XXPermissions.with(baseActivity).permission("android.permission.READ_MEDIA_IMAGES")
            .interceptor(rationale)
            .request(OnPermissionCallback { _, allGranted -> if (allGranted) pick() })
    }

    /** Asks before a custom cover is deleted; remove runs on confirm. */
    fun showDeleteFolderCoverConfirmDialog(context: Context, remove: () -> Unit) {
        DialogHelper.showConfirmDialog(context, context.getString(R.string.delete), context.getString(R.string.delete_folder_cover_confirm), onConfirm = remove)
    }
}
