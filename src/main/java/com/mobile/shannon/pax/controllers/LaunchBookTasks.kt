/*
 * Returns a block that launches one IO-dispatcher child job per book, so processBook runs for the
 * books concurrently, in no fixed order.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.file.common.Book
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun LaunchBookTasks(books: List<Book>): suspend CoroutineScope.() -> Unit = {
    books.forEach { book ->
        launch(Dispatchers.IO) {
            processBook(book)
        }
    }

}
