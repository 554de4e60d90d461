/*
 * Creates a private bookmark read mark for a sentence of the current bilingual book.
 */
package com.mobile.shannon.pax.read.bookread

import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.entity.read.BookSentence

suspend fun BookReadBilingualActivity_addSentenceBookmark(activity: BookReadBilingualActivity, sentenceData: BookSentence) {
    // The bookmark stores the activity's current page as its position and has no note content;
    // onBookmarkCreated receives the result.
    BookRepository.requestBookInfoRemote(BookReadUserInfoListener.currentBook.id(), BookReadUserInfoListener.currentBook.type(), content = null,
            originContent = BookReadUserInfoListener.currentBook.getSentenceContent(sentenceData), position = activity.pageNo,
            start = sentenceData.start, end = sentenceData.end, isOpen = false,
            title = BookReadUserInfoListener.currentBook.title(), markType = "bookmark",
            completion = ::onBookmarkCreated)

}
