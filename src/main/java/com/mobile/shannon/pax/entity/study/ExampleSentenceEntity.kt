package com.mobile.shannon.pax.entity.study

import com.mobile.shannon.pax.entity.dictionary.WordStudy

/**
 * The example sentence questions of one word.
 */
data class ExampleSentenceEntity(val word: String?, val questions: List<WordStudy>)
