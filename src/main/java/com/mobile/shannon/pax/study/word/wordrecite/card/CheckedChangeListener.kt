/*
 * Waits 300 ms, then posts a "cancel_mastered" OnWordCardButtonClickEvent for the word's query on
 * the default EventBus.
 */
package com.mobile.shannon.pax.study.word.wordrecite.card

import com.mobile.shannon.pax.entity.dictionary.WordEntity
import com.mobile.shannon.pax.entity.event.OnWordCardButtonClickEvent
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.delay

internal suspend fun WordCardPagerAdapter.postCancelMasteredEvent(word: WordEntity) {
    // If the coroutine is cancelled during this pause, no event is posted.
    delay(300)
    EventBus.getDefault().post(OnWordCardButtonClickEvent(word.query, "cancel_mastered"))
}
