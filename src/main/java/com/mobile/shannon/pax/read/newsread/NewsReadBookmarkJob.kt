package com.mobile.shannon.pax.read.newsread

import com.mobile.shannon.pax.controllers.BookRepository

/**
 * data.first becomes pageNum and data.second the quoted text, with start fixed at 0.
 */
internal suspend fun NewsReadActivity.newsReadBookmarkJob(data: Pair<Int?, String?>) {
    BookRepository.requestBookInfo(
        bookId = bookId,
        chapterId = chapterId,
        paragraphId = null,
        quotedText = data.second,
        pageNum = data.first,
        start = 0,
        length = data.second.toString().length,
        sourceId = sourceId,
        type = "bookmark",
        callback = NewsReadCallback(this, 5)
    )
}
