/*
 * Returns a suspend lambda that, on each run, creates a WritingApi client from ApiConfig.container
 * and sends all five arguments, including a possibly null result_count, as one
 * GenerateRedBookContentRequest.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.algo.GenerateRedBookContentRequest

fun GenerateRedBookContent(
    keywords: List<String>,
    product_name: String,
    result_count: Int?,
    src_lang: String,
    tgt_lang: String,
) = suspend {
    api.ApiConfig.container.create(api.WritingApi::class.java).generateRedBookContent(
        GenerateRedBookContentRequest(
            keywords = keywords,
            product_name = product_name,
            result_count = result_count,
            src_lang = src_lang,
            tgt_lang = tgt_lang
        )
    )
}
