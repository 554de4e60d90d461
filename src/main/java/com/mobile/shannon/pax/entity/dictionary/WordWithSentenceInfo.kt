package com.mobile.shannon.pax.entity.dictionary

/**
 * A word added while reading, with the sentence it was added from.
 */
data class WordWithSentenceInfo(val mWord: String?, val sentence: String?) {
    /** The word, as ResultCallback's case 3 reads it. */
    val word: String? get() = mWord
}

/** The word, as aigc/CaseDispatcher's case 22 reads it. */
val WordWithSentenceInfo.word: String? get() = mWord
