/*
 * After a two-minute delay (2 × 60 × 1000 ms), sets isDelayElapsed.
 */
package com.mobile.shannon.pax.read.newsread

import kotlinx.coroutines.delay

internal suspend fun NewsReadActivity.newsReadDelayFlagJob() {
    delay(2 * 60 * 1000L)
    isDelayElapsed = true
}
