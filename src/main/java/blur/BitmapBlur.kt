package blur

import android.content.Context
import android.graphics.Bitmap

/** A bitmap blur: [prepare] for a source bitmap and radius, then [blur] into a bitmap of its size, then [release]. */
interface BitmapBlur {
    fun prepare(context: Context, srcBitmap: Bitmap, f: Float): Boolean

    fun blur(bitmap: Bitmap, bitmap2: Bitmap)

    fun release()
}
