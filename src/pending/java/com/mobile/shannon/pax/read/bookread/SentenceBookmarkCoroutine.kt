package com.mobile.shannon.pax.read.bookread

import com.mobile.shannon.pax.aigc.LambdaFunctionDispatcher
import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.entity.read.BookSentence

private suspend fun BookReadBilingualActivity_addSentenceBookmark(activity: BookReadBilingualActivity, sentenceData: BookSentence) {
    // Saves a bookmark with no note text. It quotes the sentence and records the current page with
    // the sentence's start and end offsets.
    BookRepository.requestBookInfo(CurrentBook.book.id(), CurrentBook.book.type(), noteContent = null,
            quote = CurrentBook.book.getSentenceContent(sentenceData), pageNo = activity.pageNo,
            start = sentenceData.start, end = sentenceData.end,
            bookTitle = CurrentBook.book.title(), noteType = "bookmark",
            callback = LambdaFunctionDispatcher(25))

}
