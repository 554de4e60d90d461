/*
 * Loads a page of dictionary words from DictionaryRepository into the swipeable card stack. On the
 * first successful page it builds the card adapter, and on later pages it appends to that adapter.
 * queryContent runs in a coroutine behind a loading dialog. pageIndex advances only after a
 * successful fetch, so after a failed call the next request asks for the same page again.
 */
package com.mobile.shannon.pax.word.wordbook

import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.widget.swipeablecardstack.cardstack.CardStack
import com.mobile.shannon.pax.word.swipecard.WordCardSwipeActivity
import kotlinx.coroutines.launch
import lib.core.shared.base.result.ResultWrapper
import lib.core.shared.pax.manager.DictionaryRepository
import lib.core.shared.pax.util.dialog.LoadingDialogHelper
import lib.core.shared.pax.word.card.WordCardAdapter
import lib.core.shared.pax.word.swipe.WordCardDismissCallback
import lib.core.shared.pax.word.swipe.WordCardSwipeCallback

class WordListCardSwipeActivity : WordCardSwipeActivity() {

    private var pageIndex = 0
    private var pageSize = 10000

    override fun queryContent() {
        launch {
            LoadingDialogHelper.showLoading(this@WordListCardSwipeActivity)
            when (val res = DictionaryRepository.getDictionaryList(pageIndex, pageSize)) {
                is ResultWrapper.Success -> {
                    LoadingDialogHelper.dismiss()
                    // The page counter moves on before filtering, so a page whose words are all
                    // filtered out still counts as consumed.
                    pageIndex++

                    val words = res.data.words.filter {
                        // Entries whose errorCode is the string "-1" are dropped and never become
                        // cards.
                        it.errorCode != "-1"
                    }

                    if (cardAdapter == null) {
                        cardAdapter = WordCardAdapter(this@WordListCardSwipeActivity).apply {
                            swipeEnabled = true
                            loop = false
                            words.forEach {
                                add(it)
                            }
                            // Both callbacks are given this first page's filtered list as it
                            // stands here.
                            onCardSwiped = WordCardSwipeCallback(this@WordListCardSwipeActivity, words)
                            onCardDismissed = WordCardDismissCallback(this@WordListCardSwipeActivity, words)
                        }
                        findViewById<CardStack>(R.id.mCardStack).setAdapter(cardAdapter)
                    } else {
                        // Later pages are appended to the existing adapter, and the whole stack is
                        // then refreshed.
                        cardAdapter?.addAll(words)
                        cardAdapter?.notifyDataSetChanged()
                    }
                }
                else -> {
                    // Any non-success result only closes the dialog, leaving the adapter and
                    // pageIndex unchanged.
                    LoadingDialogHelper.dismiss()
                }
            }
        }
    }
}
