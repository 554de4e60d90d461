package com.mobile.shannon.pax.floatball

import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.common.ScreenUtils

/** The float ball's window and the screen's size in pixels (LazyValueFactory cases 9-15). */
object FloatBallUtils {
    val windowManager get() = FloatBallManager.windowManager

    fun getScreenWidth(): Int = ScreenUtils.getScreenWidth()

    fun getScreenHeight(): Int = PaxApplication.getPaxApplication().resources.displayMetrics.heightPixels
}
