package com.mobile.shannon.pax

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Without storage permission nothing can be read: the transit screen closes (TransitFinishAction 0). */
class TransitFallbackTask(val activity: TransitActivity, continuation: Continuation<*>?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TransitFinishAction(activity, 0).invoke()
    }
}
