/*
 * Records a bookmark from data: its first value is the position, its second the text.
 */
package com.mobile.shannon.pax.read.newsread

import com.mobile.shannon.pax.controllers.BookRepository

internal suspend fun NewsReadActivity.newsReadBookmarkJob(data: Pair<Int?, String?>) {
    // The marked range covers the whole text, from 0 to its length (0 when null); the result goes
    // to callback 5.
    BookRepository.requestBookInfoRemote(
        readId = bookId,
        readType = chapterId,
        content = null,
        originContent = data.second,
        position = data.first,
        start = 0,
        end = data.second?.length ?: 0,
        isOpen = false,
        title = sourceId,
        markType = "bookmark",
        completion = NewsReadCallback(this, 5)
    )
}
