package app.headers

import okhttp3.Headers

/** Builds the headers of a multipart form part (createFormDataPart: kind 4). */
class HeadersBuilder(val kind: Int) {
    private val builder = Headers.Builder()

    fun add(name: String, value: String): HeadersBuilder = apply { builder.add(name, value) }

    fun build(): Headers = builder.build()
}
