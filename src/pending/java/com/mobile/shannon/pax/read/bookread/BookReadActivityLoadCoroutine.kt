package com.mobile.shannon.pax.read.bookread

import com.mobile.shannon.pax.controllers.BookRepository
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loadBookCoroutine(activity: BookReadActivity) {
    // The book loads into the shared current-book state. The result is handled by lambda type 0
    // with this scope and activity.
    BookRepository.loadBook(BookReadState.CurrentBook, BookReadLambda(0, this, activity))
}
