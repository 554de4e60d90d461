/*
 * Counts one more loaded part after a short delay and refreshes the progress text on the main
 * thread. While auto loading is on, a callback is given and parts remain, it launches itself again
 * for the next part.
 */
package com.mobile.shannon.pax.read.bookread

import com.mobile.shannon.pax.util.dialog.StringCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun autoLoadPartCoroutine(activity: BookReadBaseActivity, function: StringCallback?) {
    delay(50)
    activity.loadedPartCount++
    withContext(Dispatchers.Main) {
        updateProgressText(activity, function)
    }
    // Each call adds one to loadedPartCount, so with partNum 3 a call that raises the count from 2
    // to 3 fails this test and ends the chain.
    if (activity.autoLoadEnabled && activity.loadedPartCount < BookReadUserInfoListener.currentBook.partNum) {
        // keep loading the next part while auto loading is on
        if (function != null) {
            if (activity.autoLoadEnabled) {
                activity.launch(Dispatchers.Main) {
                    autoLoadPartCoroutine(activity, function)
                }
            }
        }
    }
}
