// Stands in for PersistentCookieJar (com.github.franmontiel:PersistentCookieJar), not served here:
// only the members the program calls.
package com.franmontiel.persistentcookiejar.persistence

import okhttp3.Cookie
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/** A cookie (a) that Java serialization writes and reads field by field. */
class SerializableCookie : Serializable {
    @Transient
    @JvmField
    var a: Cookie? = null

    private fun writeObject(out: ObjectOutputStream) {
        val cookie = a!!
        out.writeObject(cookie.name)
        out.writeObject(cookie.value)
        out.writeLong(if (cookie.persistent) cookie.expiresAt else -1L)
        out.writeObject(cookie.domain)
        out.writeObject(cookie.path)
        out.writeBoolean(cookie.secure)
        out.writeBoolean(cookie.httpOnly)
        out.writeBoolean(cookie.hostOnly)
    }

    private fun readObject(input: ObjectInputStream) {
        val builder = Cookie.Builder().name(input.readObject() as String).value(input.readObject() as String)
        val expiresAt = input.readLong()
        if (expiresAt != -1L) builder.expiresAt(expiresAt)
        val domain = input.readObject() as String
        builder.path(input.readObject() as String)
        if (input.readBoolean()) builder.secure()
        if (input.readBoolean()) builder.httpOnly()
        if (input.readBoolean()) builder.hostOnlyDomain(domain) else builder.domain(domain)
        a = builder.build()
    }
}
