/*
 * Applies a result passed to the settings screen as an untyped argument. The constructor's kind
 * decides how to read it: kind 0 treats it as a chosen font, and every other kind treats it as an
 * update-check response. A font is stored globally and persisted, shown on its label in its own
 * typeface, and then the app restarts. An update response only toggles an indicator icon.
 */
package com.mobile.shannon.pax.user.setting

import android.content.Context
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.entity.CheckAppUpdateResponse
import com.mobile.shannon.pax.entity.resource.FontItem
import com.mobile.shannon.pax.appfunc.AppUtils
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig
import com.blankj.utilcode.util.AppUtils as UtilAppUtils
import ui.extensions.setVisibleIf
import prefs.PrefsHolder
import com.mobile.shannon.pax.PaxApplication.Companion.sApplication

class SettingViewUpdater(val activity: SettingActivity, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The cast is unchecked by kind, so a null argument or any other type throws here.
                val fontItem = p1 as FontItem
                ReadAppearanceConfig.appFontType = fontItem.font
                // Point the preference holder at the "pax_common" file before writing
                if (PrefsHolder.spName != "pax_common") {
                    PrefsHolder.sharedPreferences = sApplication.getSharedPreferences("pax_common", Context.MODE_PRIVATE)
                    PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
                    PrefsHolder.spName = "pax_common"
                }
                // appFontType is assigned first because this call reads the value back from
                // ReadAppearanceConfig.
                SharedPrefsUtils.putPrefSync(ReadAppearanceConfig.appFontType, "APP_FONT_TYPE")
                activity.binding.labelTwo.text = fontItem.fontFamily
                activity.binding.labelTwo.typeface = ReadAppearanceConfig.getTypeface(fontItem.font)
                AppUtils.restartApp(activity)
            }

            else -> {
                val appUpdateInfo = p1 as CheckAppUpdateResponse
                // The icon shows only when the installed version code is lower. For example,
                // installed 120 against 121 shows it, and equal codes hide it.
                activity.binding.iconTwo.setVisibleIf(UtilAppUtils.getAppVersionCode() < appUpdateInfo.versionCode)
            }
        }
    }
}
