package com.mobile.shannon.pax.appfunc

import com.mobile.shannon.pax.util.ProgressResponseBody
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Reports the download of a response body to the listener as (bytes read, content length, done).
 * Kind 0 serves AppUtils.requestAndAwait, kind 1 downloadAndAwait; both report alike.
 */
class ProgressInterceptor(val listener: ((Long, Long, Boolean) -> Unit)?, val kind: Int) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val body = response.body ?: return response
        return response.newBuilder().body(listener?.let { ProgressResponseBody(body, it) } ?: ProgressResponseBody(body)).build()
    }
}
