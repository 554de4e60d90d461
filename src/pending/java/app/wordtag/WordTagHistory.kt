package app.wordtag

import app.util.PreferenceHolder
import app.utils.AppHolder
import com.mobile.shannon.pax.common.CacheConfigBase

object WordTagHistory : CacheConfigBase() {
  override val maxSize: Int = 100
  override val keySuffix: String = "_WORD_TAG_CHOOSE_HISTORY"
  override fun loadItems(): List<String> {
    // Point the preference holder at the "pax_biz" file
    if (PreferenceHolder.currentFileName != "pax_biz") {
      // Mode 0 is Context.MODE_PRIVATE.
      PreferenceHolder.sharedPreferences = AppHolder.sApplication.getSharedPreferences("pax_biz", 0)
      PreferenceHolder.editor = PreferenceHolder.sharedPreferences.edit()
      PreferenceHolder.currentFileName = "pax_biz"
    }
    val key = cacheKey()
    // Without a stored history, seed it with "MY_WORD" and load again
    return if (PreferenceHolder.sharedPreferences.contains(key)) loadCachedItems().toList() else {
      addItem("MY_WORD")
      // Relies on addItem having written the key, so this second call returns the stored list.
      loadItems()
    }
  }
}
