package util

import android.content.Context
import android.preference.PreferenceManager

/**
 * Counters kept in the app's default preferences.
 */
object PrefSequence {
    @JvmStatic
    fun getLong(context: Context, key: String): Long =
        PreferenceManager.getDefaultSharedPreferences(context).getLong(key, 0L)
}
