package com.mobile.shannon.pax.dictionary

import android.text.Editable
import com.mobile.shannon.pax.PaxResultCallback
import com.mobile.shannon.pax.controllers.WordRepository

class WordSuggestionCoroutine(
    private val text: Editable?,
    private val wordSuggestions: ArrayList<String>,
    private val activity: WordQueryActivity
) {
    suspend operator fun invoke() {
        // A null Editable becomes the string "null" here, not an empty string, and that is sent as
        // the query.
        val word = text.toString()
        val wordSuggestionsCallback = wordSuggestions
        WordRepository.fetchWordInfo(word,
                PaxResultCallback(
                        14,
                        wordSuggestionsCallback,
                        activity
                )
        )
    }
}
