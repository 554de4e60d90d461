package com.mobile.shannon.base.utils

/** The toast and the preference reads and writes of SharedPrefsUtils, under their callers' names. */
object BaseUtils {
    fun showToast(info: String) = SharedPrefsUtils.showToast(info)

    fun getBoolean(key: String): Boolean = SharedPrefsUtils.getBooleanPref(key)

    fun putValue(key: String?, value: Any?) = SharedPrefsUtils.putPref(key, value)
}
