package com.mobile.shannon.pax.share

import app.tasks.WebNavigator

/**
 * The 300 and the fallback URL match the other share-card coroutines; change them together so all
 * cards encode alike.
 */
class RankingShareCardBitmapCoroutine(private val thisInstance: WordReciteRankingShareCardActivity) {
    // Builds the share QR code and hands it to the UI thread.
    fun execute() {
        val qrCode = WebNavigator.generateQrCode(300, "https://www.share-home.example/")
        thisInstance.runOnUiThread { thisInstance.mBinding.d.setImageBitmap(qrCode) }
    }
}
