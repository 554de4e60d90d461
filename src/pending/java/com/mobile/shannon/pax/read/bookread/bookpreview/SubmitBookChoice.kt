package com.mobile.shannon.pax.read.bookread.bookpreview

import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.controllers.CallbackTask
import com.mobile.shannon.pax.read.bookread.BookReadUserInfoListener
import com.mobile.shannon.pax.util.dialog.StringCallback
import kotlinx.coroutines.CoroutineScope

suspend fun BookPreviewActivity.submitBookChoice(scope: CoroutineScope, callback: StringCallback) {
    val book = BookReadUserInfoListener.currentBook
    // Loads the shared current book; the result reaches callback through a CallbackTask tagged 16.
    BookRepository.loadBook(book, CallbackTask(this, scope, callback, 16))
}
