package com.mobile.shannon.pax.controllers

import kotlinx.coroutines.CoroutineScope

/**
 * The block aigc/LambdaFunctionDispatcher's case 3 launches on the main thread (case 2, no
 * argument). No source tells what that case does, and nothing constructs case 3: it does nothing.
 */
class BasicResponseHandler(private val caseIndex: Int, private val arg: Any?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
