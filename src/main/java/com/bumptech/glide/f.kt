package com.bumptech.glide

import android.util.Base64
import com.mobile.shannon.pax.PaxApplication
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * The cipher of the secure settings (PaxUtils.readSecureSetting/writeSecureSetting): a() is the key,
 * b() encrypts a value to Base64 text and g() reads it back.
 */
object f {
    @JvmStatic
    fun a(): String = PaxApplication.sApplication.packageName

    @JvmStatic
    fun b(key: String, value: String?): String =
        Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(value.orEmpty().toByteArray()), Base64.NO_WRAP)

    @JvmStatic
    fun g(key: String, value: String?): String =
        String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(value, Base64.NO_WRAP)))

    private fun cipher(mode: Int, key: String): Cipher =
        Cipher.getInstance("AES").apply { init(mode, SecretKeySpec(key.toByteArray().copyOf(16), "AES")) }
}
