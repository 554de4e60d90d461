/*
 * Runs a 20-book search with the activity's search text, page index and filters, passing the
 * result to onBooksLoaded.
 */
package com.mobile.shannon.pax.discover.book

import com.mobile.shannon.pax.controllers.ServiceController
import com.mobile.shannon.pax.entity.file.common.Book

internal suspend fun searchBooks(activity: BooksActivity) {
    activity.run {
        ServiceController.queryBookList(searchText, pageIndex, 20, difficulty, category, language, length) { onBooksLoaded(it as List<Book>) }
    }
}
