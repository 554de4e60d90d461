package com.mobile.shannon.pax.floatball

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A sync answered with the writing's text (PageActionHandler's kind 6): the float writing window
 * takes the text and opens.
 */
class SyncAndOpenContinuation(val data: Any?, val context: Context, completion: Continuation<*>?) :
    suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FloatBallManager.updateContent(data as? String)
        FloatBallManager.setExpanded(true)
    }
}
