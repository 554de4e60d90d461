package com.mobile.shannon.pax.share

import qrcode.QrCodeUtils

/**
 * Always encodes the fixed site URL at size 300. The view is set on the UI thread.
 */
internal suspend fun StudyStatisticsShareCardActivity.loadStudyStatisticsQr() {
    val url = "https://www.app.example/"
    val qrBitmap = QrCodeUtils.createQrBitmap(300, url)
    runOnUiThread {
        mBinding.r.setImageBitmap(qrBitmap)
    }
}
