// Stands in for PersistentCookieJar (com.github.franmontiel:PersistentCookieJar), not served here:
// only the members the program calls (web/WebInitTask builds it and fills b and c).
package com.franmontiel.persistentcookiejar

import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * Keeps cookies in memory (b) and, for those with an expiry, in shared preferences (c), so they
 * survive a restart. Expired cookies are dropped from both when a request looks them up.
 */
class PersistentCookieJar : CookieJar {
    lateinit var b: SetCookieCache
    lateinit var c: SharedPrefsCookiePersistor

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        b.a(cookies)
        c.saveAll(cookies.filter { it.persistent })
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val expired = ArrayList<Cookie>()
        val valid = ArrayList<Cookie>()
        val iterator = b.iterator()
        while (iterator.hasNext()) {
            val cookie = iterator.next()
            if (cookie.expiresAt < System.currentTimeMillis()) {
                expired.add(cookie)
                iterator.remove()
            } else if (cookie.matches(url)) {
                valid.add(cookie)
            }
        }
        c.removeAll(expired)
        return valid
    }
}
