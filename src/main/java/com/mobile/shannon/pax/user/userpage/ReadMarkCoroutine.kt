/*
 * Looks up the read item behind a mark: it passes the mark's read type and id, a
 * ReadActivityProvider and a FetchPaperResultCallback that holds the adapter to
 * PagedServiceProvider.fetchWithCallbacks.
 */
package com.mobile.shannon.pax.user.userpage

import com.mobile.shannon.pax.controllers.PagedServiceProvider
import com.mobile.shannon.pax.entity.read.ReadMark
import com.mobile.shannon.pax.read.bookread.ReadActivityProvider
import com.mobile.shannon.pax.user.pitayaservice.papercheck.FetchPaperResultCallback

suspend fun readMarkCoroutine(item: ReadMark, adapter: UserThoughtsAdapter) {
    val readId = item.readId
    val readType = item.readType

    val provider = ReadActivityProvider(29)
    val callback = FetchPaperResultCallback(5, adapter)

    PagedServiceProvider.fetchWithCallbacks(readType, readId, provider, callback)
}
