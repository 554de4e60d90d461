/*
 * Sends the activity's name, description and parsed words to StudyDataRepository. It updates the
 * existing book when wordbookId is positive and creates a new book otherwise, with a
 * WordbookSavedCallback receiving the result either way.
 */
package com.mobile.shannon.pax.study.word.wordbook

import com.mobile.shannon.pax.controllers.StudyDataRepository as ExamApiProvider
import kotlinx.coroutines.CoroutineScope
import java.util.ArrayList

class WordbookSaveCoroutine(private val activity: AddCustomWordbookActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // parsedWords must be non-null before this runs; a null set throws here. The ArrayList
        // copy keeps the set's order and is the same list given to the callback.
        val words = ArrayList(activity.parsedWords!!)
        if (activity.wordbookId > 0) {
            ExamApiProvider.saveCustomWordBookWords(
                activity.wordbookId,
                activity.binding.f.text.toString(),
                activity.binding.d.text.toString(),
                words,
                WordbookSavedCallback(activity, words)
            )
        } else {
            ExamApiProvider.createCustomWordBook(
                activity.binding.f.text.toString(),
                activity.binding.d.text.toString(),
                words,
                WordbookSavedCallback(words, activity)
            )
        }
    }
}
