/*
 * Acts on a generated share image for the ranking card, using the action code fixed when the
 * handler is built for the activity.
 */
package com.mobile.shannon.pax.share

import android.content.Intent
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.share.LocalShareImageInfo

/**
 * Action 0 shares the saved picture to QQ, 1 opens the system chooser, and 2 shares it to
 * Qzone. Any other code only shows the saved toast.
 */
class WordReciteRankingShareHandler(
    private val activity: WordReciteRankingShareCardActivity,
    private val actionType: Int,
) : (LocalShareImageInfo) -> Unit {
    override fun invoke(shareImageInfo: LocalShareImageInfo) {
        when (actionType) {
            0 -> {
                // Storing the path lets the activity's ShareToQQEvent subscriber delete this file
                // once that event arrives.
                activity.shareImagePath = shareImageInfo.path
                PaxApplication.getPaxApplication().shareImageToQQ(activity, activity.shareImagePath, true, null)
            }

            1 -> {
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "image/*"
                    // The chooser gets the content uri, while the shareImageToQQ branches pass the
                    // file path.
                    putExtra(Intent.EXTRA_STREAM, shareImageInfo.uri)
                }
                activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.share_to)))
            }

            2 -> {
                activity.shareImagePath = shareImageInfo.path
                // Same path handling as code 0, with the flag false.
                PaxApplication.getPaxApplication().shareImageToQQ(activity, activity.shareImagePath, false, null)
            }

            else -> {
                // Nothing from shareImageInfo is used here.
                SharedPrefsUtils.showToast(activity.getString(R.string.file_saved))
            }
        }
    }
}
