// Stands in for PersistentCookieJar (com.github.franmontiel:PersistentCookieJar), not served here:
// only the members the program calls.
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import android.content.SharedPreferences
import okhttp3.Cookie
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream

/**
 * Stores cookies in the "CookiePersistence" preferences (a), one entry each under the key
 * "<scheme>://<domain><path>|<name>", the value the cookie as a SerializableCookie, serialized and
 * written in hex (web/WebInitTask reads them back).
 */
class SharedPrefsCookiePersistor(context: Context) {
    @JvmField
    val a: SharedPreferences = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE)

    fun saveAll(cookies: Collection<Cookie>) {
        val editor = a.edit()
        for (cookie in cookies) editor.putString(key(cookie), encode(cookie))
        editor.commit()
    }

    fun removeAll(cookies: Collection<Cookie>) {
        val editor = a.edit()
        for (cookie in cookies) editor.remove(key(cookie))
        editor.commit()
    }

    private fun encode(cookie: Cookie): String {
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(SerializableCookie().apply { this.a = cookie }) }
        return bytes.toByteArray().joinToString("") { String.format("%02x", it) }
    }

    private fun key(cookie: Cookie) =
        (if (cookie.secure) "https" else "http") + "://" + cookie.domain + cookie.path + "|" + cookie.name
}
