/*
 * Sets the content of each of the book's parts to null, if it has parts, then saves the book
 * through BookRepository.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.file.common.Book

suspend fun clearBookPartsJob(book: Book) {
    val parts = book.parts
    if (parts != null) {
        for (part in parts) {
            part.content = null
        }
    }
    BookRepository.saveBook(book)
}
