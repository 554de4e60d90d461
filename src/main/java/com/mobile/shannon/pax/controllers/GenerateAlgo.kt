/*
 * Packs the text, tone, optional result count and language pair into one request for WritingApi
 * tone conversion.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.algo.AlgoGenerateRequest

suspend fun generateAlgo(text: String, tone:String, resultCount:Int?, srcLang:String, tgtLang:String) =
    api.ApiConfig.container.create(api.WritingApi::class.java).convertTone(AlgoGenerateRequest(text, tone, resultCount, srcLang, tgtLang))
