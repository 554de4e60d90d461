/*
 * Requests a news read from BookRepository for the activity's current file type and book id when
 * invoked.
 */
package com.mobile.shannon.pax.read.briefread

import com.mobile.shannon.pax.controllers.BookRepository

/**
 * Internal coroutine for BriefReadFlowActivity
 *
 */
class BriefFlowFetchCoroutine(private val activity: BriefReadFlowActivity) {

    suspend operator fun invoke() {
        BookRepository.requestNewsRead(activity.fileType.value!!, activity.bookId.value!!)
    }
}
