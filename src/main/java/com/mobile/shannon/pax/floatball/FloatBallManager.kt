package com.mobile.shannon.pax.floatball

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.View
import android.view.WindowManager
import com.mobile.shannon.pax.PaxApplication

/**
 * The floating windows the float-ball service shows over other apps (the float ball, the writing
 * window and the document chooser).
 */
object FloatBallManager {
    var windowManager: WindowManager? = null
    var ball: View? = null
    var writingView: View? = null
    var chooseDocView: View? = null

    /** The writing page's text as it was left, for the float writing window. */
    var writingContent: String? = null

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

    /** Gets the window manager the float windows are shown with, once. */
    fun init() {
        if (windowManager == null) {
            windowManager = PaxApplication.sApplication.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        }
    }

    fun updateContent(content: String?) {
        writingContent = content
    }

    /** Shows the float writing window, or takes it off the screen. */
    fun setExpanded(expanded: Boolean) {
        val view = writingView ?: return
        if (!expanded && view.isAttachedToWindow) {
            windowManager?.removeView(view)
        } else if (expanded && !view.isAttachedToWindow) {
            val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
            windowManager?.addView(view, WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, type, 0, PixelFormat.RGBA_8888))
        }
    }
}
