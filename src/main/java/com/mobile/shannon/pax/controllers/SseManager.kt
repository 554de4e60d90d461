package com.mobile.shannon.pax.controllers

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.sse.EventSource
import org.json.JSONObject

/**
 * The client the chats stream their answers with (no read timeout: an answer may pause), and the
 * event sources still open, which a stop cancels.
 */
object SseManager {
    val client: OkHttpClient by lazy { OkHttpClient.Builder().readTimeout(0, TimeUnit.SECONDS).build() }

    val eventSources = CopyOnWriteArrayList<EventSource?>()

    /** A signed-in POST of params as JSON to url, whose answer streams. */
    fun buildRequest(url: String, params: Map<String, String>): Request = Request.Builder()
        .url(url)
        .addHeader("Authorization", UserSession.token)
        .post(JSONObject(params).toString().toRequestBody("application/json".toMediaType()))
        .build()
}
