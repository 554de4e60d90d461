package com.mobile.shannon.pax.floatball

import android.view.View
import android.view.WindowManager

/**
 * The floating windows the float-ball service shows over other apps.
 */
object FloatBallManager {
    var windowManager: WindowManager? = null
    var ball: View? = null
    var writingView: View? = null
    var chooseDocView: View? = null

    /** Takes every float window that is showing off the screen. */
    fun dismissAll() {
        for (view in listOf(ball, writingView, chooseDocView)) {
            if (view != null && view.isAttachedToWindow) {
                windowManager?.removeView(view)
            }
        }
    }
}
