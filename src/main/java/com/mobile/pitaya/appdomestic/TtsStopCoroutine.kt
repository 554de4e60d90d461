/*
 * Suspending wrapper that only calls TtsManager.refreshToken.
 */
package com.mobile.pitaya.appdomestic

import com.mobile.shannon.pax.controllers.tts.TtsManager

class TtsStopCoroutine() {
    suspend fun run() {
        TtsManager.refreshToken()
    }
}
