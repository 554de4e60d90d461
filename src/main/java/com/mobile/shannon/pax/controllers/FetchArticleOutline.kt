/*
 * Builds an ArticleOutlineRequest from the title, wanted count, earlier results and language pair,
 * and sends it through a WritingApi created from ApiConfig.container.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.algo.ArticleOutlineRequest

suspend fun fetchArticleOutline(title: String?, resultCount: Int, existingResults: List<List<String>>?, srcLang: String?, tgtLang: String?) = api.ApiConfig.container.create(api.WritingApi::class.java).createArticleOutline(ArticleOutlineRequest(title, resultCount, existingResults, srcLang, tgtLang))
