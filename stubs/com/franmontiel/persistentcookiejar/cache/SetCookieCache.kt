// Stands in for PersistentCookieJar (com.github.franmontiel:PersistentCookieJar), not served here:
// only the members the program calls.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

/**
 * The cookies in memory. A cookie with the same name, domain, path, secure and host-only flags as
 * one already held replaces it.
 */
class SetCookieCache : Iterable<Cookie> {
    private val cookies = LinkedHashMap<String, Cookie>()

    /** Adds the cookies. */
    fun a(newCookies: Collection<Cookie>) {
        for (cookie in newCookies) {
            cookies["${cookie.name}|${cookie.domain}|${cookie.path}|${cookie.secure}|${cookie.hostOnly}"] = cookie
        }
    }

    override fun iterator(): MutableIterator<Cookie> = cookies.values.iterator()
}
