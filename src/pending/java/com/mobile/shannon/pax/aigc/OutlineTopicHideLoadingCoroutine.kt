package com.mobile.shannon.pax.aigc

import android.app.Activity
import com.blankj.utilcode.util.d_2
import kotlinx.coroutines.CoroutineScope

class OutlineTopicHideLoadingCoroutine(private val adapter: OutlineTopicAdapter) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If the adapter's context is not an Activity, null is passed.
        d_2.g(OutlineTopicAdapter.getAdapterContext(adapter) as? Activity)
    }
}
