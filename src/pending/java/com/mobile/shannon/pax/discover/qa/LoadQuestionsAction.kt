package com.mobile.shannon.pax.discover.qa

import com.mobile.shannon.pax.aigc.CaseDispatcher
import com.mobile.shannon.pax.controllers.BookRepository

suspend fun loadQuestions(fragment: DiscoverQAFragment) = fragment.run {
    BookRepository.requestReadUpload(
        sort = "all",
        offset = page * pageSize,
        limit = pageSize,
        action = "question",
        completion = CaseDispatcher(8, fragment)
    )
}
