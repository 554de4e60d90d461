package com.mobile.shannon.pax.share

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import com.mobile.shannon.pax.PaxUrls
import com.mobile.shannon.pax.util.dialog.DialogHelper
import java.io.File

/** The end of the share sheet's download (mode 0): the loading closes and the downloaded picture opens in a viewer. */
class ViewLoadingHelper(private val activity: Activity, private val mode: Int) : (String) -> Unit {
    override fun invoke(path: String) {
        DialogHelper.dismissLoading()
        val uri = FileProvider.getUriForFile(activity, PaxUrls.fileProviderAuthority, File(path))
        activity.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }
}
