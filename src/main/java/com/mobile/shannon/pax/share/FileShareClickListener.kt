/*
 * Click listener for a file's share actions, chosen by mode. Mode 0 starts an ImageSaveTask and
 * copies the file's share link to the clipboard. Mode 1 opens DocShareCardActivity with the title
 * and link. Any other mode calls shareWebpageToQQ with the link, the title and a fixed tagline.
 */
package com.mobile.shannon.pax.share

import android.content.Intent
import android.view.View
import com.mobile.shannon.pax.PaxApplication as PaxUtils
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.appfunc.AppUtils
import com.mobile.shannon.pax.common.ImageSaveTask
import com.mobile.shannon.pax.entity.file.common.PaxFileMetadata
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FileShareClickListener(
    private val activity: PaxBaseActivity,
    private val metadata: PaxFileMetadata?,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // Failures of the background task must not block copying the link.
                runCatching { GlobalScope.launch(block = ImageSaveTask(null, null)) }
                // A null metadata or a null link copies an empty string rather than skipping the
                // copy.
                AppUtils.copyToClipboard(activity, metadata?.shareUrl() ?: "")
            }

            1 -> {
                val title = metadata?.title() ?: ""
                val url = metadata?.shareUrl() ?: ""
                val intent = Intent(activity, DocShareCardActivity::class.java)
                intent.putExtra("title", title)
                intent.putExtra("shareUrl", url)
                activity.startActivity(intent)
                // Fade animations replace the default transition; the call has to follow
                // startActivity directly to apply to that launch.
                activity.overridePendingTransition(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
            }

            else -> {
                PaxUtils.getPaxApplication()
                    .shareWebpageToQQ(
                        activity,
                        metadata?.shareUrl() ?: "",
                        metadata?.title() ?: "",
                        "Read Faster, Write Smarter", true, null
                    )
            }
        }
    }
}
