package com.mobile.shannon.pax.aigc

import kotlinx.coroutines.CoroutineScope

internal class ScrollToGenerateItemCoroutine(private val activity: AIGenerateActivity) {
    suspend fun run(scope: CoroutineScope) {
        // Waits 300 ms so recent list changes settle before scrolling to the first type-3 item.
        kotlinx.coroutines.delay(300)
        activity.getLayoutManager()?.smoothScrollToPosition(
            activity.getBinding().recyclerView,
            null,
            activity.getAdapter()?.data?.indexOfFirst {
                it.itemType == 3
            } ?: 0
        )
    }
}
