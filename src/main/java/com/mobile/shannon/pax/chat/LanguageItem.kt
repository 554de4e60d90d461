package com.mobile.shannon.pax.chat

/** A language tutor of ChatRobotActivity: flag, key (the language), head icon, language name, tutor name, title. */
data class LanguageItem(
    val flagIcon: Int,
    val key: String,
    val headIcon: Int,
    val name: String,
    val tutorName: String,
    val title: String
) : java.io.Serializable {
    /** The language the tutor's chat is kept under (ChatRobotFragment reads it). */
    val language: String get() = key
}
