package com.mobile.shannon.pax.share

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.Toast
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.util.ScreenshotUtil
import java.io.File

/*
 * The poster generator's helpers (another version's, not in the sources; written from
 * GenerateSharePosterActivity's calls, with what the built cards use for the same work).
 */

/** The request code of the poster background's picture permission. */
const val RC_CODE_SELECT_FILE_PERMISSION = 1001

enum class COMPRESS_FORMAT { JPEG }

/** Shows [msg] for [duration] (Toast's LENGTH_*); [tag] names the message. */
fun toast(tag: String, msg: String, duration: Int) {
    Toast.makeText(PaxApplication.getAppContext(), msg, duration).show()
}

/** [view] drawn at [scale] of its size; null while it has no size. */
fun getBitmapByView(view: View, scale: Float = 1f): Bitmap? {
    if (view.width == 0 || view.height == 0) return null
    val bitmap = Bitmap.createBitmap(maxOf(1, (view.width * scale).toInt()), maxOf(1, (view.height * scale).toInt()), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.scale(scale, scale)
    view.draw(canvas)
    return bitmap
}

/**
 * Writes the bitmap to a file of the cache (the external one unless [isAppDir]), smaller when
 * [needSlim]; the file's path, or "" when it could not be written.
 */
fun Bitmap.saveToFileCacheDir(format: COMPRESS_FORMAT, needSlim: Boolean, isAppDir: Boolean): String {
    val app = PaxApplication.getAppContext()
    val dir = (if (isAppDir) null else app.externalCacheDir) ?: app.cacheDir
    val file = File(dir, "poster_${System.currentTimeMillis()}.jpg")
    return try {
        file.outputStream().use { compress(Bitmap.CompressFormat.JPEG, if (needSlim) 60 else 100, it) }
        file.path
    } catch (e: Exception) {
        ""
    }
}

/** Puts the bitmap in the gallery (ScreenshotUtil.shareBitmap) and says whether it was saved. */
fun saveImageToGallery(bitmap: Bitmap, name: String) {
    val info = ScreenshotUtil.shareBitmap(bitmap, name)
    toast("SAVE_IMAGE", if (info.errType == 0) PaxApplication.getAppContext().getString(R.string.file_saved) else info.msg, 0)
}

object WXShareHelper {
    /** Sends [bitmap] to a WeChat chat, or to Moments when [timeline]; WeChat makes its own thumbnail. */
    fun sharePic(bitmap: Bitmap, timeline: Boolean, thumb: Bitmap?) {
        PaxApplication.getPaxApplication().shareBitmapToWeChat(bitmap, timeline, null)
    }
}

object IntentUtils {
    /** Hands the picture at [path] to the system share sheet, named [title]. */
    fun shareImage(activity: Activity, path: String, title: String) {
        activity.startActivity(ShareViewTinter.share(path, title))
    }
}
