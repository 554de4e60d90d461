/*
 * Waits 300 ms, then posts a "mastered" OnWordCardButtonClickEvent for the word's query on the
 * default EventBus, the same flow as postCancelMasteredEvent with a different tag.
 */
package com.mobile.shannon.pax.study.word.wordrecite.card

import com.mobile.shannon.pax.entity.dictionary.WordEntity
import com.mobile.shannon.pax.entity.event.OnWordCardButtonClickEvent
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.delay

internal suspend fun WordCardPagerAdapter.postMasteredEvent(word: WordEntity) {
    delay(300)
    EventBus.getDefault().post(OnWordCardButtonClickEvent(word.query, "mastered"))
}
