package com.mobile.shannon.pax.floatball

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.SizeUtils
import android.view.Gravity
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ui.extensions.setVisibleIf

/**
 * The floating windows the float-ball service shows over other apps (the float ball, the writing
 * window and the document chooser).
 */
object FloatBallManager {
    /** The float-ball service; the float windows are built on it. */
    var mService: Service? = null
    var windowManager: WindowManager? = null
    var ball: View? = null
    /** The ball, as ActionClickListener's case 8 names it. */
    val floatBall: View? get() = ball
    var writingView: FloatWritingView? = null
    var chooseDocView: FloatChooseDocView? = null

    /** The document picked in the chooser, until the writing window has read it (clear). */
    var selectedDoc: PaxDoc? = null

    /** The chooser's window, made on its first showing. */
    var layoutParams: WindowManager.LayoutParams? = null

    /** The writing page's text as it was left, for the float writing window. */
    var writingContent: String? = null

    /** Set when the float ball is switched from the app, before the overlay permission check. */
    var isPending = false

    /** Whether the float ball is showing. */
    val isEnabled: Boolean get() = ball?.isAttachedToWindow == true

    /** The float ball's side, in pixels. */
    val iconSize: Int get() = SizeUtils.dp2px(48f)

    private var lastX = 0f
    private var lastY = 0f
    private var dragged = false

    /** Drags the float ball; a touch that did not move is left to its click. */
    val touchListener = View.OnTouchListener { v, event -> drag(v, event) }

    /** Drags the float writing window by its handle. */
    val dragListener = View.OnTouchListener { _, event -> drag(writingView, event) || event.action == MotionEvent.ACTION_DOWN }

    private fun drag(view: View?, event: MotionEvent): Boolean {
        val params = view?.layoutParams as? WindowManager.LayoutParams ?: return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> dragged = false
            MotionEvent.ACTION_MOVE -> {
                params.x += (event.rawX - lastX).toInt()
                params.y += (event.rawY - lastY).toInt()
                windowManager?.updateViewLayout(view, params)
                dragged = true
            }
        }
        lastX = event.rawX
        lastY = event.rawY
        (view as? FloatBall)?.setDragState(dragged && event.action == MotionEvent.ACTION_MOVE)
        return dragged
    }

    /** Run by the service once the float windows are built: shows the ball the switch asked for. */
    fun setup() {
        if (isPending) {
            isPending = false
            setEnabled(true)
        }
    }

    /**
     * Puts the ball on the screen, or takes every float window off it. The ball is the one the
     * float-ball service builds; before that the service is started, and shows it once built.
     */
    fun setEnabled(enabled: Boolean) {
        val view = ball
        if (!enabled) {
            dismissAll()
        } else if (view == null) {
            PaxApplication.sApplication.startService(Intent(PaxApplication.sApplication, StartFloatBallService::class.java))
        } else if (!view.isAttachedToWindow) {
            view.visibility = View.VISIBLE
            addWindow(view, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }
    }

    /** Takes every float window that is showing off the screen (and hides it: the main screen's switch reads that). */
    fun dismissAll() {
        for (view in listOf(ball, writingView, chooseDocView)) {
            view?.visibility = View.GONE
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

    /** What the float windows need before one is shown (ActionClickListener's cases 5 and 6): init. */
    fun ensureShown() = init()

    fun clear() {
        selectedDoc = null
    }

    /**
     * Shows the document chooser over other apps (the writing window's change-document button):
     * added once, then shown again with its folder listed anew.
     */
    fun showChooseDocView() {
        FloatBallManager.let {
            FloatBallManager.ensureShown()
            // The layout params are built only on the first open and are reused on every
            // later click.
            if (FloatBallManager.layoutParams == null) {
                FloatBallManager.layoutParams = WindowManager.LayoutParams().apply {
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.MATCH_PARENT
                    gravity = Gravity.CENTER_VERTICAL
                    // FLAG_NOT_TOUCH_MODAL sends touches that fall outside this window's
                    // bounds to the windows behind it.
                    flags =
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    // From API 26 an app overlay must use TYPE_APPLICATION_OVERLAY. Older
                    // versions use TYPE_SYSTEM_ALERT.
                    type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    } else {
                        WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                    }
                    format = PixelFormat.RGBA_8888
                }
            }
            // A null parent means the view is not yet attached, so it is added once.
            // Calling addView on a view that is already attached throws an exception.
            // Later opens show the view again and reload its contents instead.
            if (FloatBallManager.chooseDocView?.parent == null) {
                FloatBallManager.chooseDocView?.setVisibleIf(true)
                FloatBallManager.windowManager!!.addView(
                    FloatBallManager.chooseDocView,
                    FloatBallManager.layoutParams
                )
            } else {
                FloatBallManager.chooseDocView?.apply {
                    setVisibleIf(true)
                    // The old list is cleared before the reload, so earlier docs are not
                    // shown while loadDocs runs.
                    adapter?.setNewData(emptyList())
                    GlobalScope.launch {
                        loadDocs()
                    }
                }
            }
        }
    }

    fun updateContent(content: String?) {
        writingContent = content
    }

    /** Shows or hides the ball, leaving the other float windows as they are. */
    fun setFloatBallVisible(visible: Boolean) {
        ball?.setVisibleIf(visible)
    }

    /** Opens the float writing window, or closes it when open (the ball's click). */
    fun toggleFloatWriting() = setExpanded(writingView?.isAttachedToWindow != true)

    /** Shows the float writing window, or takes it off the screen. */
    fun setExpanded(expanded: Boolean) {
        val view = writingView ?: return
        view.visibility = if (expanded) View.VISIBLE else View.GONE
        if (!expanded && view.isAttachedToWindow) {
            windowManager?.removeView(view)
        } else if (expanded && !view.isAttachedToWindow) {
            addWindow(view, 0)
        }
    }

    /** Shows view as a window over other apps, sized to its content. */
    private fun addWindow(view: View, flags: Int) {
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        windowManager?.addView(view, WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT, type, flags, PixelFormat.RGBA_8888))
    }
}
