package com.mobile.shannon.pax.entity.dictionary

/**
 * A dictionary lookup: the Youdao entry, null when the word is unknown, and example sentences.
 */
data class WordTranslationEntity(val youdao: WordEntity?, val sentences: List<String>?)
