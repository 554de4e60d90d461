/*
 * Reloads the local word books and delivers them to the activity's onWordBooksLoaded callback.
 */
package com.mobile.shannon.pax.study.word.wordrecite

import com.mobile.shannon.pax.controllers.PaxDatabaseHolder as WordListCache

internal class WordBookSelectCoroutine(private val activity: WordBookSelectActivity) {

    suspend fun run() {
        WordListCache.refreshLocalWordBooks(activity::onWordBooksLoaded)
    }
}
