package com.mobile.shannon.pax.user.my

import com.mobile.shannon.pax.controllers.BookRepository

suspend fun loadThoughtsCoroutine(activity: MyThoughtActivity) {
    // The page parameter receives an offset, so page 2 requests from item 20.
    BookRepository.requestReadUpload(type = "my", keyword = activity.searchText,
        page = activity.page * 10, limit = 10, markType = "thought", callback = ThoughtListCallback(activity, 1))
}
