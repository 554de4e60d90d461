/*
 * Wraps a request that generates an article body from a title, quality, outlines, source and
 * target languages and length in a suspend lambda.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.algo.ArticleBodyRequest

fun generateArticleBodyCoroutine(
    title: String,
    quality: String,
    outlines: List<String>,
    src_lang: String,
    tgt_lang: String,
    length: String
) = suspend {
    // A new WritingApi instance is created from the shared container each time the lambda runs.
    val api = api.ApiConfig.container.create(api.WritingApi::class.java)
    val request = ArticleBodyRequest(title, quality, outlines, src_lang, tgt_lang, length)
    api.generateArticleBody(request)
}
