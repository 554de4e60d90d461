/*
 * When launched as a coroutine, hides the soft keyboard for the Activity behind an outline topic
 * adapter; any other context does nothing.
 */
package com.mobile.shannon.pax.aigc

import android.app.Activity
import com.blankj.utilcode.util.KeyboardUtils
import kotlinx.coroutines.CoroutineScope

class OutlineTopicHideLoadingCoroutine(private val adapter: OutlineTopicAdapter) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (OutlineTopicAdapter.getAdapterContext(adapter) as? Activity)?.let { KeyboardUtils.hideSoftInput(it) }
    }
}
