/*
 * Acts on a generated share image for the word-recite card. Code 0 only shows the file-saved toast
 * and 1 sends the image uri to the system chooser. Code 2 shares the path through shareImageToQQ
 * with the flag false, and any other code does the same with the flag true.
 */
package com.mobile.shannon.pax.share

import android.content.Intent
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.share.LocalShareImageInfo

class MyWordReciteShareHandler(
    private val activity: MyWordReciteShareCardActivity,
    private val actionType: Int,
) : (LocalShareImageInfo) -> Unit {
    override fun invoke(shareImageInfo: LocalShareImageInfo) {
        when (actionType) {
            0 -> {
                SharedPrefsUtils.showToast(activity.getString(R.string.file_saved))
            }

            1 -> {
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "image/*"
                    putExtra(Intent.EXTRA_STREAM, shareImageInfo.uri)
                }
                activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.share_to)))
            }

            2 -> {
                // The path is stored on the activity before the call, which reads it back from
                // there.
                activity.sharePath = shareImageInfo.path
                PaxApplication.getPaxApplication().shareImageToQQ(activity, activity.sharePath, false, null)
            }

            else -> {
                activity.sharePath = shareImageInfo.path
                PaxApplication.getPaxApplication().shareImageToQQ(activity, activity.sharePath, true, null)
            }
        }
    }
}
