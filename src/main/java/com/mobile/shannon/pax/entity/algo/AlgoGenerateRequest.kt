package com.mobile.shannon.pax.entity.algo

import com.google.gson.annotations.SerializedName

/**
 * Body of the generate endpoints. Translation sends only text and the two languages.
 */
data class AlgoGenerateRequest(
    val text: String,
    val tone: String? = null,
    @SerializedName("result_count") val resultCount: Int? = null,
    @SerializedName("input_lang") val inputLang: String? = null,
    @SerializedName("output_lang") val outputLang: String? = null
)
