/*
 * Requests the book's sample status, then runs the read action from that callback.
 */
package com.mobile.shannon.pax.read.bookread

import com.mobile.shannon.pax.controllers.BookRepository

suspend fun fetchBookThenRead(bookId: String, executeRead: () -> Unit) {
    BookRepository.requestSampleStatus(bookId) {
        executeRead.invoke()
    }
}
