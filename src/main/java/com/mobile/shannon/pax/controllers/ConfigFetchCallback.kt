package com.mobile.shannon.pax.controllers

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes with the fetched config's text; a failed fetch resumes with an empty text. */
class ConfigFetchCallback(private val continuation: Continuation<String>) : Callback {
    override fun onFailure(call: Call, e: IOException) = continuation.resume("")

    override fun onResponse(call: Call, response: Response) = continuation.resume(response.use { it.body?.string().orEmpty() })
}
