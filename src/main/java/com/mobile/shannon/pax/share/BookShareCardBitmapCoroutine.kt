package com.mobile.shannon.pax.share

import app.tasks.WebNavigator

class BookShareCardBitmapCoroutine(private val thisInstance: BookShareCardActivity) {
    // Encodes the book's QR URL, falling back to the home page when it is missing.
    fun execute() {
        val value = thisInstance.qrUrl.value
        // A null or blank qrUrl falls back to the home page. Both paths show it alike.
        if (value != null && !value.isBlank()) {
            val qrCode = WebNavigator.generateQrCode(300, value)
            thisInstance.runOnUiThread { thisInstance.binding.qrIv.setImageBitmap(qrCode) }
        } else {
            val qrCode2 = WebNavigator.generateQrCode(300, "https://www.share-home.example/")
            thisInstance.runOnUiThread { thisInstance.binding.qrIv.setImageBitmap(qrCode2) }
        }
    }
}
