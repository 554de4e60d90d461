package com.mobile.shannon.pax.web

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The web view of the document long picture (not in the sources; written from its callers): the
 * whole page drawn as one picture, scaled down to [genPicCompressPercentage] percent.
 */
class PaxWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    /** The long picture's size in percent of the page, 10 to 100. */
    var genPicCompressPercentage = 100

    fun getLongPicBitmap(): Bitmap {
        val pageHeight = maxOf(height, computeVerticalScrollRange())
        var bitmap = Bitmap.createBitmap(width, pageHeight, Bitmap.Config.RGB_565)
        draw(Canvas(bitmap))
        if (genPicCompressPercentage != 100) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width * genPicCompressPercentage / 100, pageHeight * genPicCompressPercentage / 100, true)
        }
        return bitmap
    }
}
