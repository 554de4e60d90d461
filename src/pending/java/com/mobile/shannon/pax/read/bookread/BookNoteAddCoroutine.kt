package com.mobile.shannon.pax.read.bookread

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.widget.getwordtextview.SentenceSegment

private suspend fun BookReadBilingualActivity_addBookNote(content: String, sentence: SentenceSegment, dialog: BottomSheetDialog) {
    // TXT books always save thoughts as private. Other types follow the user's public-thought
    // preference.
    val isPublic = if (CurrentBook.book.type() == PaxFileType.TXT.requestType) false else PaxPrefs.isPublicThoughtEnabled()
    // Sends -1 as the page number instead of the current page, and quotes the text between the
    // segment's start and end offsets.
    BookRepository.requestBookInfo(CurrentBook.book.id(), CurrentBook.book.type(),
        noteContent = content, quote = CurrentBook.book.subContent(sentence.start, sentence.end),
        pageNo = -1, start = sentence.start, end = sentence.end,
        isPublic = isPublic, bookTitle = CurrentBook.book.title(),
        noteType = "thought", callback = ThoughtAddedCallback(content, dialog, 0))
    AnalyticsReporter.logEvent(AnalysisCategory.READ, AnalysisEvent.BOOK_READ_ADD_BOOKNOTE)
}
