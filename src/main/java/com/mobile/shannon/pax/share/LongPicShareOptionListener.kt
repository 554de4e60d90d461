package com.mobile.shannon.pax.share

import android.content.Intent
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.share.LocalShareImageInfo

/**
 * The long picture's results (not in the sources; written from LongPicShareClickListener): mode 2
 * takes the compression picked ("10" to "100"); for the saved picture, 0 sends it to QQ, 3 to
 * Qzone, 1 hands it to the system share sheet.
 */
class LongPicShareOptionListener(
    private val activity: DocGenLongPicShareCardActivity,
    private val mode: Int,
) : (Any) -> Unit {
    override fun invoke(result: Any) {
        when (mode) {
            2 -> activity.binding.longPicView.genPicCompressPercentage = (result as String).toInt()
            1 -> {
                val sendIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "image/*"
                    putExtra(Intent.EXTRA_STREAM, (result as LocalShareImageInfo).uri)
                }
                activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.share_to)))
            }
            else -> {
                activity.sharePath = (result as LocalShareImageInfo).path
                PaxApplication.getPaxApplication().shareImageToQQ(activity, activity.sharePath, mode == 0, null)
            }
        }
    }
}
