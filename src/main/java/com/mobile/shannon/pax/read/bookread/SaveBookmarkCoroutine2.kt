/*
 * Sends a bookmark for the current book to the repository, with its id, type, title, the sentence
 * and the offset range, and calls onBookmarkCreated on completion.
 */
package com.mobile.shannon.pax.read.bookread

import com.mobile.shannon.pax.controllers.BookRepository

suspend fun saveBookmarkCoroutine2(sentence: String, startIndex: Int, endIndex: Int) {
    val bookId = BookReadUserInfoListener.currentBook.id()
    val bookType = BookReadUserInfoListener.currentBook.type()
    val title = BookReadUserInfoListener.currentBook.title()
    BookRepository.requestBookInfoRemote(bookId, bookType, null, sentence, null, startIndex, endIndex, false, title, "bookmark", ::onBookmarkCreated)
}
