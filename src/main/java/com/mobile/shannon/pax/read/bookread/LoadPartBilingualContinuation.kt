/*
 * Requests read info for the part's start-to-end range of the current book and hands the result to
 * the activity's part-loaded handler.
 */
package com.mobile.shannon.pax.read.bookread

import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.entity.read.BookPart

suspend fun loadPartBilingual(part: BookPart, activity: BookReadBilingualActivity) {
    BookRepository.requestNewsReadInfo(BookReadUserInfoListener.currentBook.id(), BookReadUserInfoListener.currentBook.type(), part.partStart, part.partEnd) { result ->
        activity.onPartLoaded(part, result)
    }
}
