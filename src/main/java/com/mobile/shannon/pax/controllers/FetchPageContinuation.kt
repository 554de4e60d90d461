/*
 * Builds a WritingApi from the shared container, then fetches one page of polish history.
 */
package com.mobile.shannon.pax.controllers

suspend fun fetchPage(page: Int) =
    api.ApiConfig.container.create(api.WritingApi::class.java).getWritingPolishHistory(page)
