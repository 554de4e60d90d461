/*
 * Saves one book part's content through BookRepository and suspends until that call returns.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.read.BookPartContent

suspend fun saveBookPartCall(bookPartContent: BookPartContent) {
    BookRepository.savePartContent(bookPartContent)
}
