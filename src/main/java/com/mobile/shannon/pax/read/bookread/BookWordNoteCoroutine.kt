/*
 * Sends a remote book-info request tagged "bookmark" for the text of curContent between start and
 * end, together with the segment's own start and end offsets, and hands the result to
 * onBookmarkCreated.
 */
package com.mobile.shannon.pax.read.bookread

import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.entity.read.BookPart
import com.mobile.shannon.pax.widget.getwordtextview.SentenceSegment

suspend fun BookWordNoteCoroutine(
    curContent: BookPart,
    start: Int,
    end: Int,
    textView: SentenceSegment
) {
    // Requires non-null content and 0 ≤ start ≤ end ≤ content length, or the substring throws.
    BookRepository.requestBookInfoRemote(
        BookReadUserInfoListener.currentBook.id(),
        BookReadUserInfoListener.currentBook.type(),
        "",
        curContent.content!!.substring(start, end),
        null,
        textView.start(),
        textView.end(),
        false,
        BookReadUserInfoListener.currentBook.title(),
        "bookmark",
        ::onBookmarkCreated
    )
}
