package com.mobile.shannon.pax.entity.algo

/** Body of multi_language_expand: the sentence, how many texts, and the two languages. */
class AlgoRequest(val text: String, val result_count: Int?, val src_lang: String, val tgt_lang: String)
