/*
 * Clears isUserScrolling three seconds after starting, unless cancelled during the wait.
 */
package com.mobile.shannon.pax.read.bookread

import kotlinx.coroutines.delay

class ResetScrollFlagCoroutine(private val activity: BookReadBaseActivity) {
    suspend fun run() {
        delay(3000L)
        activity.isUserScrolling = false
    }
}
