package com.mobile.shannon.pax.entity.study

import com.mobile.shannon.pax.entity.dictionary.WordStudy

/**
 * One example-sentence question; word is set from its ExampleSentenceEntity, myAnswer is the
 * user's pick.
 */
class SentenceQuestion(val answer: String?, val audio_url: String?) : WordStudy() {
    var word: String? = null
    /** The example sentence it asks the word in. */
    var sentence: String? = null
    var myAnswer: String? = null

    override fun studyWord(): String = word.orEmpty()

    override fun studyType(): String = "WORD_EXAMPLE_SENTENCE"
}
