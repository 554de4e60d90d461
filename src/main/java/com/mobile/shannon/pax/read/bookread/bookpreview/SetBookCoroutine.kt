/*
 * Replaces the shared current book, then rebuilds the preview rows from it in a new coroutine.
 */
package com.mobile.shannon.pax.read.bookread.bookpreview

import com.mobile.shannon.pax.entity.file.common.Book
import com.mobile.shannon.pax.read.bookread.BookReadUserInfoListener
import kotlinx.coroutines.launch

fun BookPreviewActivity.setCurrentBook(book: Book) {
    BookReadUserInfoListener.currentBook = book

    launch {
        loadPreviewData()
    }
}
