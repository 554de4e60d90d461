/*
 * Fetches one page of ten of the user's own thoughts matching the search text.
 */
package com.mobile.shannon.pax.user.my

import com.mobile.shannon.pax.controllers.BookRepository

suspend fun loadThoughtsCoroutine(activity: MyThoughtActivity) {
    // Page 2 starts at entry 20.
    BookRepository.requestReadUpload(filter = "my", searchContent = activity.searchText,
        start = activity.page * 10, limit = 10, type = "thought", completion = ThoughtListCallback(activity, 1))
}
