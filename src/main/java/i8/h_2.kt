package i8

import android.graphics.Bitmap
import android.view.ViewGroup
import com.mobile.shannon.pax.util.ScreenshotUtil

/** A card's picture: [i] draws the view group into a bitmap (null when it has no size). */
class h_2(private val view: ViewGroup) {
    fun i(): Bitmap? = ScreenshotUtil.captureView(view)
}
