/*
 * Loads the word list in a coroutine behind a loading dialog, drops entries whose errorCode is
 * "-1", and feeds the rest into the card stack. The first successful load builds a looping
 * WordCardAdapter and attaches it, and later loads append to it and notify. A failed result only
 * dismisses the dialog.
 */
package com.mobile.shannon.pax.study.word.wordbook

import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.util.dialog.DialogHelper as LoadingDialogHelper
import com.mobile.shannon.pax.entity.dictionary.GetDictionaryListResponse
import com.mobile.shannon.pax.study.word.swipecard.WordCardSwipeActivity
import com.mobile.shannon.pax.widget.swipeablecardstack.cardstack.CardStack
import kotlinx.coroutines.launch
import lib.pax.module.app.manager.WordListRepository
import lib.pax.module.app.study.word.swipecard.WordCardAdapter
import unnamed.ItemClickListener

class WordListCardSwipeActivity : WordCardSwipeActivity() {
    /**
     * Counts successful loads only; failed results leave it unchanged.
     */
    var loadedPages = 0
    var maxWordCount = 10000

    override fun queryContent() {
        launch {
            LoadingDialogHelper.showLoading(this@WordListCardSwipeActivity)
            val r = WordListRepository.queryWordList(null)
            if (r is SuccessResult<*>) {
                LoadingDialogHelper.dismissLoading()
                loadedPages++
                val wordList = (r.data as GetDictionaryListResponse).words
                // If words is null the filter is skipped and dataList is null, which the
                // empty-list fallbacks below absorb; for example, errorCodes "0", "-1", "2" leave
                // two cards.
                wordList?.filter { w ->
                    w.errorCode != "-1"
                }.let { dataList ->
                    if (cardAdapter == null) {
                        cardAdapter = WordCardAdapter(this@WordListCardSwipeActivity).apply {
                            enableLoop = true
                            showFirstOnly = false
                            (dataList ?: emptyList()).forEach { add(it) }
                            // Right clicks get index 0 and left clicks index 1 on the same
                            // listener type.
                            onRightClick = ItemClickListener(0, this@WordListCardSwipeActivity)
                            onLeftClick = ItemClickListener(1, this@WordListCardSwipeActivity)
                        }
                        findViewById<CardStack>(R.id.mCardStack).setAdapter(cardAdapter)
                    } else {
                        cardAdapter?.apply {
                            addAll(dataList ?: emptyList())
                            // Lets the already attached stack pick up the appended cards.
                            notifyDataSetChanged()
                        }
                    }
                }
            } else LoadingDialogHelper.dismissLoading()
        }
    }
}
