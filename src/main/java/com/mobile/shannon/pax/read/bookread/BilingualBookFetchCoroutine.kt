package com.mobile.shannon.pax.read.bookread

import com.mobile.shannon.pax.controllers.BookRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun BookReadBilingualActivity_fetchBilingualBook(activity: BookReadBilingualActivity, scope: CoroutineScope) {
    // The callback is given this scope and activity to handle the loaded book.
    BookRepository.loadBook(BookReadUserInfoListener.currentBook) { book ->
        // BookReadLambda's case 4: a null book or one without parts stores nothing and starts nothing.
        if (book != null && book.parts?.isNotEmpty() == true) {
            BookReadUserInfoListener.currentBook.parts = book.parts
            scope.launch(Dispatchers.Main) { BookReadBilingualActivity_initBilingualActivity(activity) }
        }
    }
}
