/*
 * Routes the results of asynchronous work back into BookShareCardActivity, with the handling
 * chosen by the id given at construction. Ids 0 to 2 take a saved share image and pass it on: 0
 * through the system chooser, and 1 and 2 to shareImageToQQ. Id 3 shows a saved-file toast, and id
 * 4 fills the sentence views. Any other id, such as 5 from BookShareCardRegisterDaysCoroutine,
 * sets the reading-days hint. Each id must be paired with the result type its branch casts to.
 */
package com.mobile.shannon.pax.share

import android.content.Intent
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.resource.ChickenSoupSentence
import com.mobile.shannon.pax.entity.share.LocalShareImageInfo
import com.mobile.shannon.pax.entity.user.RegisterDaysResponse
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication as PaxUtils

class BookShareCardCallback(private val thisInstance: BookShareCardActivity, private val mMethodId: Int) :
    Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        when (mMethodId) {
            0 -> {
                // This is an unchecked cast, so a null result or one of another type throws here
                // instead of being skipped.
                result as LocalShareImageInfo
                val intent = Intent("android.intent.action.SEND")
                intent.type = "image/*"
                // Only the image uri is attached as the stream extra, with no text.
                intent.putExtra("android.intent.extra.STREAM", result.uri)
                thisInstance.startActivity(
                    Intent.createChooser(intent, thisInstance.getString(R.string.share_to))
                )
            }
            1 -> {
                result as LocalShareImageInfo
                // The saved path is kept on the activity, and the share reads it back
                // from there.
                thisInstance.shareImagePath = result.path
                // The true flag is the only difference from id 2, which passes false. The map tags
                // the share with the activity's discover type and id.
                PaxUtils.getPaxApplication().shareImageToQQ(
                    thisInstance,
                    thisInstance.shareImagePath!!,
                    true,
                    mapOf("discover_type" to thisInstance.discoverType, "discover_id" to this@BookShareCardCallback.thisInstance.discoverId)
                )
            }
            2 -> {
                result as LocalShareImageInfo
                thisInstance.shareImagePath = result.path
                PaxUtils.getPaxApplication().shareImageToQQ(
                    thisInstance,
                    thisInstance.shareImagePath!!,
                    false,
                    mapOf("discover_type" to thisInstance.discoverType, "discover_id" to this@BookShareCardCallback.thisInstance.discoverId)
                )
            }
            3 -> {
                SharedPrefsUtils.showToast(thisInstance.getString(R.string.file_saved))
            }
            4 -> {
                result as ChickenSoupSentence
                // Both languages must be present. If either is null or blank, both views keep
                // their current text.
                if (!result.enContent.isNullOrBlank() && !result.zhContent.isNullOrBlank()) {
                    thisInstance.binding.enContentTv.text = result.enContent
                    thisInstance.binding.zhContentTv.text = result.zhContent
                }
            }
            else -> {
                result as RegisterDaysResponse
                // A zero or negative count leaves the hint as it was. For example, days = 0
                // changes nothing, while days = 12 formats 12 into the string.
                if (result.days > 0) {
                    thisInstance.binding.readDaysHintTv.text = String.format(thisInstance.getString(R.string.my_pitaya_read_days_hint), result.days)
                }
            }
        }
    }
}
