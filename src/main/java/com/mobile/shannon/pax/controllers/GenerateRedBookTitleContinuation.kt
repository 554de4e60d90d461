/*
 * Packs the five arguments, in their declared order, into a GenerateRedBookTitleRequest and sends
 * it through a newly created WritingApi.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.algo.GenerateRedBookTitleRequest

suspend fun generateRedBookTitle(description: String, result_count: Int?, src_lang: String, tgt_lang: String, tone: String) =
    api.ApiConfig.container.create(api.WritingApi::class.java).generateRedBookTitle(GenerateRedBookTitleRequest(description, result_count, src_lang, tgt_lang, tone))
