/*
 * Asks for titles from a description in a given tone; result_count may be null.
 */
package com.mobile.shannon.pax.entity.algo

data class GenerateRedBookTitleRequest(
    val description: String,
    val result_count: Int?,
    val src_lang: String,
    val tgt_lang: String,
    val tone: String
)
