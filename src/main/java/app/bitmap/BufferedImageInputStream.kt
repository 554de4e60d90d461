package app.bitmap

import java.io.BufferedInputStream
import java.io.InputStream

/** An image's stream, buffered so that it can be read again from its mark; [markLimit] and [buffer] are the buffer's. */
class BufferedImageInputStream(input: InputStream?) : BufferedInputStream(input) {
    var markLimit: Int
        get() = marklimit
        set(value) {
            marklimit = value
        }

    val buffer: ByteArray get() = buf
}
