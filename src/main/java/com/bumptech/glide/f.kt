package com.bumptech.glide

import android.content.Context
import android.util.Base64
import app.helper.AppHelper
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.entity.exam.ExamInfo
import com.mobile.shannon.pax.entity.file.common.Audio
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

    /** An exam's audio opens in the audio player (EnvironmentInputCallback's mode 5). */
    @JvmStatic
    fun n(context: Context, audio: Audio, exam: ExamInfo) = AppHelper.startAudioPlay(context, audio)

    private fun cipher(mode: Int, key: String): Cipher =
        Cipher.getInstance("AES").apply { init(mode, SecretKeySpec(key.toByteArray().copyOf(16), "AES")) }
}
