package com.mobile.shannon.pax.read.bookread.bookpreview

import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.entity.file.common.Book
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun BookPreviewActivity.loadBookContinuation(scope: CoroutineScope) {
    // The book bookId comes back to this activity, which is set as the current book on Main
    // (the lines of BookReadLambda's branch 7).
    BookRepository.requestSampleStatus(bookId) { p1 ->
        //BookPreviewActivity
        val book = p1 as Book? ?: return@requestSampleStatus
        scope.launch(
            Dispatchers.Main,
            block = { setCurrentBook(book) }
        )
    }
}
