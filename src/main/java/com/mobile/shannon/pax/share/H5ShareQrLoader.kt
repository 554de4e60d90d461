/*
 * Builds a QR bitmap of size 300 for the H5 share URL, or for a fixed URL when that is null or
 * blank, and shows it through the UI thread.
 */
package com.mobile.shannon.pax.share

import app.tasks.WebNavigator

internal suspend fun H5ShareCardActivity.loadH5ShareQr() {
    if (!mShareUrl.value.isNullOrBlank()) {
        val qrBitmap = WebNavigator.generateQrCode(300, mShareUrl.value!!)
        runOnUiThread {
            mBinding.n.setImageBitmap(qrBitmap)
        }
    } else {
        val url = "https://www.app.example/"
        val qrBitmap = WebNavigator.generateQrCode(300, url)
        runOnUiThread {
            mBinding.n.setImageBitmap(qrBitmap)
        }
    }
}
