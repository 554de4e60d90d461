package com.mobile.shannon.pax.read.bookread.bookpreview

import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.read.bookread.BookReadLambda
import kotlinx.coroutines.CoroutineScope

suspend fun BookPreviewActivity.loadBookContinuation(scope: CoroutineScope) {
    // Sample status for bookId comes back through a BookReadLambda tagged 7, bound to this
    // activity and scope.
    BookRepository.requestSampleStatus(bookId, BookReadLambda(7, scope, this))
}
