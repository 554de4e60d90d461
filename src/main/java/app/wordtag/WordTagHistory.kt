package app.wordtag

import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.common.CacheConfigBase
import prefs.PrefsHolder

object WordTagHistory : CacheConfigBase() {
  override fun maxSize(): Int = 100
  override fun keySuffix(): String = "_WORD_TAG_CHOOSE_HISTORY"
  fun addTag(tag: String) = addHistory(tag)

  fun removeTag(tag: String) = removeHistory(tag)

  fun loadItems(): List<String> {
    // The key first: reading the login state points the holder at "pax_user"
    val key = currentKey()
    // Point the preference holder at the "pax_biz" file
    if (PrefsHolder.spName != "pax_biz") {
      // Mode 0 is Context.MODE_PRIVATE.
      PrefsHolder.sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_biz", 0)
      PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
      PrefsHolder.spName = "pax_biz"
    }
    // Without a stored history, seed it with "MY_WORD" and load again
    return if (PrefsHolder.sharedPreferences.contains(key)) historyList.toList() else {
      addHistory("MY_WORD")
      // Relies on addHistory having written the key, so this second call returns the stored list.
      loadItems()
    }
  }
}
