package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig

/** Stores the reading settings in the user's config (userConfig), then calls onReported. */
suspend fun UserSession.reportUserSettings(onReported: () -> Unit) {
    safeApiCall { saveKeyValue("READ_FONT_SIZE", ReadAppearanceConfig.fontSize.toString()) }
    safeApiCall { saveKeyValue("READ_FONT_TYPE", ReadAppearanceConfig.fontType.toString()) }
    safeApiCall { saveKeyValue("READ_BACKGROUND_COLOR", ReadAppearanceConfig.backgroundColor.toString()) }
    onReported()
}
