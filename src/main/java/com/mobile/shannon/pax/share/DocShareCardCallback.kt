/*
 * Acts on a finished share image as a one-argument function, with the constructor's dispatcher
 * choosing the action: 0 opens a system share chooser, 1 and 2 call shareImageToQQ with true or
 * false, and anything else shows a saved-file toast.
 */
package com.mobile.shannon.pax.share

import android.content.Intent
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.share.LocalShareImageInfo
import com.mobile.shannon.pax.PaxApplication as PaxUtils

class DocShareCardCallback(
    private val activity: DocShareCardActivity,
    private val dispatcher: Int,
) : Function1<LocalShareImageInfo, Unit> {

    override fun invoke(p1: LocalShareImageInfo) {
        when (dispatcher) {
            0 -> {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "image/*"
                intent.putExtra(Intent.EXTRA_STREAM, p1.uri)
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_to)))
            }
            1 -> {
                // The path is stored on the activity's shareImage first, and the call then reads
                // it back from there with !!.
                activity.shareImage = p1.path
                PaxUtils.getPaxApplication().shareImageToQQ(activity, activity.shareImage!!, true, null)
            }
            2 -> {
                activity.shareImage = p1.path
                PaxUtils.getPaxApplication().shareImageToQQ(activity, activity.shareImage!!, false, null)
            }
            else -> {
                // Any dispatcher other than 0, 1 or 2, negative ones included, only shows the
                // toast and leaves the image unused.
                SharedPrefsUtils.showToast(activity.getString(R.string.file_saved))
            }
        }
    }
}
