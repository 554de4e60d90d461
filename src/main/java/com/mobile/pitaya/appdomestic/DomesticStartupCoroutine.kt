package com.mobile.pitaya.appdomestic

import com.mobile.shannon.pax.controllers.UserSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The session request and word-count fetch take callback variants 0 and 1. The function then
 * suspends until TtsStopCoroutine has run on the IO dispatcher.
 */
suspend fun domesticStartupCoroutine(owner: MainActivityDomestic) {
    UserSession.requestWithCallback(MainActivityCallback(owner, 0))
    UserSession.fetchAvailableWordCount(MainActivityCallback(owner, 1))

    withContext(
        Dispatchers.IO
    ) { TtsStopCoroutine().run() }
}
