/*
 * Starts loading the shared current book and returns without waiting. All later work runs in the
 * repository callback.
 */
package com.mobile.shannon.pax.read.bookread.bookpreview

import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.entity.file.common.Book
import com.mobile.shannon.pax.read.bookread.BookReadUserInfoListener
import com.mobile.shannon.pax.util.dialog.StringCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun BookPreviewActivity.submitBookChoice(scope: CoroutineScope, callback: StringCallback) {
    val book = BookReadUserInfoListener.currentBook
    // Loads the shared current book; the result reaches callback through BookCreatedLambda (the
    // lines of CallbackTask's branch 16).
    BookRepository.loadBook(book) { response ->
        val book = response as Book
        isRequesting = false
        // The callback may run off the main thread, so the UI step is moved to Dispatchers.Main.
        scope.launch(
            Dispatchers.Main,
            block = BookCreatedLambda(callback, this, book, null),
        )
    }
}
