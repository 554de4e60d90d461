/*
 * Deferred transcript search; zero-based pageNum sets the offset, so page 3 of size 10 starts at
 * 30.
 */
package com.mobile.shannon.pax.controllers

fun SearchPage(
    keyword: String,
    pageNum: Int,
    pageSize: Int,
) = suspend {
    ServiceController.service.searchTranscripts(
        keyword = keyword,
        start = pageNum * pageSize,
        limit = pageSize
    )
}
