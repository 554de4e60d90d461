/*
 * Sends the typed text to wordService.autoComplete, with the argument 10, through
 * WordRepository.handleApiCall. On success it replaces wordSuggestions with the returned
 * predictions and tells the suggestion list's adapter to redraw.
 */
package com.mobile.shannon.pax.dictionary

import android.text.Editable
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.WordRepository
import kotlinx.coroutines.CoroutineScope

/** The suggestions SearchTextWatcher asks for: dict/autocomplete of the typed text, shown in the suggestion list. */
class WordSuggestionCoroutine(
    private val text: Editable?,
    private val wordSuggestions: ArrayList<String>,
    private val activity: WordQueryActivity,
    completion: Any?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null Editable becomes the string "null" here, because Kotlin defines toString on a
        // nullable receiver.
        val word = text.toString()
        val result = WordRepository.handleApiCall(false) { WordRepository.wordService.autoComplete(word, 10) }
        // On any non-success result the old suggestions stay and nothing is redrawn.
        if (result !is SuccessResult) return
        wordSuggestions.clear()
        // Null predictions leave the list empty.
        wordSuggestions.addAll(result.data.predictions ?: emptyList())
        activity.binding.mInputSuggestionList.adapter?.notifyDataSetChanged()
    }
}
