/*
 * Clears all stored read responses; the result goes to callback 3.
 */
package com.mobile.shannon.pax.read.newsread

import com.mobile.shannon.pax.controllers.BookRepository

internal suspend fun ReadCacheActivity.readCacheLoadJob() {
    BookRepository.clearReadResponses(ReadCacheCallback(this, 3))
}
