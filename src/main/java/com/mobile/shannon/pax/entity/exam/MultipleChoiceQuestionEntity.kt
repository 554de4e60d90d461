package com.mobile.shannon.pax.entity.exam

import com.mobile.shannon.pax.entity.dictionary.WordStudy

/**
 * A question with its choices and the right one; word is the word being practised, if any. As a
 * page of a word-recite pager it studies that word.
 */
data class MultipleChoiceQuestionEntity(
    val question: String?,
    val choiceList: List<String>?,
    val answer: String?,
    val word: String? = null
) : WordStudy() {
    override fun studyWord(): String = word ?: ""

    override fun studyType(): String = "WORD_MULTIPLE_CHOICE"
}
