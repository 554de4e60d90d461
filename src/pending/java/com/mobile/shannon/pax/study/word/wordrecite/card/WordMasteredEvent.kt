package com.mobile.shannon.pax.study.word.wordrecite.card

import com.mobile.shannon.pax.entity.dictionary.WordEntity
import com.mobile.shannon.pax.entity.event.OnWordCardButtonClickEvent
import i8.d_2
import kotlinx.coroutines.delay

internal suspend fun WordCardPagerAdapter.postMasteredEvent(word: WordEntity) {
    // If the coroutine is cancelled during this 300 ms wait, the event is never posted.
    delay(300)
    d_2.b().e(OnWordCardButtonClickEvent(word.query, "mastered"))
}
