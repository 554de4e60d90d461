package com.mobile.shannon.pax.study.word.wordbook

import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.WordRepository
import com.mobile.shannon.pax.entity.dictionary.WordEntity
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.CoroutineScope

/**
 * The export page's words: every added word, in the word book's order, with its dictionary entry;
 * cut into pages of wordsPerPage, and shown all together until export starts.
 */
class LoadDataCoroutine(private val activity: WordListExportActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val words = WordRepository.getSortedAddedWords()
        val result = WordRepository.queryWords(words)
        val entries = if (result is SuccessResult) result.data.mapNotNull { it.info?.youdao } else emptyList()
        activity.allWords = ArrayList(words.mapNotNull { word -> entries.find { it.query == word } })
        activity.pages.clear()
        activity.pages.addAll(activity.allWords!!.chunked(activity.wordsPerPage))
        DialogHelper.dismissLoading()
        activity.exportAdapter.setNewData(activity.allWords)
    }
}
