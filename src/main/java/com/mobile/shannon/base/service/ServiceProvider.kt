package com.mobile.shannon.base.service

import api.ApiConfig
import api.TokenRefreshInterceptor
import app.util2.PaxUtils
import converter.GsonConverter
import java.io.File
import java.util.Collections
import java.util.Objects
import java.util.concurrent.TimeUnit
import lazyinit.LazyValue
import net.quameren.RequestInterceptor
import okhttp3.a0_2
import okhttp3.h0_2
import okhttp3.h_2
import okhttp3.i0_2
import retrofit2.c_2
import retrofit2.n0
import retrofit2.u0

// index 0 builds the HTTP client, any other index builds the Retrofit instance.
class ServiceProvider(val that: MultiServiceBase, val index: Int) : () -> Any {

    /**
     * Index 0 returns the client. Any other index builds the Retrofit instance, which reads
     * that.lazyClient and so creates the client first.
     */
    override fun invoke(): Any {
        return when (index) {
            0 -> {
                i0_2(h0_2().apply {
                    a(300, TimeUnit.SECONDS)
                    b(300, TimeUnit.SECONDS)
                    c(300, TimeUnit.SECONDS)
                    (that as ApiConfig).apply {
                        // The response cache lives in the "responses" folder under the application
                        // cache directory.
                        k = h_2(File(PaxUtils.getPaxApplication().cacheDir, "responses"))
                        j_2 = cookieJar.value
                    }
                    // Entries are added in this order: TokenRefreshInterceptor, then
                    // RequestInterceptor 1 through 5.
                    c.add(TokenRefreshInterceptor())
                    RequestInterceptor(1).apply {
                        c.add(this)
                    }
                    RequestInterceptor(2).apply {
                        c.add(this)
                    }
                    RequestInterceptor(3).apply {
                        c.add(this)
                    }
                    RequestInterceptor(4).apply {
                        c.add(this)
                    }
                    RequestInterceptor(5).apply {
                        c.add(this)
                    }
                })
            }

            else -> {
                val converterFactories = ArrayList<Any>()
                val adapterFactories = ArrayList<Any>()
                // A null client fails here with a NullPointerException instead of failing later
                // inside Retrofit.
                val client = (that.lazyClient as LazyValue<*>).value as i0_2?
                if (client == null) {
                    throw NullPointerException("client == null")
                }
                val baseUrl = ApiConfig.baseUrl
                Objects.requireNonNull(baseUrl, "baseUrl == null")
                val urlBuilder = a0_2()
                urlBuilder.c(null, baseUrl)
                val baseHttpUrl = urlBuilder.a()
                val pathSegments = baseHttpUrl.f
                // The last path segment is empty only when the URL ends in "/". A path "/api/" has
                // segments ["api", ""] and passes; "/api" has ["api"] and throws.
                if ("" != pathSegments[pathSegments.size - 1]) {
                    throw IllegalArgumentException("baseUrl must end in /: $baseHttpUrl")
                }
                val gson = ApiConfig.gson
                if (gson == null) {
                    throw NullPointerException("gson == null")
                }
                converterFactories.add(GsonConverter(gson))
                val callbackExecutor = n0.a
                val platform = n0.c
                // Adapter order is the caller list, which is empty here, followed by the platform
                // defaults for the callback executor.
                val adapterFactoriesCopy = ArrayList<Any>(adapterFactories)
                adapterFactoriesCopy.addAll(platform.b(callbackExecutor))
                val defaultConverterFactories = platform.c()
                val converterFactoriesCopy =
                    ArrayList<Any>(converterFactories.size + 1 + defaultConverterFactories.size)
                // Order matters: c_2(0) first, then Gson, then the platform defaults. The first
                // factory able to handle a type wins.
                converterFactoriesCopy += c_2(0)
                converterFactoriesCopy.addAll(converterFactories)
                converterFactoriesCopy.addAll(defaultConverterFactories)
                u0(
                    client,
                    baseHttpUrl,
                    Collections.unmodifiableList(converterFactoriesCopy),
                    Collections.unmodifiableList(adapterFactoriesCopy),
                    callbackExecutor
                )
            }
        }

    }

}
