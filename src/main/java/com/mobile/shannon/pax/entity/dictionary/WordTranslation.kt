package com.mobile.shannon.pax.entity.dictionary

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A cached dictionary lookup, a row of word_table; info is stored as JSON. It is also a word card's
 * page (WordCardActivity).
 */
@Entity(tableName = "word_table")
data class WordTranslation(@PrimaryKey val word: String, val info: WordTranslationEntity?) : WordStudy() {
    /** Its page in the recite pager (WordRecitePagerAdapter): 0 the word's, 1 the group's closing page. */
    @Transient
    var pageType = 0

    override fun getItemType(): Int = pageType

    override fun studyWord(): String = word

    override fun studyType(): String = "WORD_CARD"
}
