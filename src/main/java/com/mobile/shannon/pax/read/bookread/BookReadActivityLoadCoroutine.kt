package com.mobile.shannon.pax.read.bookread

import com.mobile.shannon.pax.controllers.BookRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun CoroutineScope.loadBookCoroutine(activity: BookReadActivity) {
    // The book loads into the shared current-book state. The result is handled by lambda type 0
    // with this scope and activity.
    BookRepository.loadBook(BookReadUserInfoListener.currentBook) { book ->
        // BookReadLambda's case 0: parts are stored, and init is launched, only for a book with parts.
        if (book != null && book.parts?.isNotEmpty() == true) {
            BookReadUserInfoListener.currentBook.parts = book.parts
            launch(Dispatchers.Main) { activity.initCoroutine() }
        }
    }
}
