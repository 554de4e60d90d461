package com.mobile.shannon.pax.read.newsread

import com.mobile.shannon.pax.controllers.BookRepository

internal suspend fun NewsReadActivity.newsReadFetchJob() {
    // The text from the server (discover/read): its type (chapterId) first, then its id.
    BookRepository.requestNewsRead(chapterId.orEmpty(), bookId.orEmpty(), NewsReadCallback(this, 6))
}
