package com.mobile.shannon.pax.controllers

import com.mobile.shannon.base.utils.SharedPrefsUtils

/** The word recite options: the picked position of option slot index, kept in the preferences (0 until one is picked). */
object PreferenceController {
    fun getOption(index: Int): Int = SharedPrefsUtils.getIntPref("RECITE_OPTION_$index", 0)

    fun setOption(index: Int, option: Int) = SharedPrefsUtils.putPref("RECITE_OPTION_$index", option)
}
