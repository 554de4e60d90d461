/*
 * Answers device and app questions: whether dark mode applies, whether the screen is large, which
 * channel the build was tagged with, and a JSON copy of the device info. Init points PrefsHolder
 * at the pax_common store before reading THEME_MODE (default 2), and captures uiMode once, so
 * later system theme changes are not seen by isDarkMode.
 */
package com.mobile.shannon.pax.controllers

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE
import android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK
import com.google.gson.Gson
import com.mobile.pitaya.appdomestic.AppServiceProvider
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.entity.DeviceInfo
import com.mobile.shannon.pax.PaxApplication.Companion.sApplication as application
import prefs.PrefsHolder

object DeviceUtils: PaxRequestHelper() {

    /**
     * Created on the first getDeviceInfo call, then reused.
     */
    private val deviceInfoLazy = lazy { AppServiceProvider(27).invoke() as DeviceInfo }

    private var deviceInfoJson: String = ""

    //0: light; 1: dark; 2: system
    /**
     * 检查深色模式是否打开
     */
    fun isDarkMode(): Boolean {
        // Values other than 0, 1 or 2 fall through to false; mode 2 is true only when the captured
        // uiMode is exactly 33.
        val mode = themeMode
        // 33: UI_MODE_TYPE_NORMAL | UI_MODE_NIGHT_YES
        return if (mode == 1) true else if (mode == 0) false else mode == 2 && uiMode == 33
    }
    var themeMode: Any
    private val uiMode: Int

    /**
     * Compares only the size bits of screenLayout, so any size class at or above LARGE counts.
     */
    fun isLargeScreen(): Boolean =
        (application.resources.configuration.screenLayout and SCREENLAYOUT_SIZE_MASK) >= SCREENLAYOUT_SIZE_LARGE

    init {
        // Switch the shared preferences store to "pax_common" unless it is already active
        if (PrefsHolder.spName != "pax_common") {
            PrefsHolder.sharedPreferences = application.getSharedPreferences("pax_common", 0)
            PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
            PrefsHolder.spName = "pax_common"
        }
        themeMode = SharedPrefsUtils.getPrefValue(
            "THEME_MODE",
            2
        )
        uiMode = application.resources.configuration.uiMode
    }

    fun getChannel(): String {
        try {
            val applicationInfo: ApplicationInfo? =
                application.packageManager.getApplicationInfo(
                    application.packageName,
                    PackageManager.GET_META_DATA
                )
            return if (applicationInfo != null) {
                // A missing meta-data bundle or key also yields Unknown, as do a null info and a
                // lookup failure.
                applicationInfo.metaData?.getString("APP_CHANNEL") ?: "Unknown"
            } else "Unknown"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return "Unknown"
    }

    fun getDeviceInfoJson(): String{
        // Serializes at most once while the cache is blank; later calls return the stored string.
        if(getDeviceInfo() != null && deviceInfoJson.isBlank()){
            deviceInfoJson = Gson().toJson(getDeviceInfo())
        }
        return deviceInfoJson
    }

    fun getDeviceInfo(): DeviceInfo = deviceInfoLazy.value
}
