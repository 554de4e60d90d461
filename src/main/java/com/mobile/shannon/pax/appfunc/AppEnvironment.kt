package com.mobile.shannon.pax.appfunc

import android.content.pm.ApplicationInfo
import com.mobile.shannon.pax.PaxApplication.Companion.sApplication
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxUrls
import prefs.PrefsHolder

object AppEnvironment {
    const val ENVIRONMENT_TYPE_ONLINE = 0
    const val ENVIRONMENT_TYPE_TEST = 1
    private const val KEY_APP_ENVIRONMENT = "APP_ENV"
    private const val KEY_SHOW_SEGMENTATION = "SHOW_SEGMENTATION"
    private const val KEY_APP_ENVIRONMENT_BASE_URL = "APP_ENV_CUSTOM_BASE_URL"

    /**
     * Only debuggable builds read the saved choice, defaulting to online. Release builds are
     * always online, whatever is stored.
     */
    var environmentType: Any =
            if (isDebugBuild()) {
                switchToCommonPrefs()
                SharedPrefsUtils.getPrefValue(KEY_APP_ENVIRONMENT, ENVIRONMENT_TYPE_ONLINE)
            } else ENVIRONMENT_TYPE_ONLINE

    /** The server in use: ENVIRONMENT_TYPE_ONLINE or ENVIRONMENT_TYPE_TEST. */
    val serverType get() = environmentType as Int

    /**
     * This is recomputed on every read. A null or blank saved value falls back to the built-in test
     * address.
     */
    val baseUrl get() = if (environmentType == ENVIRONMENT_TYPE_TEST) {
        switchToCommonPrefs()
        val value = PrefsHolder.sharedPreferences.getString(KEY_APP_ENVIRONMENT_BASE_URL, "")
        if (value != null && !value.isBlank()) value else "https://api-test.vendor.example/api/"
    } else "https://api.app.example/api/"
    val pitayaWebUrl get() = if (environmentType == ENVIRONMENT_TYPE_TEST) PaxUrls.freeVipInviteTestUrl else PaxUrls.freeVipInviteUrl
    val redirectUrl get() = if (environmentType == ENVIRONMENT_TYPE_TEST) PaxUrls.vipTestUrl else PaxUrls.vipUrl
    val callbackUrl get() = if (environmentType == ENVIRONMENT_TYPE_TEST) PaxUrls.mallTestUrl else PaxUrls.mallUrl
    val assetUrl get() = if (environmentType == ENVIRONMENT_TYPE_TEST) PaxUrls.writingWxMiniBaseUrl else PaxUrls.writingBaseUrl
    val inviteGiftUrl get() = if (environmentType == ENVIRONMENT_TYPE_TEST) PaxUrls.inviteGiftTestUrl else PaxUrls.inviteGiftUrl
    /**
     * Read from pax_common once, when the object is first used.
     */
    var showSegmentation: Boolean = run {
        switchToCommonPrefs()
        PrefsHolder.sharedPreferences.getBoolean(KEY_SHOW_SEGMENTATION, false)
    }

    /**
     * A type other than TEST or ONLINE changes nothing, but still clears the custom base URL and
     * restarts.
     */
    fun switchEnvironment(type: Int) {
        when (type) {
            ENVIRONMENT_TYPE_TEST -> {
                environmentType = ENVIRONMENT_TYPE_TEST
                switchToCommonPrefs()
                SharedPrefsUtils.putPrefSync(environmentType, KEY_APP_ENVIRONMENT)
                SharedPrefsUtils.showToast("切换到测试环境...")
            }
            ENVIRONMENT_TYPE_ONLINE -> {
                environmentType = ENVIRONMENT_TYPE_ONLINE
                switchToCommonPrefs()
                SharedPrefsUtils.putPrefSync(environmentType, KEY_APP_ENVIRONMENT)
                SharedPrefsUtils.showToast("切换到生产环境...")
            }
        }
        // Every switch drops the custom base URL, so test mode starts from the built-in address.
        switchToCommonPrefs()
        PrefsHolder.editor.remove(KEY_APP_ENVIRONMENT_BASE_URL)
        PrefsHolder.editor.apply()
        sApplication.restartApp(sApplication)
    }

    // Points the shared preference holder at the "pax_common" file.
    private fun switchToCommonPrefs() {
        // Each access here calls this first, since SharedPrefs may point at another file. It
        // rebinds only when needed.
        if (PrefsHolder.spName != "pax_common") {
            PrefsHolder.sharedPreferences = sApplication.getSharedPreferences("pax_common", 0)
            PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
            PrefsHolder.spName = "pax_common"
        }
    }

    // Debug builds colour the reader's sentences and words by segment while this is on.
    var segmentDebugEnabled = false

    fun isDebugBuild(): Boolean {
        try {
            // If applicationInfo cannot be read, the build counts as release and stays online.
            if ((sApplication.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                return true
            }
        } catch (e: Exception) {
            // treated as a non-debuggable build
        }
        return false
    }
}
