package com.mobile.pitaya.appdomestic

import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import appholder.PaxUtilsHolder
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.event.MainSlideMenuEvent
import com.mobile.shannon.pax.entity.event.UserQuestionnaireExitEvent
import com.mobile.shannon.pax.floatball.FloatBallManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import viewext.setInvisibleIf
import viewext.setVisibleIf

/**
 * Runs one fixed action chosen by actionId on each click. Ids with an empty branch, and ids with
 * no branch at all, do nothing.
 */
class ActionClickListener(val actionId: Int) : View.OnClickListener {

    private fun handleClick(view: View) {}

    override fun onClick(view: View) {
        when (actionId) {
            0 -> {}
            1 -> {}
            // `also` runs after `post`, so the slide-menu event is always posted before the
            // analytics event is logged.
            2 ->
                EventBus.getDefault().post(MainSlideMenuEvent(true)).also {
                    AnalyticsReporter.logEvent(
                        AnalysisCategory.DISCOVER,
                        AnalysisEvent.DISCOVER_SLIDE_MENU_BUTTON_CLICK
                    )
                }

            3 ->
                EventBus.getDefault().post(MainSlideMenuEvent(true))

            // The choose-doc view is hidden first, and then every float window is dismissed.
            4 -> {
                FloatBallManager.chooseDocView?.setInvisibleIf(true)
                FloatBallManager.dismissAll()
            }
            5 ->
                FloatBallManager.let {
                    FloatBallManager.setFloatBallVisible(false)
                    FloatBallManager.ensureShown()
                }

            6 ->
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

            7 ->
                FloatBallManager.let {
                    FloatBallManager.toggleFloatWriting()
                }

            8 -> {
                FloatBallManager.let {
                    it.floatBall?.setInvisibleIf(true)
                    it.dismissAll()
                }
            }

            9 -> {}
            10 -> {}
            11 -> {}
            12 -> {}
            13 -> {}
            14 -> {}
            15 -> {}

            16 -> {
                EventBus.getDefault().post(MainSlideMenuEvent(true))
                AnalyticsReporter.logEvent(
                    AnalysisCategory.DISCOVER,
                    AnalysisEvent.DISCOVER_SLIDE_MENU_BUTTON_CLICK
                )
            }

            17 -> {
                EventBus.getDefault().post(MainSlideMenuEvent(true))
                AnalyticsReporter.logEvent(
                    AnalysisCategory.DISCOVER,
                    AnalysisEvent.DISCOVER_SLIDE_MENU_BUTTON_CLICK
                )
            }

            18 -> {
                EventBus.getDefault().post(UserQuestionnaireExitEvent())
            }

            19 -> {}
            // 20, the slide menu's theme button, moved to ThemeClickListener.
            21 -> {
                (PaxUtilsHolder.getPaxApplication()).openPage(
                    PaxBaseActivity.currentActivity, "我的", null
                )
            }

            22 -> {
                (PaxUtilsHolder.getPaxApplication()).openPage(
                    PaxBaseActivity.currentActivity, "移动端侧边栏升级", null
                )
            }

            else -> {}
        }
    }
}
