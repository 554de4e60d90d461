package com.mobile.shannon.pax.common

import com.mobile.shannon.pax.PaxApplication

object ScreenUtils {
    /** Width of the display in pixels. */
    @JvmStatic
    fun getScreenWidth(): Int = PaxApplication.getPaxApplication().resources.displayMetrics.widthPixels
}
