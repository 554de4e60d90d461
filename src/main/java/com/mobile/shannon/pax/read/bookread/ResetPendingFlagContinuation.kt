/*
 * Clears the activity's page-switch flag after a half-second delay.
 */
package com.mobile.shannon.pax.read.bookread

import kotlinx.coroutines.delay

suspend fun resetPendingFlag(activity: BookReadActivity) {
    delay(500L)
    activity.isSwitchingPage = false
}
