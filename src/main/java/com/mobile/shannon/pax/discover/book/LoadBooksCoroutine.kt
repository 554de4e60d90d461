/*
 * Requests one 20-book page using the activity's page index and filters, then hands the result to
 * onBooksLoaded.
 */
package com.mobile.shannon.pax.discover.book

import com.mobile.shannon.pax.controllers.ServiceController
import com.mobile.shannon.pax.entity.file.common.Book

internal suspend fun loadBooks(activity: BooksActivity) {
    activity.run {
        ServiceController.submitBookQuery(
            pageIndex, 20, difficulty, category, language,
            audio, length
        ) { onBooksLoaded(it as List<Book>) }
    }
}
