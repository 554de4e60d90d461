package com.mobile.shannon.pax.read.newsread

import com.mobile.shannon.pax.controllers.BookRepository

internal suspend fun NewsReadActivity.newsReadLoadCacheJob() {
    // The bounds are always null (the whole text); the result goes to callback 9.
    BookRepository.requestNewsReadInfo(bookId, chapterId, null, null, NewsReadCallback(this, 9))
}
