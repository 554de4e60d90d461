package com.mobile.shannon.base.service

import api.ApiConfig
import api.TokenRefreshInterceptor
import com.mobile.shannon.pax.PaxApplication
import converter.GsonConverter
import java.io.File
import java.util.concurrent.TimeUnit
import lazyinit.LazyValue
import net.quameren.RequestInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit

// index 0 builds the HTTP client, any other index builds the Retrofit instance.
class ServiceProvider(val that: MultiServiceBase, val index: Int) : () -> Any {

    /**
     * Index 0 returns the client. Any other index builds the Retrofit instance, which reads
     * that.lazyClient and so creates the client first.
     */
    override fun invoke(): Any {
        return when (index) {
            0 -> {
                OkHttpClient.Builder().apply {
                    connectTimeout(300, TimeUnit.SECONDS)
                    readTimeout(300, TimeUnit.SECONDS)
                    writeTimeout(300, TimeUnit.SECONDS)
                    // The response cache lives in the "responses" folder under the application
                    // cache directory and holds up to 10 MiB.
                    cache(Cache(File(PaxApplication.getPaxApplication().cacheDir, "responses"), 10L * 1024 * 1024))
                    cookieJar((that as ApiConfig).cookieJar.value)
                    // Entries are added in this order: TokenRefreshInterceptor, then
                    // RequestInterceptor 1 through 5.
                    addInterceptor(TokenRefreshInterceptor())
                    addInterceptor(RequestInterceptor(1))
                    addInterceptor(RequestInterceptor(2))
                    addInterceptor(RequestInterceptor(3))
                    addInterceptor(RequestInterceptor(4))
                    addInterceptor(RequestInterceptor(5))
                }.build()
            }

            // Retrofit.Builder.build() rejects a null client or a base URL whose path does not end
            // in "/" ("/api/" passes, "/api" throws). Converters are tried in order: Retrofit's
            // built-in ones, then Gson, then the platform defaults; the first able to handle a
            // type wins. Call adapters and the callback executor are the platform defaults.
            else -> Retrofit.Builder()
                .client((that.lazyClient as LazyValue<*>).value as OkHttpClient)
                .baseUrl(ApiConfig.baseUrl)
                .addConverterFactory(GsonConverter(ApiConfig.gson))
                .build()
        }

    }

}
