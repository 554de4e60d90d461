/*
 * Runs a fixed action, picked by the actionId given at construction, when a view is clicked.
 * Depending on the id, it posts an EventBus event to open the slide menu or to exit the
 * questionnaire, hides or shows FloatBallManager's ball and writing window, or opens a page by a
 * fixed name through the application object. Ids 2, 16 and 17 also log the discover slide-menu
 * analytics event after posting. The listener keeps no state besides the id.
 */
package com.mobile.pitaya.appdomestic

import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.mobile.shannon.pax.PaxApplication as PaxUtilsHolder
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
import ui.extensions.setInvisibleIf
import ui.extensions.setVisibleIf

/**
 * The id never changes, so one listener instance always performs the same action.
 */
class ActionClickListener(val actionId: Int) : View.OnClickListener {

    private fun handleClick(view: View) {}

    override fun onClick(view: View) {
        when (actionId) {
            0 -> {}
            1 -> {}
            // `also` runs the analytics log after the post, and the branch result is thrown away.
            2 ->
                EventBus.getDefault().post(MainSlideMenuEvent(true)).also {
                    AnalyticsReporter.logEvent(
                        AnalysisCategory.DISCOVER,
                        AnalysisEvent.DISCOVER_SLIDE_MENU_BUTTON_CLICK
                    )
                }

            // Posts the same event as 2, 16 and 17 but logs no analytics.
            3 ->
                EventBus.getDefault().post(MainSlideMenuEvent(true))

            4 -> {
                // The safe call skips hiding when chooseDocView is null, and dismissAll still
                // runs.
                FloatBallManager.chooseDocView?.setInvisibleIf(true)
                FloatBallManager.dismissAll()
            }
            5 ->
                FloatBallManager.let {
                    // Hides the ball before ensureShown, so this order decides the final state.
                    FloatBallManager.setFloatBallVisible(false)
                    FloatBallManager.ensureShown()
                }

            // 6 (the float writing window's change-document button) is FloatBallManager.showChooseDocView.

            7 ->
                FloatBallManager.let {
                    FloatBallManager.toggleFloatWriting()
                }

            8 -> {
                FloatBallManager.let {
                    // Hides the ball, if there is one, before everything else is dismissed.
                    it.floatBall?.setInvisibleIf(true)
                    it.dismissAll()
                }
            }

            // Ids 9 to 15, 19 and any unlisted id are accepted and do nothing.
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

            // Like 21, this opens a page by a fixed name from PaxBaseActivity.currentActivity and
            // passes null as the third argument.
            22 -> {
                (PaxUtilsHolder.getPaxApplication()).openPage(
                    PaxBaseActivity.currentActivity, "移动端侧边栏升级", null
                )
            }

            else -> {}
        }
    }
}
