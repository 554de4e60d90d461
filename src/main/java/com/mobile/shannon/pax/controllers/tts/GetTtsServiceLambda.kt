package com.mobile.shannon.pax.controllers.tts

import api.AliyunTokenApi

/**
 * This uses the AliyunTokenApi that TtsManager.serviceLazy builds once.
 */
internal suspend fun getTtsService(): Any? {
    return (TtsManager.serviceLazy.value as AliyunTokenApi).getAliyunToken()
}
