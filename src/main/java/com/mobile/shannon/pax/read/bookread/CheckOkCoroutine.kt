/*
 * Requests the sample status of the activity's book and calls the optional callback when the
 * request answers.
 */
package com.mobile.shannon.pax.read.bookread

import com.mobile.shannon.pax.controllers.BookRepository

suspend fun checkOkCoroutine(activity: BookReadBaseActivity, function: Function0<Unit>?) {
    val bookId = activity.bookIdLazy.value as String
    BookRepository.requestSampleStatus(bookId) { function?.invoke() }
}
