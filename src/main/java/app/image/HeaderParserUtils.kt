package app.image

import app.pool.ByteArrayPool
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParserUtils
import java.io.InputStream

/** An image's orientation and type, read from its header by the first of the parsers that knows it (Glide's). */
object HeaderParserUtils {
    @Suppress("UNCHECKED_CAST")
    fun getOrientation(parsers: ArrayList<*>, stream: InputStream, pool: ByteArrayPool): Int =
        ImageHeaderParserUtils.getOrientation(parsers as List<ImageHeaderParser>, stream, pool)

    @Suppress("UNCHECKED_CAST")
    fun getType(parsers: ArrayList<*>, stream: InputStream, pool: ByteArrayPool): ImageHeaderParser.ImageType =
        ImageHeaderParserUtils.getType(parsers as List<ImageHeaderParser>, stream, pool)
}
