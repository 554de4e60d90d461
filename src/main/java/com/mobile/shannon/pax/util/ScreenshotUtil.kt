/*
 * Saves bitmaps as PNG images in shared storage, and renders views into bitmaps. shareBitmap picks
 * a path by SDK level. From R onward it inserts a pending MediaStore row, streams the PNG into it,
 * then publishes it. Below R it needs storage permissions, writes a file under the app's external
 * pictures directory, and registers that file with MediaStore. Either way the result is a
 * LocalShareImageInfo: errType 0 with a path and URI, or -1 with a message. captureRecyclerView
 * lays out every adapter item off-screen and stacks captureView's bitmaps into one tall image.
 */
package com.mobile.shannon.pax.util

import android.content.ContentUris
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.util.LruCache
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.hjq.permissions.XXPermissions
import com.mobile.pitaya.appdomestic.PermissionAuthCallback
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.PaxUrls
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.entity.share.LocalShareImageInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permission.PermissionInterceptor
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

object ScreenshotUtil {

    /**
     * A null bitmap returns errType -1 at once. noteTitle is only used in the pre-R branch, for
     * the file name and MediaStore title.
     */
    fun shareBitmap(dlImageBitmap: Bitmap?, noteTitle: String): LocalShareImageInfo {
        if (dlImageBitmap == null) {
            return LocalShareImageInfo(
                -1,
                msg = PaxApplication.getAppContext().getString(R.string.image_empty)
            )
        }

        var uri: Uri?
        var filePath: String?
        var filePathUri: String?

        // Android 11 and above: save through MediaStore
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val values = ContentValues()
            // One timestamp drives both the name and the MediaStore dates. For example, now =
            // 1,000,000,000,000 ms gives DATE_ADDED 1,000,000,000 s and DATE_EXPIRES 1,000,086,400
            // s, which is one day later.
            val now = System.currentTimeMillis()
            // The pattern has one-second resolution, so two saves in the same second get the same
            // display name.
            val df = SimpleDateFormat("yyyyMMdd-HHmmss")
            val timestamp = df.format(Date(now))
            val displayName = String.format("Pitaya_Screenshot_%s.png", timestamp)

            values.apply {
                put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + File.separator + "dh"
                )
                put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                put(
                    MediaStore.Images.Media.DATE_ADDED, (now / 1000)
                )
                put(
                    MediaStore.Images.Media.DATE_MODIFIED, (now / 1000)
                )
                put(
                    MediaStore.Images.Media.DATE_EXPIRES, ((now + 86400000) / 1000)
                )
                // IS_PENDING 1 hides the row from other apps while bytes are written. The expiry
                // date lets the system drop the row if it is never published.
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }

            val resolver = PaxApplication.getAppContext().contentResolver


