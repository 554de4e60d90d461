/*
 * Requests one page of all question marks starting at page * pageSize (page 2 with size 20 starts
 * at 40) and passes the result to the fragment's onQuestionsLoaded.
 */
package com.mobile.shannon.pax.discover.qa

import com.mobile.shannon.pax.controllers.BookRepository

suspend fun loadQuestions(fragment: DiscoverQAFragment) = fragment.run {
    BookRepository.requestReadUpload(
        filter = "all",
        start = page * pageSize,
        limit = pageSize,
        type = "question",
        completion = fragment::onQuestionsLoaded
    )
}
