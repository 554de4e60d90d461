package com.mobile.shannon.pax.study.word.wordrecite.card

import com.mobile.shannon.pax.entity.dictionary.WordEntity
import com.mobile.shannon.pax.entity.event.OnWordCardButtonClickEvent
import i8.d_2
import kotlinx.coroutines.delay

internal suspend fun WordCardPagerAdapter.postCancelMasteredEvent(word: WordEntity) {
    // Uses the same 300 ms wait as the mastered event. Cancellation during it drops the event.
    delay(300)
    d_2.b().e(OnWordCardButtonClickEvent(word.query, "cancel_mastered"))
}
