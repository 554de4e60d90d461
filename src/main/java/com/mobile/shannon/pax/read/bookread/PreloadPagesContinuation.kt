/*
 * Prefetches content for parts around the visible pages and, unlike the bilingual variant,
 * notifies the activity after each part arrives.
 */
package com.mobile.shannon.pax.read.bookread

import com.mobile.shannon.pax.controllers.BookRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.preloadPages(activity: BookReadActivity) {
    // For example, visible 0..1 scans -2..3, and the bounds check skips -2 and -1.
    for (i in (activity.visibleStartPage - 2)..(activity.visibleEndPage + 2)) {
        if (i < 0 || i >= BookReadUserInfoListener.currentBook.parts!!.size) {
            continue
        }
        // Only parts without loaded content are requested
        if (BookReadUserInfoListener.currentBook.parts?.get(i)?.content.isNullOrBlank()) {
            BookRepository.queryBookPartContent(BookReadUserInfoListener.currentBook.bookId, i) { content ->
                BookReadUserInfoListener.currentBook.parts?.get(i)?.content = content?.content
                // The notification runs in a new coroutine of the receiver scope, so it does not
                // run if that scope is cancelled.
                launch {
                    activity.onPartContentLoaded(i)
                }
            }
        }
    }
}
