package com.mobile.shannon.pax.share

import android.content.Intent
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.aigc.AigcWordHelper
import com.mobile.shannon.pax.entity.share.LocalShareImageInfo

/**
 * Action 0 opens the system chooser and 1 uses the app share with defaults. Any other code shares
 * with shareToWeChat false.
 */
class H5ShareHandler(
    private val activity: H5ShareCardActivity,
    private val actionType: Int,
) : (LocalShareImageInfo) -> Unit {
    override fun invoke(shareImageInfo: LocalShareImageInfo) {
        when (actionType) {
            0 -> {
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "image/*"
                    putExtra(Intent.EXTRA_STREAM, shareImageInfo.uri)
                }
                // The chooser title is read through the application context, not the activity.
                activity.startActivity(Intent.createChooser(sendIntent, PaxApplication.getPaxApplication().getString(R.string.share_to)))
            }

            1 -> {
                activity.shareImagePath = AigcWordHelper.getLocalPath(shareImageInfo, "it")
                PaxApplication.getPaxApplication().shareImage(context = activity, imagePath = activity.shareImagePath)
            }

            else -> {
                activity.shareImagePath = AigcWordHelper.getLocalPath(shareImageInfo, "it")
                PaxApplication.getPaxApplication().shareImage(context = activity, imagePath = activity.shareImagePath, shareToWeChat = false)
            }
        }
    }
}
