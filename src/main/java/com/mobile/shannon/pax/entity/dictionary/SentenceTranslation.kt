package com.mobile.shannon.pax.entity.dictionary

/** An example sentence and its translation. */
data class SentenceTranslation(val sentence: String?, val translation: String?)
