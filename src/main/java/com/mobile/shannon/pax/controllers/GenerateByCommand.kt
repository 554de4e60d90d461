/*
 * Sends a command with its source and target language codes to the writing service and returns the
 * raw, untyped response.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.algo.GenerateByCommandRequest

suspend fun generateByCommand(command: String, srcLang: String, tgtLang: String) : Any? {
    // A WritingApi instance is created from ApiConfig.container on every call and is not kept.
    return GenerateByCommandRequest(command, srcLang, tgtLang).let { request -> api.ApiConfig.container.create(api.WritingApi::class.java).generateByCommand(request) }
}
