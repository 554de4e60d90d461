package com.mobile.shannon.pax.entity.dictionary

import com.google.gson.annotations.SerializedName

/**
 * A Youdao dictionary entry for query, with the app's own additions (origin, memorize_method,
 * root_and_affixes, explain, synonyms, antonyms). errorCode "-1" marks a failed lookup.
 */
data class WordEntity(
    val query: String?,
    val errorCode: String?,
    val translation: List<String>?,
    val basic: Basic?,
    val web: List<Web>?,
    val speakURL: String?,
    val origin: String?,
    val memorize_method: String?,
    val root_and_affixes: List<List<String?>>?,
    val explain: String?,
    val synonyms: List<String>?,
    val antonyms: String?
) {
    /** The basic explanations, one a line; "" when there are none. */
    fun explain(): String = basic?.explains?.joinToString("\n") ?: ""

    data class Basic(
        @SerializedName("uk-phonetic") val ukPhonetic: String?,
        @SerializedName("us-phonetic") val usPhonetic: String?,
        @SerializedName("uk-speech") val ukSpeech: String?,
        @SerializedName("us-speech") val usSpeech: String?,
        val explains: List<String>?,
        val wfs: List<Wf>?
    ) {
        /** A word form, e.g. name "复数" and value "apples". */
        data class Wf(val wf: Form?) {
            data class Form(val name: String?, val value: String?)
        }
    }

    /** A web phrase: key and its translations. */
    data class Web(val key: String?, val value: List<String>?)
}
