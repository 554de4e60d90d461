/*
 * Handles a pick from one of several settings pickers, given the chosen position and its label
 * text. The kind fixed at construction decides which picker this instance serves. Kind 0 opens the
 * legal pages or the SDK list. Kinds 1 and 2 store the English correction and pronunciation
 * choices, kind 3 switches the app language, and kind 4 sets the page-turning orientation. Any
 * other kind sets the theme. Most branches update a label on the activity's binding, persist the
 * choice and log a PREFERENCE_SETTING_CHOOSE event. Language and theme branches then restart the
 * app. PrefsHolder and DeviceUtils.themeMode are global state shared with other code.
 */
package com.mobile.shannon.pax.user.setting

import com.mobile.shannon.pax.web.WebViewActivity
import android.content.Context
import android.content.Intent
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.appfunc.AppUtils
import com.mobile.shannon.pax.appfunc.ThirdSDKActivity
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.PaxUrls
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.util.LanguageUtils
import app.tasks.WebNavigator
import prefs.PrefsHolder
import com.mobile.shannon.pax.PaxApplication.Companion.sApplication
import java.util.Locale

class SettingOptionHandler(val activity: SettingActivity, val kind: Int) : Function2<Int, String, Unit> {
    /**
     * p1 is the chosen position and p2 the chosen item's text. Kinds 0, 1, 2 and the theme branch
     * read only p1, kind 3 reads only p2, and kind 4 stores a value by p1 but shows p2.
     */
    override fun invoke(p1: Int, p2: String) {
        // kind never changes after construction, so each picker needs its own handler instance.
        when (kind) {
            0 -> {
                val position = p1
                when (position) {
                    0 -> {
                        val url = PaxUrls.licenseAgreementUrl
                        val title = activity.getString(R.string.terms_and_conditions)
                        // A null or blank URL makes this tap do nothing, with no screen opened and
                        // no error shown.
                        if (!url.isNullOrBlank()) {
                            val intent = Intent(activity, WebViewActivity::class.java)
                            intent.putExtra("WEB_VIEW_URL", url)
                            intent.putExtra("WEB_TITLE", title)
                            activity.startActivity(intent)
                        }
                    }

                    // Same flow as position 0, using the privacy policy URL and title.
                    1 -> {
                        val url = PaxUrls.policyUrl
                        val title = activity.getString(R.string.privacy_policy)
                        if (!url.isNullOrBlank()) {
                            val intent = Intent(activity, WebViewActivity::class.java)
                            intent.putExtra("WEB_VIEW_URL", url)
                            intent.putExtra("WEB_TITLE", title)
                            activity.startActivity(intent)
                        }
                    }

                    2 -> {
                        // The SDK list screen opens with no extras and does not depend on any URL.
                        activity.startActivity(Intent(activity, ThirdSDKActivity::class.java))
                    }
                }
            }

            1 -> {
                val position = p1
                // A position other than 0 or 1 matches no branch, so nothing changes for this
                // kind.
                when (position) {
                    0 -> {
                        activity.binding.labelFour.text = activity.getString(R.string.british_english)
                        // Point the preference holder at the "pax_user" file before writing
                        if (PrefsHolder.spName != "pax_user") {
                            PrefsHolder.sharedPreferences = sApplication.getSharedPreferences("pax_user", Context.MODE_PRIVATE)
                            PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
                            // spName is set last so the check above passes next time. The holder
                            // is never switched back, so code that uses PrefsHolder later finds it
                            // still pointed at this file.
                            PrefsHolder.spName = "pax_user"
                        }
                        // The stored value is a string constant rather than the position, so
                        // CORRECTION_PREF holds BRITISH_ENGLISH or AMERICAN_ENGLISH.
                        SharedPrefsUtils.putPref("CORRECTION_PREF", "BRITISH_ENGLISH")
                        // The event carries one tag naming the option, which keeps the four
                        // English choices apart in analytics.
                        AnalyticsReporter.logEvent(
                            AnalysisCategory.USER_SETTING,
                            AnalysisEvent.PREFERENCE_SETTING_CHOOSE, arrayListOf("british_english_correction")
                        )
                    }

                    1 -> {
                        activity.binding.labelFour.text = activity.getString(R.string.american_english)
                        // Point the preference holder at the "pax_user" file before writing
                        if (PrefsHolder.spName != "pax_user") {
                            PrefsHolder.sharedPreferences = sApplication.getSharedPreferences("pax_user", Context.MODE_PRIVATE)
                            PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
                            PrefsHolder.spName = "pax_user"
                        }
                        SharedPrefsUtils.putPref("CORRECTION_PREF", "AMERICAN_ENGLISH")
                        AnalyticsReporter.logEvent(
                            AnalysisCategory.USER_SETTING,
                            AnalysisEvent.PREFERENCE_SETTING_CHOOSE, arrayListOf("american_english_correction")
                        )
                    }
                }
            }

            2 -> {
                val position = p1
                when (position) {
                    0 -> {
                        activity.binding.labelEight.text = activity.getString(R.string.british_english)
                        // Pronunciation is saved through PaxPrefs, and this branch does not
                        // repoint PrefsHolder the way the correction branch does.
                        PaxPrefs.setPronunciationBritish()
                        AnalyticsReporter.logEvent(
                            AnalysisCategory.USER_SETTING,
                            AnalysisEvent.PREFERENCE_SETTING_CHOOSE, arrayListOf("british_english_pronunciation")
                        )
                    }

                    1 -> {
                        activity.binding.labelEight.text = activity.getString(R.string.american_english)
                        PaxPrefs.setPronunciationAmerican()
                        AnalyticsReporter.logEvent(
                            AnalysisCategory.USER_SETTING,
                            AnalysisEvent.PREFERENCE_SETTING_CHOOSE, arrayListOf("american_english_pronunciation")
                        )
                    }
                }
            }

            3 -> {
                val lang = p2
                // The choice is matched by its displayed label text, not by its position. A label
                // that matches neither string leaves the locale unchanged, but the restart below
                // still runs.
                if (lang == "简体中文") {
                    // The locale is set on the application object from getPaxApplication, not on
                    // this activity.
                    LanguageUtils.setAppLocale(PaxApplication.getPaxApplication(), Locale.CHINESE)
                    AnalyticsReporter.logEvent(
                        AnalysisCategory.USER_SETTING,
                        AnalysisEvent.PREFERENCE_SETTING_CHOOSE, arrayListOf("chinese")
                    )
                } else if (lang == "English") {
                    LanguageUtils.setAppLocale(PaxApplication.getPaxApplication(), Locale.ENGLISH)
                    AnalyticsReporter.logEvent(
                        AnalysisCategory.USER_SETTING,
                        AnalysisEvent.PREFERENCE_SETTING_CHOOSE, arrayListOf("english")
                    )
                }
                // Runs after either branch, and also when the label matched nothing.
                AppUtils.restartApp(activity)
            }

            4 -> {
                val text = p2
                // The label shows the picked text exactly as given, while the stored value comes
                // from the position.
                activity.binding.labelThree.text = text
                // The mapping is inverted: position 0 stores orientation 1 and position 1 stores
                // 0. Any other position changes only the label.
                when (p1) {
                    0 -> PaxPrefs.setBookPageTurningOrientation(1)
                    1 -> PaxPrefs.setBookPageTurningOrientation(0)
                }
            }

            else -> {
                val position = p1
                when (position) {
                    0 -> {
                        // Picking the theme already in effect returns at once, which skips the
                        // write, the label, the log and the restart.
                        if (DeviceUtils.themeMode == 0) {
                            return
                        }
                        // Point the preference holder at the "pax_common" file before writing
                        if (PrefsHolder.spName != "pax_common") {
                            PrefsHolder.sharedPreferences = sApplication.getSharedPreferences("pax_common", Context.MODE_PRIVATE)
                            PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
                            PrefsHolder.spName = "pax_common"
                        }
                        // putPrefSync takes the value first and the key second, the reverse of
                        // putPref's key-then-value order used above.
                        SharedPrefsUtils.putPrefSync(0, "THEME_MODE")
                        // The in-memory mode is updated right after the write, so it matches the
                        // stored THEME_MODE before the restart.
                        DeviceUtils.themeMode = 0
                        activity.binding.labelSix.text = activity.getString(R.string.light_theme)

                        AnalyticsReporter.logEvent(
                            AnalysisCategory.USER_SETTING,
                            AnalysisEvent.PREFERENCE_SETTING_CHOOSE, arrayListOf("light_mode")
                        )
                    }

                    // Same steps as light mode, but it stores 1 and shows the dark-theme label.
                    1 -> {
                        if (DeviceUtils.themeMode == 1) {
                            return
                        }
                        // Point the preference holder at the "pax_common" file before writing
                        if (PrefsHolder.spName != "pax_common") {
                            PrefsHolder.sharedPreferences = sApplication.getSharedPreferences("pax_common", Context.MODE_PRIVATE)
                            PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
                            PrefsHolder.spName = "pax_common"
                        }
                        SharedPrefsUtils.putPrefSync(1, "THEME_MODE")
                        DeviceUtils.themeMode = 1
                        activity.binding.labelSix.text = activity.getString(R.string.dark_theme)
                        AnalyticsReporter.logEvent(
                            AnalysisCategory.USER_SETTING,
                            AnalysisEvent.PREFERENCE_SETTING_CHOOSE, arrayListOf("dark_mode")
                        )
                    }

                    // Same steps again, but it stores 2 and shows the follow-system label.
                    2 -> {
                        if (DeviceUtils.themeMode == 2) {
                            return
                        }
                        // Point the preference holder at the "pax_common" file before writing
                        if (PrefsHolder.spName != "pax_common") {
                            PrefsHolder.sharedPreferences = sApplication.getSharedPreferences("pax_common", Context.MODE_PRIVATE)
                            PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
                            PrefsHolder.spName = "pax_common"
                        }
                        SharedPrefsUtils.putPrefSync(2, "THEME_MODE")
                        DeviceUtils.themeMode = 2
                        activity.binding.labelSix.text = activity.getString(R.string.follow_system)
                        AnalyticsReporter.logEvent(
                            AnalysisCategory.USER_SETTING,
                            AnalysisEvent.PREFERENCE_SETTING_CHOOSE, arrayListOf("follow_system")
                        )
                    }
                }
                // Reached for every new theme. A position outside 0 to 2 skips every branch but
                // still restarts the app.
                AppUtils.restartApp(activity)
            }
        }
    }
}
