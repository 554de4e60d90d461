package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.read.ReadResponse

/**
 * Callers cannot tell whether the response was actually stored.
 */
internal suspend fun saveReadResponseLambda(readResponse: ReadResponse) {
    try {
        BookRepository.saveReadResponse(readResponse)
    } catch (e: Throwable) {
        // Failing to cache the response is ignored.
    }
}
