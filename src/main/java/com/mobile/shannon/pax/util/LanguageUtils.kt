/*
 * Keeps the app's language code in memory, read from the SP_LANGUAGE preference with "zh" as the
 * default, and switches the app locale. Both the initializer and setAppLocale first point
 * PrefsHolder at the pax_common preferences, so reads and writes go to that file. setAppLocale
 * then updates the cached code, stores it synchronously and applies the locale to the context's
 * resources.
 */
package com.mobile.shannon.pax.util

import android.content.ContextWrapper
import android.os.Build
import android.os.LocaleList
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication
import prefs.PrefsHolder
import java.util.Locale

object LanguageUtils {
  /**
   * Evaluated once, when the object is first used; later it changes only through setAppLocale or
   * direct assignment.
   */
  var language = run {
    // Bind the preference store to "pax_common" unless it already is
    if (PrefsHolder.spName != "pax_common") {
      val sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_common", 0)
      PrefsHolder.sharedPreferences = sharedPreferences
      PrefsHolder.editor = sharedPreferences.edit()
      PrefsHolder.spName = "pax_common"
    }
    PaxApplication.sApplication
    PrefsHolder.sharedPreferences.getString("SP_LANGUAGE", "zh").toString()
  }

  /**
   * Exact string comparison: a stored value other than "en" or "zh" makes both isEnglish and
   * isChinese false.
   */
  fun isEnglish(): Boolean {
    return language == "en"
  }

  fun isChinese(): Boolean {
    return language == "zh"
  }

  fun setAppLocale(context: ContextWrapper, language: Locale) {
    val resources = context.resources
    val displayMetrics = resources.displayMetrics
    val configuration = resources.configuration

    // Bind the preference store to "pax_common" unless it already is
    if (PrefsHolder.spName != "pax_common") {
      val sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_common", 0)
      PrefsHolder.sharedPreferences = sharedPreferences
      PrefsHolder.editor = sharedPreferences.edit()
      PrefsHolder.spName = "pax_common"
    }
    // Only zh and zh_CN map to "zh"; every other locale, zh_TW included, is stored as "en".
    if (language == Locale.CHINESE || language == Locale.CHINA) {
      LanguageUtils.language = "zh"
      SharedPrefsUtils.putPrefSync("zh", "SP_LANGUAGE")
    } else {
      LanguageUtils.language = "en"
      SharedPrefsUtils.putPrefSync("en", "SP_LANGUAGE")
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      configuration.setLocale(language)
      configuration.setLocales(LocaleList(language))
      context.createConfigurationContext(configuration)
    } else {
      configuration.locale = language
    }
    resources.updateConfiguration(configuration, displayMetrics)
  }
}
