/*
 * Waits one second, then clears the activity's empty view by passing null.
 */
package com.mobile.shannon.pax.aigc

import kotlinx.coroutines.CoroutineScope

internal class ResetAfterDelayCoroutine(private val activity: AIGenerateActivity) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        kotlinx.coroutines.delay(1000)
        activity.updateEmptyView(null)
    }
}
