/*
 * Saves a user's thought on a sentence of the current book as a remote read mark, then logs the
 * same analytics event as a book note.
 */
package com.mobile.shannon.pax.read.bookread

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.read.BookSentence

suspend fun BookReadActivity_addSentenceThought(content: String, sentenceData: BookSentence, dialog: BottomSheetDialog?) {
    // Thoughts on TXT files are always private; other file types follow the public-thought
    // preference.
    val isPublic = if (BookReadUserInfoListener.currentBook.type() == PaxFileType.TXT.requestType) false else PaxPrefs.isPublicThoughtEnabled()
    // The quote comes from getSentenceContent and the position is -1. ReadMarkCreateCallback gets
    // mode 1 here, where book notes use mode 0.
    BookRepository.requestBookInfoRemote(BookReadUserInfoListener.currentBook.id(), BookReadUserInfoListener.currentBook.type(),
        content = content, originContent = BookReadUserInfoListener.currentBook.getSentenceContent(sentenceData),
        position = -1, start = sentenceData.start, end = sentenceData.end,
        isOpen = isPublic, title = BookReadUserInfoListener.currentBook.title(), markType = "thought",
        completion = { ReadMarkCreateCallback(content, dialog, 1).invoke(it) })
    AnalyticsReporter.logEvent(AnalysisCategory.READ, AnalysisEvent.BOOK_READ_ADD_BOOKNOTE)
}
