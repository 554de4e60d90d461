package com.mobile.shannon.pax.read.bookread

import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.file.ExecuteCallback

/**
 * Requests the sample status for the book and passes function on to the callback. function may be
 * null.
 */
suspend fun checkOkCoroutine(activity: BookReadBaseActivity, function: Function0<Unit>?) {
    val bookId = activity.bookIdLazy.value
    BookRepository.requestSampleStatus(bookId, ExecuteCallback(2, function))
}
