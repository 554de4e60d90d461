package com.mobile.shannon.pax.entity.algo

import com.google.gson.annotations.SerializedName

/**
 * existingResults holds the outline groups already shown, so new ones can differ from them.
 */
data class ArticleOutlineRequest(
    val title: String?,
    @SerializedName("result_count") val resultCount: Int,
    @SerializedName("existing_results") val existingResults: List<List<String>>?,
    @SerializedName("src_lang") val srcLang: String?,
    @SerializedName("tgt_lang") val tgtLang: String?
)
