package com.mobile.shannon.pax.entity.dictionary

data class SourceSentenceResponse(val source_sentence: String?)
