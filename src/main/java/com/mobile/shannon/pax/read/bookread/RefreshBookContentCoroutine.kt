/*
 * Calls the activity's refreshBookContent; LoadBookDataCoroutine runs it on the main thread.
 */
package com.mobile.shannon.pax.read.bookread

class RefreshBookContentCoroutine(private val activity: BookReadActivityNew) {
    suspend fun run() {
        activity.refreshBookContent()
    }
}
