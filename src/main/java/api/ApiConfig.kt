package api

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.github.mikephil.charting.highlight.Highlight
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.mobile.shannon.base.service.MultiServiceBase
import com.mobile.shannon.pax.appfunc.AppEnvironment
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItem
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItemJsonParser
import com.mobile.shannon.pax.web.WebInitTask
import lazyinit.LazyValue
import retrofit2.Retrofit

/**
 * The API setup: MultiServiceBase builds the OkHttp client and the Retrofit on first use, for
 * AppEnvironment.baseUrl, with cookies kept across restarts (the jar WebInitTask builds).
 */
class ApiConfig : MultiServiceBase() {

    val cookieJar = lazy { WebInitTask(7).invoke() as PersistentCookieJar }

    override fun createHighlight(): Highlight = throw UnsupportedOperationException("ApiConfig has no chart")

    companion object {
        @JvmStatic
        val instance by lazy { ApiConfig() }

        /** The Retrofit that creates the api interfaces. */
        @JvmStatic
        val container: Retrofit
            get() = (instance.lazyRetrofit as LazyValue<*>).value as Retrofit

        val baseUrl: String
            get() = AppEnvironment.baseUrl

        val gson: Gson = GsonBuilder().registerTypeAdapter(DiscoverItem::class.java, DiscoverItemJsonParser).create()
    }
}
