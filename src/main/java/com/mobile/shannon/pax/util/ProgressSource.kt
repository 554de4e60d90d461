/*
 * Forwards reads and reports progress after each one. It passes the running byte total, the
 * upstream content length, and a done flag that is true once the delegate returns -1.
 */
package com.mobile.shannon.pax.util

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource

class ProgressSource(val responseBody: ProgressResponseBody, delegate: BufferedSource) :
    ForwardingSource(delegate) {

    var bytesRead = 0L

    override fun read(sink: Buffer, byteCount: Long): Long {
        // Always asks the delegate for up to 8192 bytes, whatever byteCount the caller passes.
        val bytesReadTemp = super.read(sink, 8192L)
        bytesRead += if (bytesReadTemp != -1L) bytesReadTemp else 0L
        responseBody.listener!!(
            bytesRead,
            responseBody.upstreamBody.contentLength(),
            bytesReadTemp == -1L
        )
        return bytesReadTemp
    }
}
