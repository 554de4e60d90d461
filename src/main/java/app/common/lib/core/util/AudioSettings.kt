package app.common.lib.core.util

import com.mobile.shannon.pax.controllers.PaxPrefs

/** The accent a word is pronounced in, the one PaxPrefs keeps (American when set, else British). */
object AudioSettings {
    fun isUkAccentEnabled(): Boolean = !PaxPrefs.getPronounceAccent()

    fun isUsAccentEnabled(): Boolean = PaxPrefs.getPronounceAccent()
}
