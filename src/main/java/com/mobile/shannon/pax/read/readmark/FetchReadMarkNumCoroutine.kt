/*
 * ReadMarkCallback kind 2 takes the requestBookById result, updates counts, then reloads marks.
 */
package com.mobile.shannon.pax.read.readmark

import com.mobile.shannon.pax.controllers.BookRepository

suspend fun ReadMarkFragment.fetchReadMarkNumCoroutine() {
    BookRepository.requestBookById(readId, readType, ReadMarkCallback(this, 2))
}
