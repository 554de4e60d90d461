/*
 * Always encodes the same fixed URL at size 300 and sets the bitmap on the UI thread.
 */
package com.mobile.shannon.pax.share

import app.tasks.WebNavigator

internal suspend fun StudyStatisticsShareCardActivity.loadStudyStatisticsQr() {
    val url = "https://www.app.example/"
    val qrBitmap = WebNavigator.generateQrCode(300, url)
    runOnUiThread {
        binding.r.setImageBitmap(qrBitmap)
    }
}
