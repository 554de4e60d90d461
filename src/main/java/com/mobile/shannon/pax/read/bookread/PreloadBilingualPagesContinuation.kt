/*
 * Prefetches content for parts around the bilingual reader's visible pages and writes each result
 * into the part in place.
 */
package com.mobile.shannon.pax.read.bookread

import com.mobile.shannon.pax.controllers.BookRepository
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.preloadBilingualPages(activity: BookReadBilingualActivity) {
    // Covers two parts on each side, e.g. visible 5..6 scans 3..8; parts must be non-null, and
    // indexes outside the list are skipped.
    for (i in (activity.visibleStartPage - 2)..(activity.visibleEndPage + 2)) {
        if (i < 0 || i >= BookReadUserInfoListener.currentBook.parts!!.size) {
            continue
        }
        // Only parts without loaded content are requested
        if (BookReadUserInfoListener.currentBook.parts?.get(i)?.content.isNullOrBlank()) {
            BookRepository.queryBookPartContent(BookReadUserInfoListener.currentBook.bookId, i) { content ->
                BookReadUserInfoListener.currentBook.parts?.get(i)?.content = content?.content
            }
        }
    }
}