            uri = resolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            )


            try {
                @Suppress("BlockingMethodInNonBlockingContext")
                resolver.openOutputStream(uri!!)?.use {
                    // A false return from compress is turned into IOException, so the catch below
                    // removes the half-written row.
                    if (!dlImageBitmap.compress(
                            Bitmap.CompressFormat.PNG,
                            100,
                            it
                        )
                    ) {
                        throw IOException("Failed to compress")
                    }
                }

                // Clearing the values first means the update touches only these two columns. This
                // publishes the image and cancels its expiry.
                values.run {
                    clear()
                    put(
                        MediaStore.MediaColumns.IS_PENDING,
                        0
                    )
                    putNull(MediaStore.MediaColumns.DATE_EXPIRES)
                }

                resolver.update(uri, values, null, null)
            } catch (e: IOException) {
                // uri becomes null, so the check below returns the failure result instead of a URI
                // to a deleted row.
                resolver.delete(
                    uri!!, null, null
                )
                uri = null
            }

            // Reads back the DATA column to get a filesystem path. Any query failure or empty
            // cursor leaves filePath null, and that becomes an empty string in the result.
            val column = MediaStore.Images.ImageColumns.DATA
            val projection = Array(1) { column }
            val savedUri = uri ?: return LocalShareImageInfo(
                -1,
                msg = com.bumptech.glide.e.h(
                    "操作失败：请检查内存或磁盘是否充足（或其他原因）",
                    "Failed: unknown reason."
                )
            )

            try {
                resolver.query(savedUri, projection, null, null, null)
                    .use { cursor ->
                        if (cursor != null && cursor.moveToFirst()) {
                            val columnIndex = cursor.getColumnIndexOrThrow(projection[0])
                            filePath = cursor.getString(columnIndex)
                        } else {
                            filePath = null
                        }
                    }
            } catch (ignored: Exception) {
                filePath = null
            }

            filePathUri = filePath ?: ""
            // On this path, success always carries the MediaStore content URI, even when the path
            // is empty.
            return LocalShareImageInfo(
                errType = 0,
                filePath = filePathUri, localUri = savedUri,
                msg = "success"
            )
        } else {
            // Both read and write storage permissions must be granted. Otherwise nothing is saved
            // on this call.
            if (!XXPermissions.isGranted(
                    PaxApplication.getAppContext(),
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"
                )
            ) {
                // The permission request is started only when the current activity is a
                // FragmentActivity, and it completes asynchronously. Failure is returned right
                // away either way, so the caller must call again after the grant.
                val activity = PaxBaseActivity.currentActivity as? FragmentActivity
                if (activity != null) {
                    val permissions = XXPermissions.with(activity).unchecked()
                        .permission(
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE"
                        )
                    val requestDesc = activity.getString(R.string.storage_save_picture_request_desc)
                    val interceptor = PermissionInterceptor()
                    interceptor.description = requestDesc
                    permissions.interceptor(interceptor).request(PermissionAuthCallback(activity))
                }
                return LocalShareImageInfo(
                    errType = -1,
                    msg = com.bumptech.glide.e.h(
                        "Please grant the external storage permission for Pitaya",
                        "请您在【手机设置】中授予【火龙果】应用的外存操作权限"
                    )
                )
            } else {
                // For example, a title of "a/b" yields "a_b-<millis>.png" in that directory.
                var imageFile: File? =
                    PaxApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                // The title plus a millisecond timestamp keeps names distinct; path separators in
                // the title are replaced before it goes into the file name.
                imageFile = File(
                    imageFile,
                    "${noteTitle.replace(File.separator, "_")}-${System.currentTimeMillis()}.png"
                )

                // Remove any stale MediaStore entry for this path before writing
                run {
                    // Runs before the write below; it acts only if the file exists when
                    // checked, deleting any MediaStore row with the same DATA path, and errors are
                    // ignored.
                    val context = PaxApplication.getAppContext()
                    val element = imageFile

                    if (element != null && element.exists()) {
                        val contentResolver = context.contentResolver
                        try {
                            contentResolver.delete(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                "${MediaStore.Images.Media.DATA}=?",
                                arrayOf(element.absolutePath)
                            )
                        } catch (e: Exception) {
                        }
                    }
                }

                try {
                    // Any IOException during create, write or close is caught. The partial file is
                    // deleted and imageFile becomes null, so registration is skipped and the
                    // failure result is returned.
                    imageFile!!.createNewFile()
                    val fos = FileOutputStream(imageFile!!)
                    dlImageBitmap.compress(
                        Bitmap.CompressFormat.PNG, 100, fos
                    )
                    fos.flush()
                    fos.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                    imageFile!!.delete()
                    imageFile = null
                }


                // Registers the written file so that gallery apps can list it. DATE_TAKEN stays in
                // milliseconds, while the added and modified dates are in seconds. For example,
                // lastModified 1,700,000,000,123 gives 1,700,000,000.
                if (imageFile != null && (imageFile!!.exists())) {
                    val originBitmap = dlImageBitmap
                    val width = originBitmap.width
                    val height = originBitmap.height
                    val title = noteTitle
                    val context = PaxApplication.getAppContext()
                    val file = imageFile!!
                    val values = ContentValues()
                    val contentResolver = context.contentResolver
                    val dateTaken = file.lastModified()
                    val dateTakenInSeconds = dateTaken / 1000

                    values.apply {
                        put(MediaStore.Images.Media.TITLE, title)
                        put(MediaStore.Images.Media.DISPLAY_NAME, title)
                        put(MediaStore.Images.Media.DESCRIPTION, "")
                        put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                        put(MediaStore.Images.Media.WIDTH, width)
                        put(MediaStore.Images.Media.HEIGHT, height)
                        put(MediaStore.Images.Media.SIZE, file.length())
                        put(MediaStore.Images.Media.DATA, file.absolutePath)
                        put(MediaStore.Images.Media.DATE_TAKEN, dateTaken)
                        put(MediaStore.Images.ImageColumns.DATE_ADDED, dateTakenInSeconds)
                        put(MediaStore.Images.Media.DATE_MODIFIED, dateTakenInSeconds)
                    }

                    // If the insert returns null, the !! throws and the exception escapes
                    // shareBitmap.
                    val imageUri = contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values
                    )!!

                    val id = ContentUris.parseId(imageUri)
                    // A thumbnail is requested for the new row and recycled at once; the bitmap
                    // itself is never used.
                    val imageBitmap: Bitmap? =
                        MediaStore.Images.Thumbnails.getThumbnail(contentResolver, id, 1, null)
                    if (imageBitmap != null)
                        imageBitmap.recycle()
                }
                filePath = imageFile?.absolutePath
                // filePath is non-blank only when the file survived the write. The returned URI
                // comes from FileProvider with the app's authority, not from MediaStore.
                return if (!filePath.isNullOrBlank()) {
                    LocalShareImageInfo(
                        errType = 0,
                        filePath = imageFile!!.absolutePath,
                        localUri = FileProvider.getUriForFile(
                            PaxApplication.getAppContext(),
                            PaxUrls.fileProviderAuthority, imageFile!!
                        )
                    )
                } else {
                    LocalShareImageInfo(
                        -1,
                        msg = com.bumptech.glide.e.h(
                            "操作失败：请检查内存或磁盘是否充足（或其他原因）",
                            "Failed: unknown reason."
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns null for a null view, for a width or height of 0 or less (for example, before
     * layout), or for any Throwable while drawing.
     */
    fun captureView(v: View?): Bitmap? {
        try {
            if (v != null) {
                val w: Int = v.width
                val h: Int = v.height
                if (w > 0 && h > 0) {
                    val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
                    val isDm = DeviceUtils.isDarkMode()
                    // RGB_565 has no alpha, so the background colour is painted first. Transparent
                    // parts of the view then show dark grey or white, depending on dark mode.
                    bmp.eraseColor(if (isDm) Color.parseColor("#2c2c2c") else Color.WHITE)

                    val bmpCanvas = Canvas(bmp)
                    v.draw(bmpCanvas)
                    // With ratio 1.0 the scaled copy has the same size, so a 300x200 view gives a
                    // 300x200 bitmap. The unscaled original is recycled after copying.
                    val ratio = 1.0f
                    val bmpWidth = (w * ratio).toInt()
                    val bmpHeight = (h * ratio).toInt()
                    val s_bmp = Bitmap.createScaledBitmap(bmp, bmpWidth, bmpHeight, true)
                    bmp.recycle()
                    return s_bmp
                }
            }
            return null
        } catch (e: Throwable) {
            Log.e("pitaya", "SnapShotUtil getDrawingCache error.")
            return null
        }
    }

    /**
     * Needs a laid-out view: a zero width or height logs and returns without change. The gradient
     * runs top to bottom, from startColor to endColor.
     */
    fun applyGradientBackground(startColor: Int, ivBg: View, endColor: Int) {
        val bgColors = intArrayOf(startColor, endColor)
        val width = ivBg.width
        val height = ivBg.height
        if (width == 0 || height == 0) {
            Log.e("pitaya", "createLinearGradientBitmap error: ivBg.width == 0 || ivBg.height == 0")
            return
        }

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas()
        canvas.setBitmap(bitmap)
        canvas.drawColor(0, PorterDuff.Mode.CLEAR)
        val paint = Paint()
        var rectF = RectF(0f, 0f, bitmap.width.toFloat(), (bitmap.height).toFloat())
        val linearGradient = LinearGradient(
            0f,
            0f,
            0f,
            (bitmap.height).toFloat(),
            bgColors[0],
            bgColors[1],
            Shader.TileMode.CLAMP
        )
        paint.shader = linearGradient
        canvas.drawRect(rectF, paint)

        // An ImageView gets the bitmap as its image and a ViewGroup gets it as its background. Any
        // other view only logs, and the bitmap is discarded.
        if (ivBg is ImageView) {
            ivBg.setImageBitmap(bitmap)
        } else if (ivBg is ViewGroup) {
            ivBg.background = BitmapDrawable(bitmap)
        } else {
            Log.e("pitaya", "createLinearGradientBitmap: ivBg is not ImageView or ViewGroup!")
            return
        }
    }

    fun captureRecyclerView(recyclerView: RecyclerView): Bitmap? {
        try {
            val tempAdapter = recyclerView.adapter
            if (tempAdapter != null) {
                // Unchecked cast so that a fresh holder can be bound through the generic adapter
                // type.
                val adapter = tempAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
                val size = adapter.itemCount
                val paint = Paint()
                // LruCache counts entries here, because no sizeOf is given. A 256 MB heap limit
                // allows 262,144 item views, so in practice no item is evicted between the two
                // passes.
                val cacheSize = (Runtime.getRuntime().maxMemory() / 1024).toInt()
                val bitmapCache = LruCache<String, View>(cacheSize)
                var i: Int
                var j: Int

                i = 0
                j = 0
                // First pass: for each position except view types 12 and 13, create and bind a new
                // holder. It is measured at the RecyclerView's width with unbounded height, then
                // laid out, and its height is added to the total j.
                while (i < size) {
                    val itemType = adapter.getItemViewType(i)
                    if (itemType != 12 && itemType != 13) {
                        val holder = adapter.createViewHolder(recyclerView, itemType)
                        adapter.onBindViewHolder(holder, i)
                        holder.itemView.measure(
                            View.MeasureSpec.makeMeasureSpec(
                                recyclerView.width,
                                View.MeasureSpec.EXACTLY
                            ), View.MeasureSpec.makeMeasureSpec(
                                0, View.MeasureSpec.UNSPECIFIED
                            )
                        )
                        val subItemView: View = holder.itemView
                        subItemView.layout(0, 0, subItemView.measuredWidth, subItemView.measuredHeight)
                        j += holder.itemView.measuredHeight
                        bitmapCache.put(i.toString(), holder.itemView)
                    }
                    i++
                }
                i = 0
                // If the total height is 0 (empty adapter or only skipped types), createBitmap
                // throws, and the catch returns null.
                val bitmap = Bitmap.createBitmap(
                    recyclerView.measuredWidth, j, Bitmap.Config.RGB_565
                )
                val canvas = Canvas(bitmap)
                j = 0
                while (i < size) {
                    // Skipped positions have no cache entry, so captureView gets null and returns
                    // null, and no gap is left. Heights of 120 and 80 draw at y = 0 and y = 120.
                    val view = bitmapCache[i.toString()]
                    val subViewBmp = captureView(view)
                    if (subViewBmp != null) {
                        canvas.drawBitmap(subViewBmp, 0.0f, j.toFloat(), paint)
                        j += subViewBmp.height
                        // Each item bitmap is recycled once it is copied onto the canvas, so only
                        // the combined bitmap stays alive.
                        subViewBmp.recycle()
                    }
                    i++
                }
                return bitmap
            } else {
                return null
            }
        } catch (e: Throwable) {
            Log.e("pitaya", "shotRecyclerView error")
            return null
        }
    }
}
