/*
 * Starts a full document sync through WorkDocManager and wraps it as a suspend block a dispatcher
 * can launch.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.PaxActionLambda
import com.mobile.shannon.pax.controllers.WorkDocManager as PaxApiProvider
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun setUsnCoroutine(newUsn: Int?, onSuccess: () -> Unit) {
  // newUsn and onSuccess reach syncAllDocs only inside the PaxActionLambda; this function itself
  // never calls onSuccess.
  PaxApiProvider.syncAllDocs(PaxActionLambda(6, newUsn, onSuccess))
}

/** The block ActionDispatcher's case 9 launches: setUsnCoroutine with onSuccess called at the end. */
@Suppress("UNUSED_PARAMETER")
fun SetUsnCoroutine(newUsn: Int?, onSuccess: Function0<*>, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    setUsnCoroutine(newUsn) { onSuccess() }
}
