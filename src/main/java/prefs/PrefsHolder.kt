package prefs

import android.content.Context
import android.content.SharedPreferences
import com.mobile.shannon.pax.PaxApplication

/**
 * The preferences file that SharedPrefsUtils reads and writes, with its editor. Callers open the
 * file they mean before calling it.
 */
object PrefsHolder {
    lateinit var sharedPreferences: SharedPreferences
    lateinit var editor: SharedPreferences.Editor
    var spName: String = ""
    var currentFileName by ::spName
    var prefsName by ::spName
    var prefName by ::spName
    var name by ::spName
    var currentName by ::spName
    var fileName by ::spName

    /** The user file, "pax_user"; it is also the default file. */
    fun useUserPrefs() = use("pax_user")

    fun useDefaultPrefs() = use("pax_user")

    fun selectDefault() = useDefaultPrefs()

    fun useCommonPrefs() = use("pax_common")

    fun useBizPrefs() = use("pax_biz")

    fun useReadPrefs() = use("pax_read")

    fun ensureReadPrefs() = useReadPrefs()

    // Reopens the file only when another one is selected.
    private fun use(name: String) {
        if (spName != name) {
            sharedPreferences = PaxApplication.sApplication.getSharedPreferences(name, Context.MODE_PRIVATE)
            editor = sharedPreferences.edit()
            spName = name
        }
    }
}
