/*
 * A generation request: the command, with its source and target languages.
 */
package com.mobile.shannon.pax.entity.algo

data class GenerateByCommandRequest(
    val command: String,
    val src_lang: String,
    val tgt_lang: String
)
