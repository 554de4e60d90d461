package com.mobile.shannon.pax.read.newsread

import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.read.comment.ResultCallback

internal suspend fun ReadCacheActivity.readCacheCommentJob() {
    // Queries all reads; ResultCallback with action 2 receives the result.
    BookRepository.queryAllReads(ResultCallback(2, this))
}
