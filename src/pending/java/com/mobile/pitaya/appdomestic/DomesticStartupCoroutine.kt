package com.mobile.pitaya.appdomestic

import com.mobile.shannon.pax.controllers.UserSession
import kotlinx.coroutines.withContext

/**
 * The session request and word-count fetch take callback variants 0 and 1. The function then
 * suspends until TtsStopCoroutine(2, null) finishes in the given context.
 */
suspend fun domesticStartupCoroutine(owner: MainActivityDomestic) {
    UserSession.requestWithCallback(UserSessionCallback(owner, 0))
    UserSession.fetchAvailableWordCount(UserSessionCallback(owner, 1))

    withContext(
        kotlinx.coroutines.f0_2.b, TtsStopCoroutine(
            2, null
        )
    )
}
