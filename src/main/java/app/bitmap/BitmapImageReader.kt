package app.bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.load.ImageHeaderParser
import java.io.IOException

/** Reads an image from its source: orientation and type from its header, then the bitmap. */
interface BitmapImageReader {
    @Throws(IOException::class)
    fun getImageOrientation(): Int

    fun decodeBitmap(options: BitmapFactory.Options): Bitmap?

    fun stopGrowingBuffers()

    @Throws(IOException::class)
    fun getImageType(): ImageHeaderParser.ImageType
}
