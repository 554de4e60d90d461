package app.common.lib.core.study.word.recite

import com.mobile.shannon.pax.controllers.WordRepository

/** What the recite pages read of the user's words. */
object ReciteWordCache {
    /** The words in the user's word book (added, add time set), which the star marks. */
    val collectedWords: List<String>
        get() = WordRepository.getSortedAddedWords()
}
