package com.mobile.shannon.pax.read.bookread

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.read.BookSentence

private suspend fun BookReadActivity_addSentenceThought(content: String, sentenceData: BookSentence, dialog: BottomSheetDialog) {
    // Thoughts on TXT books are never public. For other types the public-thought preference
    // decides.
    val isPublic = if (CurrentBook.book.type() == PaxFileType.TXT.requestType) false else PaxPrefs.isPublicThoughtEnabled()
    // Passes -1 as the page number instead of the activity's page, and quotes the whole sentence.
    BookRepository.requestBookInfo(CurrentBook.book.id(), CurrentBook.book.type(),
        noteContent = content, quote = CurrentBook.book.getSentenceContent(sentenceData),
        pageNo = -1, start = sentenceData.start, end = sentenceData.end,
        isPublic = isPublic, bookTitle = CurrentBook.book.title(), noteType = "thought",
        callback = ThoughtAddedCallback(content, dialog, 1))
    AnalyticsReporter.logEvent(AnalysisCategory.READ, AnalysisEvent.BOOK_READ_ADD_BOOKNOTE)
}
