/*
 * Queries translations for the activity's words and shows them as pager cards, followed by one
 * summary card. The first successful load builds and attaches a WordCardPagerAdapter; later loads
 * refill that adapter and return the pager to the first page. The loading dialog is dismissed only
 * on the success branch.
 */
package com.mobile.shannon.pax.study.word.wordrecite.card

import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.WordRepository
import com.mobile.shannon.pax.entity.dictionary.WordStudy
import com.mobile.shannon.pax.entity.dictionary.WordStudySummary
import com.mobile.shannon.pax.entity.dictionary.WordTranslation
import com.mobile.shannon.pax.study.word.wordrecite.base.WordReciteViewTypes
import com.mobile.shannon.pax.util.dialog.DialogHelper

suspend fun WordCardActivity.loadWordCards() {
    // 加载框
    DialogHelper.showLoading(this)
    // 单词数据
    val result = WordRepository.queryWords(words)
    if (result is SuccessResult<*>) {
        @Suppress("UNCHECKED_CAST")
        val translations = result.data as Iterable<WordTranslation>
        // 按单词顺序取出查到的释义
        val list = words.mapNotNullTo(ArrayList<WordStudy>()) { str ->
            translations.find { it.word == str }
        }
        // 末尾追加完成卡片
        if (list.isNotEmpty()) list.add(WordStudySummary())
        val adapter = mAdapter
        if (adapter == null) {
            mAdapter = WordCardPagerAdapter(list).apply {
                showRemoveButton = true
                addItemType(0, R.layout.layout_word_recite)
                addItemType(1, WordReciteViewTypes.WORD_RECITE_SUMMARY)
                groupId = wordbookId
                groupIndex = currentRecitePos
                // This replaces the true set above, so remove buttons appear only when wordbookId
                // is 0.
                showRemoveButton = wordbookId == 0
                // Runs the factory's default branch, which jumps the pager to item 0 without
                // animation.
                callback = { WordCardLazyFactory(this@loadWordCards, 3)() }
            }
            binding.mWordCardViewPager.adapter = mAdapter
        } else {
            adapter.data.clear()
            adapter.setNewData(list)
            resetPagerToFirst()
        }
        // 关闭加载框
        DialogHelper.dismissLoading()
    }
}
