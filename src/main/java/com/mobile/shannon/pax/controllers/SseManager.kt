package com.mobile.shannon.pax.controllers

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.sse.EventSource

/**
 * The client the chats stream their answers with (no read timeout: an answer may pause), and the
 * event sources still open, which a stop cancels.
 */
object SseManager {
    val client: OkHttpClient by lazy { OkHttpClient.Builder().readTimeout(0, TimeUnit.SECONDS).build() }

    val eventSources = CopyOnWriteArrayList<EventSource?>()
}
