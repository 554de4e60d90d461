package com.mobile.shannon.pax.read.bookread

import com.mobile.shannon.pax.controllers.BookRepository
import kotlinx.coroutines.CoroutineScope

private suspend fun BookReadBilingualActivity_fetchBilingualBook(activity: BookReadBilingualActivity, scope: CoroutineScope) {
    // The callback is given this scope and activity to handle the loaded book.
    BookRepository.loadBook(CurrentBook.book, BookReadLambda(4, scope, activity))
}
