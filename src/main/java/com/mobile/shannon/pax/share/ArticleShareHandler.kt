/*
 * Runs one share action for the article share card when invoked with a result value; the action is
 * chosen by the code fixed at construction. Codes 0 and 3 store the image path on the activity and
 * pass it to the application's shareImageToQQ, with the flag true or false and the discover type
 * and id. Code 1 shows the file-saved toast and code 2 opens the system chooser. Any other code
 * treats the value as register days and updates the hint text.
 */
package com.mobile.shannon.pax.share

import android.content.Intent
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.share.LocalShareImageInfo
import com.mobile.shannon.pax.entity.user.RegisterDaysResponse

class ArticleShareHandler(
    private val activity: ArticleShareCardActivity,
    private val actionType: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (actionType) {
            0 -> {
                // The cast throws if the value is not a LocalShareImageInfo, so the image codes
                // must only receive image results.
                val shareImageInfo = value as LocalShareImageInfo
                activity.shareImagePath = shareImageInfo.path
                PaxApplication.getPaxApplication().shareImageToQQ(
                    activity,
                    activity.shareImagePath,
                    true,
                    mapOf("discover_type" to activity.discoverType, "discover_id" to activity.discoverId)
                )
            }

            1 -> {
                SharedPrefsUtils.showToast(activity.getString(R.string.file_saved))
            }

            2 -> {
                val shareImageInfo = value as LocalShareImageInfo
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "image/*"
                    putExtra(Intent.EXTRA_STREAM, shareImageInfo.uri)
                }
                activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.share_to)))
            }

            3 -> {
                val shareImageInfo = value as LocalShareImageInfo
                activity.shareImagePath = shareImageInfo.path
                PaxApplication.getPaxApplication().shareImageToQQ(
                    activity,
                    activity.shareImagePath,
                    false,
                    mapOf("discover_type" to activity.discoverType, "discover_id" to activity.discoverId)
                )
            }

            else -> {
                val response = value as RegisterDaysResponse
                // Zero or negative days leave the text as laid out; for days = 12 the hint string
                // is formatted with 12.
                if (response.days > 0) {
                    activity.mBinding.d.text = activity.getString(R.string.my_pitaya_read_days_hint).format(response.days)
                }
            }
        }
    }
}
