package com.mobile.shannon.pax.user.userpage

import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.user.pitayaservice.papercheck.FetchPaperResultCallback

/**
 * Requests the fragment's current page and page size; results go to the callback.
 */
suspend fun loadUserThoughts(fragment: UserThoughtsFragment) {
    BookRepository.requestPaperCheck(fragment.userId, fragment.page, fragment.pageSize, FetchPaperResultCallback(6, fragment))
}
