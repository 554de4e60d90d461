/*
 * Saves a thought on a sentence segment of the current book as a remote read mark, then logs an
 * analytics event. The quoted text is cut from the book using the segment's start and end. The
 * result of the request goes to ReadMarkCreateCallback along with the optional dialog.
 */
package com.mobile.shannon.pax.read.bookread

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.widget.getwordtextview.SentenceSegment

suspend fun addBookNote(content: String, sentence: SentenceSegment, dialog: BottomSheetDialog? = null) {
    // Notes on TXT files are never public; for other file types, the user's public-thought
    // preference decides.
    val isPublic = if (BookReadUserInfoListener.currentBook.type() == PaxFileType.TXT.requestType) false else PaxPrefs.isPublicThoughtEnabled()
    BookRepository.requestBookInfoRemote(BookReadUserInfoListener.currentBook.id(), BookReadUserInfoListener.currentBook.type(),
        content = content, originContent = BookReadUserInfoListener.currentBook.subContent(sentence.start, sentence.end),
        position = -1, start = sentence.start, end = sentence.end,
        isOpen = isPublic, title = BookReadUserInfoListener.currentBook.title(),
        markType = "thought", completion = { ReadMarkCreateCallback(content, dialog, 0).invoke(it) })
    AnalyticsReporter.logEvent(AnalysisCategory.READ, AnalysisEvent.BOOK_READ_ADD_BOOKNOTE)
}
