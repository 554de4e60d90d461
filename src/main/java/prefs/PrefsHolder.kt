package prefs

import android.content.SharedPreferences

/**
 * The preferences file that SharedPrefsUtils reads and writes, with its editor. Callers open the
 * file they mean before calling it.
 */
object PrefsHolder {
    lateinit var sharedPreferences: SharedPreferences
    lateinit var editor: SharedPreferences.Editor
    var spName: String = ""
}
