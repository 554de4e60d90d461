package com.mobile.shannon.pax.share

import androidx.constraintlayout.motion.widget.a_2
import app.tasks.WebNavigator

class BookShareCardBitmapCoroutine(private val thisInstance: BookShareCardActivity) {
    // Encodes the book's QR URL, falling back to the home page when it is missing.
    fun execute() {
        val value = thisInstance.qrUrl.value
        // A null or blank qrUrl falls back to the home page. Both paths post with the same 11.
        if (value != null && !value.isBlank()) {
            val qrCode = WebNavigator.generateQrCode(300, value)
            thisInstance.runOnUiThread(a_2(11, thisInstance, qrCode))
        } else {
            val qrCode2 = WebNavigator.generateQrCode(300, "https://www.share-home.example/")
            thisInstance.runOnUiThread(a_2(11, thisInstance, qrCode2))
        }
    }
}
