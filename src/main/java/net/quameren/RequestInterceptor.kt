/*
 * An OkHttp interceptor whose fixed mode picks one behaviour per call. Mode 0 passes the request
 * on unchanged. Modes 2 to 5 each add one request header. Mode 1 adds a JSON Content-Type and
 * forces the cache when the device reports no available network. Any other mode never calls
 * proceed: it writes the request and reads the response itself over the chain's exchange, so it
 * only works where an exchange already exists. Every branch casts to OkHttp's internal
 * RealInterceptorChain, and the file-level suppression is what allows those internal types to be
 * used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.quameren

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.util.LanguageUtils
import java.io.IOException
import java.net.ProtocolException
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.HttpMethod
import okhttp3.internal.http.RealInterceptorChain
import okhttp3.internal.http2.ConnectionShutdownException
import okio.buffer

/**
 * mode is set once at construction, so one instance always runs the same branch; behaviours are
 * combined by adding several instances.
 */
class  RequestInterceptor(val mode: Int):Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {
        val rr : Response = when(mode){
            0 -> {
                val myChain = chain as RealInterceptorChain
                myChain.proceed(myChain.request())
            }
            1 -> {
                val myChain = chain as RealInterceptorChain
                val rqB = myChain.request().newBuilder()
                // addHeader appends rather than replaces, so a request that already has a
                // Content-Type goes out with two; the same holds for the headers added in modes 2
                // to 5.
                rqB.addHeader("Content-Type","application/json;charset=UTF-8")
                var request = rqB.build()
                val connectivityManager = PaxApplication.getPaxApplication().applicationContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork : NetworkInfo? = connectivityManager.activeNetworkInfo
                // A null activeNetworkInfo, meaning no network at all, becomes false through the
                // elvis operator and is treated the same as an unavailable network.
                val isConnected : Boolean = activeNetwork?.isAvailable() ?: false
                // Offline, the request is rebuilt with CacheControl.FORCE_CACHE before it is sent.
                if(!isConnected){
                    val rbbb = request.newBuilder()
                    rbbb.cacheControl(CacheControl.FORCE_CACHE)
                    request = rbbb.build()
                }
                // With FORCE_CACHE and no usable cached entry, OkHttp answers with a 504 instead
                // of using the network.
                val response = myChain.proceed(request)

                // Connectivity is read again after the call, so it can differ from the check that
                // shaped the request.
                val connectivityManager2 = PaxApplication.getPaxApplication().applicationContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork2 : NetworkInfo? = connectivityManager2.activeNetworkInfo
                val isConnected2 : Boolean = activeNetwork2?.isAvailable() ?: false
                // The rebuilt response is discarded; the original response is returned.
                if(isConnected2){
                    response.newBuilder().run {
                        removeHeader("Pragma")
                        header("Cache-Control", "public, only-if-cached, max-stale=2419200")
                        build()
                    }
                }else{
                    response.newBuilder().run {
                        removeHeader("Pragma")
                        header("Cache-Control","public, max-age=3600")
                        build()
                    }
                }
                response
            }
            2 -> {
                val myChain = chain as RealInterceptorChain
                val rqB = myChain.request().newBuilder()
                rqB.addHeader("User-Agent","Android")
                myChain.proceed(rqB.build())
            }
            3 -> {
                val myChain = chain as RealInterceptorChain
                val rqB = myChain.request().newBuilder()
                val pAU = PaxApplication.getPaxApplication()
                // The header named Locale is filled from getChannelName(); the
                // LanguageUtils.language value is sent by mode 4 instead.
                rqB.addHeader("Locale",pAU.getChannelName())
                myChain.proceed(rqB.build())
            }
            4 -> {
                val myChain = chain as RealInterceptorChain
                val rqB = myChain.request().newBuilder()
                rqB.addHeader("Language",  LanguageUtils.language)
                myChain.proceed(rqB.build())
            }
            5 -> {
                val myChain = chain as RealInterceptorChain
                val rqB = myChain.request().newBuilder()
                rqB.addHeader("DeviceInfo", DeviceUtils.getDeviceInfoJson())
                myChain.proceed(rqB.build())
            }
            else -> {
                // Writes the request over the exchange and reads the server's response.
                val myChain = chain as RealInterceptorChain
                // exchange is set only once a connection has been established further down the
                // chain; the !! throws NullPointerException if this mode runs before that.
                val exchange = myChain.exchange!!
                val request = myChain.request
                val requestBody = request.body
                // Taken before the headers are written and stored on the response as
                // sentRequestAtMillis.
                val sentRequestMillis = System.currentTimeMillis()

                var responseBuilder: Response.Builder? = null
                var sendRequestException: IOException? = null
                try {
                    exchange.writeRequestHeaders(request)

                    if (HttpMethod.permitsRequestBody(request.method) && requestBody != null) {
                        // With Expect: 100-continue the headers are flushed and a reply is read
                        // early: null means the server sent 100 Continue and the body should
                        // follow, while a non-null builder is a final answer and the body is never
                        // sent.
                        if ("100-continue".equals(request.headers["Expect"], ignoreCase = true)) {
                            exchange.flushRequest()
                            responseBuilder = exchange.readResponseHeaders(true)
                        }
                        if (responseBuilder == null) {
                            // The duplex sink is left open so the body can keep streaming while
                            // the response is read, which is also why finishRequest is skipped for
                            // duplex bodies.
                            if (requestBody.isDuplex()) {
                                exchange.flushRequest()
                                requestBody.writeTo(exchange.createRequestBody(request, true).buffer())
                            } else {
                                val bufferedRequestBody = exchange.createRequestBody(request, false).buffer()
                                requestBody.writeTo(bufferedRequestBody)
                                bufferedRequestBody.close()
                            }
                        } else {
                            exchange.noRequestBody()
                            // An HTTP/1 connection whose body was refused is not reused because it
                            // could be left mid-request; multiplexed streams do not share that
                            // state.
                            if (!exchange.connection.isMultiplexed) {
                                exchange.noNewExchangesOnConnection()
                            }
                        }
                    } else {
                        exchange.noRequestBody()
                    }

                    if (requestBody == null || !requestBody.isDuplex()) {
                        exchange.finishRequest()
                    }
                } catch (e: IOException) {
                    // Shutdowns and failures that the exchange has not recorded are rethrown at
                    // once. Otherwise the error is held so the server's reply can still be read,
                    // and it is thrown later if reading fails too.
                    if (e is ConnectionShutdownException) {
                        throw e
                    }
                    if (!exchange.hasFailure) {
                        throw e
                    }
                    sendRequestException = e
                }

                try {
                    if (responseBuilder == null) {
                        // Reading with false never expects a 100 Continue, and the !! relies on a
                        // builder being returned.
                        responseBuilder = exchange.readResponseHeaders(false)!!
                    }
                    var response = responseBuilder
                        .request(request)
                        .handshake(exchange.connection.handshake())
                        .sentRequestAtMillis(sentRequestMillis)
                        .receivedResponseAtMillis(System.currentTimeMillis())
                        .build()
                    // Example: a 103 followed by a 200 returns the 200. Codes 100 and 102–199
                    // qualify, but 101 does not because it switches protocols.
                    var code = response.code
                    // Informational responses are skipped in favour of the final one.
                    if (code == 100 || code in 102..199) {
                        response = exchange.readResponseHeaders(false)!!
                            .request(request)
                            .handshake(exchange.connection.handshake())
                            .sentRequestAtMillis(sentRequestMillis)
                            .receivedResponseAtMillis(System.currentTimeMillis())
                            .build()
                        code = response.code
                    }

                    // The body becomes a stream opened on the exchange, so reading it pulls bytes
                    // from the live connection.
                    response = response.newBuilder()
                        .body(exchange.openResponseBody(response))
                        .build()
                    // Connection: close on either the request or the response stops any further
                    // exchange on this connection.
                    if ("close".equals(response.request.headers["Connection"], ignoreCase = true) ||
                        "close".equals(response.header("Connection"), ignoreCase = true)) {
                        exchange.noNewExchangesOnConnection()
                    }
                    // 204 and 205 must carry no body. A 204 with Content-Length 12 throws, while
                    // an unknown length of -1 or a missing body passes.
                    if ((code == 204 || code == 205) && (response.body?.contentLength() ?: -1L) > 0L) {
                        throw ProtocolException(
                            "HTTP $code had non-zero Content-Length: ${response.body?.contentLength()}")
                    }
                    response
                } catch (e: IOException) {
                    // If sending had already failed, that earlier error is the one thrown, with
                    // the read error attached as suppressed.
                    if (sendRequestException != null) {
                        sendRequestException.addSuppressed(e)
                        throw sendRequestException
                    }
                    throw e
                }
            }
        }
        return rr
    }
}
