package com.mobile.shannon.pax.entity.study

/**
 * The example sentence questions of one word.
 */
data class ExampleSentenceEntity(val word: String?, val questions: List<SentenceQuestion>)
