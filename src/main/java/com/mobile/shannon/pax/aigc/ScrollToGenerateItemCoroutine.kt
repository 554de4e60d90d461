/*
 * Waits 300 ms, then smoothly scrolls the list to the first type-3 item.
 */
package com.mobile.shannon.pax.aigc

import kotlinx.coroutines.CoroutineScope

internal class ScrollToGenerateItemCoroutine(private val activity: AIGenerateActivity) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        kotlinx.coroutines.delay(300)
        activity.layoutManager?.smoothScrollToPosition(
            activity.binding.mListRv,
            null,
            activity.adapter?.data?.indexOfFirst {
                it.itemType == 3
            } ?: 0
        )
    }
}
