package com.mobile.shannon.pax.read.newsread

import com.mobile.shannon.pax.controllers.BookRepository

internal suspend fun NewsReadActivity.newsReadLoadCacheJob() {
    // The first two arguments are always null; the result goes to callback 9.
    BookRepository.requestNewsReadInfo(null, null, bookId, chapterId, NewsReadCallback(this, 9))
}
