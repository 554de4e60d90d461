package com.mobile.shannon.pax.floatball

import android.widget.ImageView
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The float writing window's sync answered (PageActionHandler's kind 7): its refresh button stops
 * turning.
 */
class SyncSuccessContinuation(val refreshButton: ImageView, val data: Any?, completion: Continuation<*>?) :
    suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        refreshButton.clearAnimation()
    }
}
