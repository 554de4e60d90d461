/*
 * Acts on a generated share image for the study statistics card. Code 0 opens the system chooser
 * with the image uri. Codes 1 and 2 store the path on the activity and share it through
 * shareImageToQQ, with the flag true and false. Any other code only shows the file-saved toast.
 */
package com.mobile.shannon.pax.share

import android.content.Intent
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.share.LocalShareImageInfo

class StudyStatisticsShareHandler(
    private val activity: StudyStatisticsShareCardActivity,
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
                activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.share_to)))
            }

            1 -> {
                activity.sharePath = shareImageInfo.path
                PaxApplication.getPaxApplication().shareImageToQQ(activity, activity.sharePath, true, null)
            }

            2 -> {
                activity.sharePath = shareImageInfo.path
                PaxApplication.getPaxApplication().shareImageToQQ(activity, activity.sharePath, false, null)
            }

            else -> {
                // This branch ignores shareImageInfo and does not touch the image.
                SharedPrefsUtils.showToast(activity.getString(R.string.file_saved))
            }
        }
    }
}
