package com.mobile.shannon.pax.floatball

import android.graphics.PixelFormat
import android.os.Build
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

    /** Set when the float ball is switched from the app, before the overlay permission check. */
    var isPending = false

    /** Whether the float ball is showing. */
    val isEnabled: Boolean get() = ball?.isAttachedToWindow == true

    /**
     * Puts the ball on the screen, or takes every float window off it. The ball is the one the
     * float-ball service built; without it there is nothing to show.
     */
    fun setEnabled(enabled: Boolean) {
        val view = ball
        if (!enabled) {
            dismissAll()
        } else if (view != null && !view.isAttachedToWindow) {
            val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
            windowManager?.addView(view, WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.RGBA_8888))
        }
    }

    /** Takes every float window that is showing off the screen. */
    fun dismissAll() {
        for (view in listOf(ball, writingView, chooseDocView)) {
            if (view != null && view.isAttachedToWindow) {
                windowManager?.removeView(view)
            }
        }
    }
}
