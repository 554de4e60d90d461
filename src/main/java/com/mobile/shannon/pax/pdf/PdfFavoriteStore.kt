package com.mobile.shannon.pax.pdf

import prefs.PrefsHolder

/**
 * The local PDF paths the add-to-favourites prompt was already shown for (prefs "pax_read",
 * key LOCAL_PDF_FAV_ASKED).
 */
object PdfFavoriteStore {
    private const val KEY = "LOCAL_PDF_FAV_ASKED"

    fun getRecordedPaths(): Set<String> {
        PrefsHolder.useReadPrefs()
        return PrefsHolder.sharedPreferences.getStringSet(KEY, emptySet()).orEmpty()
    }

    fun recordPath(path: String?) {
        if (path.isNullOrBlank()) return
        val paths = getRecordedPaths() + path
        PrefsHolder.editor.putStringSet(KEY, paths).apply()
    }
}
