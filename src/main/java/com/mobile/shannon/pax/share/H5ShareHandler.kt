/*
 * Acts on a generated share image for the H5 share card, using the action code fixed when the
 * handler is built.
 */
package com.mobile.shannon.pax.share

import android.content.Intent
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.share.LocalShareImageInfo

/**
 * Action 0 opens the system chooser and 1 uses the app share with defaults. Any other code shares
 * to Qzone (false).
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
                // Here the chooser title is read from the application's resources, not the
                // activity's.
                activity.startActivity(Intent.createChooser(sendIntent, PaxApplication.getPaxApplication().getString(R.string.share_to)))
            }

            1 -> {
                // The share call reads the path back from the activity with !!, so the path is
                // stored there first.
                activity.shareImagePath = shareImageInfo.path
                PaxApplication.getPaxApplication().shareImageToQQ(activity, activity.shareImagePath!!, true, null)
            }

            else -> {
                // Same steps as code 1, but with the flag false.
                activity.shareImagePath = shareImageInfo.path
                PaxApplication.getPaxApplication().shareImageToQQ(activity, activity.shareImagePath!!, false, null)
            }
        }
    }
}
