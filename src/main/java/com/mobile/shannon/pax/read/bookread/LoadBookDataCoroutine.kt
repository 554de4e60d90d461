/*
 * Chooses how to show the current book. A cached copy is shown at once, and the method ends there,
 * when it has parts, non-empty pages and a layout key matching the activity's current one.
 * Otherwise the content is first refreshed if there are no cached parts. The book is then fetched
 * through BookRepository, shown in the measuring view and paged on the main thread.
 */
package com.mobile.shannon.pax.read.bookread

import com.mobile.shannon.pax.controllers.BookRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoadBookDataCoroutine(private val activity: BookReadActivityNew) {
    suspend fun run(scope: CoroutineScope) {
        var fromCache = false
        val cachedBookInfo = BookRepository.queryBookById(BookReadUserInfoListener.currentBook.id())
        if (cachedBookInfo != null) {
            if (!cachedBookInfo.parts.isNullOrEmpty()) {
                // A key mismatch or empty pages skips the cache, but since parts exist, the
                // refresh below is skipped too.
                if (cachedBookInfo.pageMeasureInfoString == activity.buildLayoutKey()) {
                    if (!cachedBookInfo.pages.isNullOrEmpty()) {
                        fromCache = true
                    }
                }
            }
        }

        if (fromCache && cachedBookInfo != null) {
            scope.launch(Dispatchers.Main) {
                activity.BookCacheLoadedCoroutine(cachedBookInfo)
            }
            return
        }

        if (cachedBookInfo == null || cachedBookInfo.parts.isNullOrEmpty()) {
            withContext(Dispatchers.Main) {
                // This is awaited on Main, so refreshBookContent finishes before the fetch starts.
                RefreshBookContentCoroutine(activity).run()
            }
        }

        BookRepository.loadBookContent(
            BookReadUserInfoListener.currentBook,
            true
        ) { book ->
            // BookReadLambda's case 2: a book with null or empty parts is still shown; only a null
            // book is skipped. Its text, put in the measuring view, is then laid out in pages.
            if (book != null) {
                scope.launch(Dispatchers.Main) {
                    ShowBookContentCoroutine(activity, book).run()
                    activity.pageBookContent()
                }
            }
        }
    }
}
