package com.mobile.shannon.pax.entity.read

/**
 * A sentence to translate, with the text it comes from.
 */
data class SentenceTranslationRequest(val sentence: String, val discover_id: String?, val discover_type: String?)
