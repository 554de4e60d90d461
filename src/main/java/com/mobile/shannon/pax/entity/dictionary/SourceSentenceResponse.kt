package com.mobile.shannon.pax.entity.dictionary

data class SourceSentenceResponse(val source_sentence: String?) {
    /** The Java-style getter PaxCallback's cases read. */
    @JvmName("sourceSentenceOf") fun getSource_sentence() = source_sentence
}
