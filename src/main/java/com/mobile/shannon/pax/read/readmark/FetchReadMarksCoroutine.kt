/*
 * ReadMarkCallback kind 1 handles the requestDictionary result as a ReadMarkExportResponse.
 */
package com.mobile.shannon.pax.read.readmark

import com.mobile.shannon.pax.controllers.BookRepository

suspend fun ReadMarkFragment.fetchReadMarksCoroutine() {
    BookRepository.requestDictionary(readId, readType, ReadMarkCallback(this, 1))
}
