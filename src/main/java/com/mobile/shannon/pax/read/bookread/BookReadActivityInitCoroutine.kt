/*
 * Reloads the book content, then the read progress, then hides the loading view.
 */
package com.mobile.shannon.pax.read.bookread

suspend fun BookReadActivity.initCoroutine() {
    refreshBookContent()
    refreshReadProgress()
    hideLoading()
}
