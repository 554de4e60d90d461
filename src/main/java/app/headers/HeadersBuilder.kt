package app.headers

import okhttp3.Headers

/** Builds headers: a multipart form part's (createFormDataPart: kind 4), a request's (RequestBuilder). */
class HeadersBuilder(val kind: Int) {
    private val builder = Headers.Builder()

    fun add(name: String, value: String): HeadersBuilder = apply { builder.add(name, value) }

    /** Adds the header without checking its value for non-ASCII characters. */
    fun addLenient(name: String, value: String): HeadersBuilder = apply { builder.addUnsafeNonAscii(name, value) }

    fun removeAll(name: String): HeadersBuilder = apply { builder.removeAll(name) }

    fun build(): Headers = builder.build()
}
