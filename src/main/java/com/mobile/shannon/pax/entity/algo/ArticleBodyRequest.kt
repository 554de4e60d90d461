package com.mobile.shannon.pax.entity.algo

/**
 * Body of research_paper/body: the chosen outline and the wanted quality and length.
 */
data class ArticleBodyRequest(
    val title: String,
    val quality: String,
    val outlines: List<String>,
    val src_lang: String,
    val tgt_lang: String,
    val length: String
)
