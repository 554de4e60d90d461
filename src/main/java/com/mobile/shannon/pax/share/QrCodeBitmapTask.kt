package com.mobile.shannon.pax.share

import app.tasks.WebNavigator

/** Builds the share bitmap from the activity's link, falling back to the default site when it is blank. */
class QrCodeBitmapTask(private val activity: DocShareCardActivity) {

    fun execute() {
        val link = activity.shareUrl.value
        // A null, empty or whitespace-only link falls back to the default site.
        val bitmap = if (link.isNullOrBlank()) {
            WebNavigator.generateQrCode(300, "https://www.studyapp.example/")
        } else {
            WebNavigator.generateQrCode(300, link)
        }
        // The bitmap is built on the calling thread; only showing it goes to the UI thread.
        activity.runOnUiThread { activity.showQrCode(bitmap) }
    }
}
