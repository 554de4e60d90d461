package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.PaxApplication

/** The language tutor last talked to (ChatRobotActivity), kept in pax_common; English at first. */
object LanguageController {
    private val prefs get() = PaxApplication.sApplication.getSharedPreferences("pax_common", 0)

    fun getLanguage(): String = prefs.getString("CHAT_ROBOT_LANGUAGE", "english") ?: "english"

    fun setLanguage(language: String) = prefs.edit().putString("CHAT_ROBOT_LANGUAGE", language).apply()
}
