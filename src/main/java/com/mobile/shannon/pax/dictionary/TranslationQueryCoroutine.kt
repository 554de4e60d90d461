/*
 * Looks up word with WordRepository.queryWord and fills the translation list. A successful result
 * with a non-null youdao field goes to DictionaryNavigator.requestTranslationDataAsync together
 * with the adapter. Any other result replaces the list with a single TranslationItem of kind 5 and
 * removes the divider decoration.
 */
package com.mobile.shannon.pax.dictionary

import androidx.recyclerview.widget.RecyclerView
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.controllers.WordRepository
import com.mobile.shannon.pax.dictionary.translation.TranslationAdapter
import com.mobile.shannon.pax.entity.dictionary.WordTranslationEntity
import com.mobile.shannon.pax.entity.word.TranslationItem
import com.mobile.shannon.pax.widget.MiddleDividerItemDecoration

class TranslationQueryCoroutine(
    private val word: String?,
    private val activity: PaxBaseActivity,
    private val listAdapter: TranslationAdapter,
    private val contentList: RecyclerView,
    private val itemDecoration: MiddleDividerItemDecoration
) {
    suspend operator fun invoke() {
        // A null word is queried as an empty string.
        val response = WordRepository.queryWord(word.orEmpty())
        if (response is SuccessResult<*> && (response.data as WordTranslationEntity).youdao != null) {
            DictionaryNavigator.requestTranslationDataAsync(
                    com.bumptech.glide.d_2.i(activity),
                    response.data as WordTranslationEntity,
                    listAdapter
            )
        } else {
            val list = ArrayList<TranslationItem>().apply {
                // The fallback item holds the word itself, which may be null even though the query
                // sent an empty string.
                add(TranslationItem(5, Pair(word, false)))
            }
            listAdapter.setNewData(list)
            contentList.removeItemDecoration(itemDecoration)
        }
    }
}
