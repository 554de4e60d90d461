package com.mobile.shannon.pax.read.bookread

import com.mobile.shannon.pax.aigc.LambdaFunctionDispatcher
import com.mobile.shannon.pax.controllers.BookRepository

/**
 * Saves a bookmark for the current book. The start and end indexes are character offsets into its
 * content.
 */
suspend fun saveBookmarkCoroutine2(sentence: String, startIndex: Int, endIndex: Int) {
    val bookId = CurrentBook.id()
    val bookType = CurrentBook.type()
    val title = CurrentBook.title()
    BookRepository.requestBookInfo(bookId, bookType, null, sentence, null, startIndex, endIndex, false, title, "bookmark", LambdaFunctionDispatcher(26))
}
