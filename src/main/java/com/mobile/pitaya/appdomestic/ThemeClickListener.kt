package com.mobile.pitaya.appdomestic

import android.content.Context
import android.view.View
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import prefs.PrefsHolder

/** The slide menu's theme button (actionId 20): switches between light and dark and restarts. */
class ThemeClickListener(val actionId: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            20 -> {
                // This toggles the theme: dark mode stores 0 and light mode stores 1. The stored
                // value and DeviceUtils.themeMode are both set before the restart below.
                if (DeviceUtils.isDarkMode()) {
                    // Make sure the prefs store points at the common file before writing
                    if (PrefsHolder.spName != "pax_common") {
                        // All three PrefsHolder fields are rebound together, so spName always
                        // matches the preferences and editor in use.
                        PrefsHolder.sharedPreferences = PaxApplication.sApplication
                            .getSharedPreferences("pax_common", Context.MODE_PRIVATE)
                        PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
                        PrefsHolder.spName = "pax_common"
                    }
                    SharedPrefsUtils.putPrefSync(
                        0,
                        "THEME_MODE"
                    )
                    DeviceUtils.themeMode = 0
                    AnalyticsReporter.logEvent(
                        AnalysisCategory.APPLICATION,
                        AnalysisEvent.SLIDE_MENU_ITEM_CLICK,
                        listOf("明亮主题")
                    )
                } else {
                    if (PrefsHolder.spName != "pax_common") {
                        PrefsHolder.sharedPreferences = PaxApplication.sApplication
                            .getSharedPreferences("pax_common", Context.MODE_PRIVATE)
                        PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
                        PrefsHolder.spName = "pax_common"
                    }
                    SharedPrefsUtils.putPrefSync(
                        1,
                        "THEME_MODE"
                    )
                    DeviceUtils.themeMode = 1
                    AnalyticsReporter.logEvent(
                        AnalysisCategory.APPLICATION,
                        AnalysisEvent.SLIDE_MENU_ITEM_CLICK,
                        listOf("暗黑主题")
                    )
                }

                // With no current activity, the new mode is saved but the app is not restarted.
                PaxBaseActivity.currentActivity?.let {
                    PaxApplication.sApplication.restartApp(it)
                }
            }
        }
    }
}
