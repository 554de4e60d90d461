package com.mobile.shannon.pax.util

import java.io.InputStream
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec

/**
 * Reads an RSA public key from PEM text.
 */
object RsaUtils {

    /** The Base64 body of a PEM stream, without its BEGIN/END lines and line breaks. */
    @JvmStatic
    fun readKey(stream: InputStream): String =
        stream.bufferedReader().readLines().filter { !it.startsWith("-----") }.joinToString("").trim()

    @JvmStatic
    fun getPublicKey(key: String): RSAPublicKey {
        val bytes = android.util.Base64.decode(key, android.util.Base64.DEFAULT)
        return KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(bytes)) as RSAPublicKey
    }
}
