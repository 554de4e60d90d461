/*
 * Suspends the caller; cancelling it within the 120000 ms leaves isReadFlag unset.
 */
package com.mobile.shannon.pax.read.bookread

import kotlinx.coroutines.delay

/**
 * 延迟两分钟后设置 [isReadFlag].
 */
suspend fun BookReadBaseActivity.DelayedReadFlagCoroutine() {
    delay(120000)
    isReadFlag = true
}
