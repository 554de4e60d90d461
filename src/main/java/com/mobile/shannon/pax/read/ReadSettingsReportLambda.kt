/*
 * Reports the user's reading settings for a reading screen. reportUserSettings is given a callback
 * that starts the read-time counter on the main dispatcher. Three analytics events then record
 * font type, font size and background colour. The colour is logged by its preset name when it
 * matches a preset, otherwise as its integer value.
 */
package com.mobile.shannon.pax.read

import android.graphics.Color
import com.mobile.shannon.pax.controllers.AnalyticsReporter as AnalysisReporter
import com.mobile.shannon.pax.controllers.UserSession as UserController
import com.mobile.shannon.pax.controllers.reportUserSettings
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig
import com.mobile.shannon.pax.read.appearance.ReadBackgroundColors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun ReadBaseActivity.reportReadSettings() {
    UserController.reportUserSettings {
        launch(Dispatchers.Main) {
            countReadTime()
        }
    }
    AnalysisReporter.logEvent(AnalysisCategory.READ, AnalysisEvent.READ_FONT_TYPE_CHOOSE, listOf(ReadAppearanceConfig.fontType.toString()))
    AnalysisReporter.logEvent(AnalysisCategory.READ, AnalysisEvent.READ_FONT_SIZE_CHOOSE, listOf(ReadAppearanceConfig.fontSize.toString()))
    // If any preset string fails to parse, runCatching falls back to the raw colour value; when
    // several presets match, the last match wins.
    AnalysisReporter.logEvent(AnalysisCategory.USER_SETTING, AnalysisEvent.READ_BG_COLOR_CHOOSE, listOf(kotlin.runCatching {
        var brightColorName = ReadAppearanceConfig.backgroundColor.toString()
        ReadBackgroundColors.presetColors.forEach { pair ->
            if (Color.parseColor(pair.first) == ReadAppearanceConfig.backgroundColor) {
                brightColorName = pair.second
            }
        }
        brightColorName
    }.getOrElse { ReadAppearanceConfig.backgroundColor.toString() }))
}
