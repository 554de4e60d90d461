/*
 * Waits three seconds, then hides the toolbar and bottom bar; cancelling during the wait keeps
 * them shown.
 */
package com.mobile.shannon.pax.read.bookread

import kotlinx.coroutines.delay

class HideControlsCoroutine(private val activity: BookReadActivityNew) {
    suspend fun run() {
        delay(3000L)
        activity.setToolbarVisible(false)
        activity.setBottomBarVisible(false)
    }
}
