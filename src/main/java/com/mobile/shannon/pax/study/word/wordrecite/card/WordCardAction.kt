/*
 * Deletes the word's query from the word book and shows the removal toast on the main thread, but
 * only when the result is a SuccessResult.
 */
package com.mobile.shannon.pax.study.word.wordrecite.card

import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.WordRepository
import com.mobile.shannon.pax.entity.dictionary.WordEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WordCardPagerAdapter.deleteWordFromBook(word: WordEntity) {
    val result = WordRepository.deleteWords(arrayListOf(word.query), null)
    if (result is SuccessResult) {
        // Any other result ends silently, with no toast.
        withContext(Dispatchers.Main) {
            showRemoveFromWordBookToast()
        }
    }
}
