/*
 * Loads a book through BookRepository and passes an empty callback, so the completion result is
 * ignored.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.file.common.Book

suspend fun processBook(book: Book) {
    BookRepository.loadBook(book) { }
}
