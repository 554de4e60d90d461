package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.algo.GenerateByCommandRequest

/**
 * Languages are passed unchecked; the generated text comes wrapped in UniversalResponse.
 */
suspend fun generateByCommand(command: String, srcLang: String, tgtLang: String) : Result<UniversalResponse<String>?> {
    return GenerateByCommandRequest(command, srcLang, tgtLang).let { request -> AigcServiceProvider.getApi().generateByCommand(request) }
}
