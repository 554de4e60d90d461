package com.mobile.shannon.pax.entity.read

/**
 * transPara is the translated text.
 */
data class SentenceTranslationResponse(val transPara: String)
