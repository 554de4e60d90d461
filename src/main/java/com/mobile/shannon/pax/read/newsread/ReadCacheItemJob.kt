/*
 * Deletes the adapter's item at position, which must be a valid index; the result goes to callback
 * 4.
 */
package com.mobile.shannon.pax.read.newsread

import com.mobile.shannon.pax.controllers.BookRepository

internal suspend fun ReadCacheActivity.readCacheItemJob(adapter: ReadCacheListAdapter, position: Int) {
    BookRepository.deleteReadResponse(adapter.data[position], ReadCacheCallback(this, 4))
}
