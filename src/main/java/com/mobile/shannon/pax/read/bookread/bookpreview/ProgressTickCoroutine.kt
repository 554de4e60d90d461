/*
 * Drives the fake progress of the book-loading dialog: it ticks currentPage up and reschedules
 * itself in the activity's scope.
 */
package com.mobile.shannon.pax.read.bookread.bookpreview

import com.mobile.shannon.pax.read.bookread.BookReadUserInfoListener
import com.mobile.shannon.pax.util.dialog.StringCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Advances one part every 50 ms while auto progress is on, reporting the clamped part index.
suspend fun BookPreviewActivity.runProgressTick(progressUpdateCallback: StringCallback) {
    delay(50)

    currentPage++

    withContext(Dispatchers.Main) {
        progressUpdateCallback.onInputSubmitted(
            (if (currentPage >= BookReadUserInfoListener.currentBook.partNum) {
                BookReadUserInfoListener.currentBook.partNum - 1
            } else {
                currentPage
            }).toString()
        )
    }

    if (autoProgress && currentPage < BookReadUserInfoListener.currentBook.partNum) {
        if (autoProgress) {
            launch {
                runProgressTick(progressUpdateCallback)
            }
        }
    }
}
