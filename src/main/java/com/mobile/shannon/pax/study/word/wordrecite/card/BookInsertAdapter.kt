/*
 * Looks up whether the word is mastered, then restyles the mastered button and rewires its click
 * handler through styleMasteredButton.
 */
package com.mobile.shannon.pax.study.word.wordrecite.card

import android.widget.ImageView
import com.mobile.shannon.pax.controllers.WordRepository
import com.mobile.shannon.pax.entity.dictionary.WordTranslation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WordCardPagerAdapter.refreshMasteredButton(translation: WordTranslation, masteredBtn: ImageView, adapter: WordCardPagerAdapter, onCancelMastered: () -> kotlin.Unit, onAddMastered: () -> kotlin.Unit) {
    val isMastered = WordRepository.isWordMastered(translation.word)
    // The lookup runs on the caller's dispatcher, and the ImageView is touched only after
    // switching to Main, as Android views require.
    withContext(Dispatchers.Main) {
        adapter.run {
            styleMasteredButton(masteredBtn, isMastered, adapter, translation, onCancelMastered, onAddMastered)
        }
    }
}
