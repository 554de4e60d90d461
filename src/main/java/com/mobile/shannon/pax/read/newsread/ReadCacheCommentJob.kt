package com.mobile.shannon.pax.read.newsread

import com.mobile.shannon.pax.controllers.BookRepository

internal suspend fun ReadCacheActivity.readCacheCommentJob() {
    // Queries all reads; onReadsLoaded (ResultCallback's case 2) receives the result.
    BookRepository.queryAllReads { onReadsLoaded(it) }
}
