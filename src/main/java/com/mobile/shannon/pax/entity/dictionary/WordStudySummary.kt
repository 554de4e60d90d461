package com.mobile.shannon.pax.entity.dictionary

/**
 * The summary page appended after the last study page; it studies no word.
 */
class WordStudySummary : WordStudy() {
    override fun getItemType(): Int = 1

    override fun studyWord(): String = ""

    override fun studyType(): String = "WORD_RECITE_SUMMARY_PAGE"
}
