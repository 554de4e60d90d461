package app.http

import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.RequestBody

/** An HTTP request: its url, method, headers, body and tags. */
class HttpRequest(
    val url: HttpUrl,
    val method: String?,
    val headers: Headers,
    val body: RequestBody?,
    val tags: Map<Class<*>, Any>
)
