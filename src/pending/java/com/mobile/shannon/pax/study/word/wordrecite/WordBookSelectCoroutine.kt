package com.mobile.shannon.pax.study.word.wordrecite

import com.mobile.shannon.pax.controllers.WordListCache
import com.mobile.shannon.pax.read.comment.ResultCallback

internal class WordBookSelectCoroutine(private val activity: WordBookSelectActivity) {

    suspend fun run() {
        // Results go back to the given activity through the callback.
        WordListCache.refreshLocalWordBooks(ResultCallback(13, activity))
    }
}
