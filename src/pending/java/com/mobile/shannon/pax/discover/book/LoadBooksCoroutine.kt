package com.mobile.shannon.pax.discover.book

import com.mobile.shannon.pax.controllers.ServiceController

/**
 * Fetches the current page, 20 books per page, using the activity's filter fields.
 */
internal suspend fun loadBooks(activity: BooksActivity) {
    activity.run {
        ServiceController.submitBookQuery(
            pageIndex, 20, difficulty, category, language,
            audio, length, QueryCallable(this, 0)
        )
    }
}
