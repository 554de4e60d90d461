package config

import com.mobile.shannon.base.utils.SharedPrefsUtils
import prefs.PrefsHolder

/**
 * Word ids whose recite sort predates the stored per-word sort, kept "|"-joined in "pax_user".
 */
object CacheConfig {
    private const val KEY = "LEGACY_WORD_ID_LIST"

    val legacyWordIdList: List<String>
        get() {
            PrefsHolder.useUserPrefs()
            return PrefsHolder.sharedPreferences.getString(KEY, "").orEmpty().split("|").filter { it.isNotBlank() }
        }

    fun removeLegacyWordIdList(wordId: String) {
        val ids = legacyWordIdList - wordId
        PrefsHolder.useUserPrefs()
        SharedPrefsUtils.putPref(KEY, ids.joinToString("|"))
    }
}
