/*
 * Wraps an OkHttp response body in one of two modes, chosen by which public constructor is used.
 * The listener constructor selects PASS_THROUGH: on the first source() call, the upstream source
 * is wrapped in a ProgressSource and buffered, and that source is reused afterwards. The
 * single-argument constructor selects PEEK: its buffered source is built at construction from
 * okhttp3.c_2, and its listener is null. Both modes delegate content type and length to the
 * upstream body, and they differ in which object close() closes.
 */
package com.mobile.shannon.pax.util

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.buffer

class ProgressResponseBody private constructor(
    private val mode: Int,
    val upstreamBody: ResponseBody,
    val listener: ((bytesRead: Long, contentLength: Long, done: Boolean) -> Unit)?,
) :
    ResponseBody() {
    /**
     * Set eagerly in PEEK mode, and lazily by source() in PASS_THROUGH mode.
     */
    private var bufferedSource: BufferedSource? = null

    companion object {
        private const val PASS_THROUGH = 0
        private const val PEEK = 1
    }

    constructor(upstreamBody: ResponseBody) : this(PEEK, upstreamBody, null) {
        bufferedSource = okhttp3.c_2(this, upstreamBody.source()).buffer()
    }

    constructor(
        responseBody: ResponseBody,
        listener: ((bytesRead: Long, contentLength: Long, done: Boolean) -> Unit),
    ) : this(PASS_THROUGH, responseBody, listener)

    override fun close() {
        when (mode) {
            // ResponseBody.close closes source(), so this closes the ProgressSource chain, and a
            // first source() call is made if none happened yet.
            PASS_THROUGH -> super.close()
            PEEK -> upstreamBody.close()
        }
    }

    override fun contentType(): MediaType? = when (mode) {
        PASS_THROUGH -> upstreamBody.contentType()
        else -> upstreamBody.contentType()
    }

    override fun contentLength(): Long = when (mode) {
        PASS_THROUGH -> upstreamBody.contentLength()
        else -> upstreamBody.contentLength()
    }

    /**
     * ProgressSource dereferences the listener with !!, so it is only wrapped here in PASS_THROUGH
     * mode, where the constructor guarantees a listener.
     */
    override fun source(): BufferedSource = when (mode) {
        PASS_THROUGH -> {
            if (bufferedSource == null)
                bufferedSource =
                    ProgressSource(this, upstreamBody.source())
                        .buffer()
            bufferedSource!!
        }
        else -> bufferedSource!!
    }
}
