package com.mobile.shannon.pax.controllers

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Launched on IO at app start ("Preload user data"): fetches the signed-in user's info ahead of
 * the screens that show it. The arguments are the R8 lambda's arity and completion, as the caller
 * passes them; neither is used.
 */
class PrefetchCoroutine(arity: Int, completion: Continuation<Unit>?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (UserSession.isLoggedIn()) {
            UserSession.fetchUserInfo()
        }
    }
}
