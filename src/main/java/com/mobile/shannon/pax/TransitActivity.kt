package com.mobile.shannon.pax

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.hjq.permissions.XXPermissions

/**
 * The target of another app's "open with" (VIEW, the file in the intent's data) and "share" (SEND,
 * the file in EXTRA_STREAM). Not in the sources; written from its callers: it asks for storage
 * permission (TransitPermissionCallback), reads the file's path (TransitUriTask), offers what can
 * be made of it (TransitInvokeLambda) and finishes once that is done (TransitResultAction,
 * TransitReadCallback, TransitFinishAction). An intent without a file finishes at once.
 */
class TransitActivity : PaxBaseActivity() {

    override fun getViewBinding(): ViewBinding = ViewBinding { FrameLayout(this) }

    override fun loadData() {
        val uri: Uri? = if (intent?.action == Intent.ACTION_SEND) intent.getParcelableExtra(Intent.EXTRA_STREAM) else intent?.data
        if (uri == null) {
            finish()
            return
        }
        XXPermissions.with(this)
            .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .request(TransitPermissionCallback(this, uri))
    }
}
