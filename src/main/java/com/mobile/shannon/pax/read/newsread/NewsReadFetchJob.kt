package com.mobile.shannon.pax.read.newsread

import com.mobile.shannon.pax.controllers.BookRepository

internal suspend fun NewsReadActivity.newsReadFetchJob() {
    // News, sources and read responses each use their own callback: actions 6, 7 and 8.
    BookRepository.requestNewsRead(
        bookId = chapterId,
        chapterId = bookId,
        sourceId = sourceId,
        newsCallback = NewsReadCallback(this, 6),
        sourcesCallback = NewsReadCallback(this, 7),
        readResponsesCallback = NewsReadCallback(this, 8)
    )
}
