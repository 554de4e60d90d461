package support

import android.util.Log
import javax.crypto.Cipher

/** PaxUtils' log lines and the iv its ciphers take. */
object PrefsHolder {
    fun debug(message: String) {
        Log.d("PaxUtils", message)
    }

    fun error(message: String) {
        Log.e("PaxUtils", message)
    }

    /** The iv's bytes, cut or zero-padded to the cipher's block size. */
    fun getIv(cipher: Cipher, iv: String): ByteArray = iv.toByteArray().copyOf(cipher.blockSize)
}
