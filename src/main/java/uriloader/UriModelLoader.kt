/*
 * Each load builds a Fetcher, which picks its delegate fetcher only when loading starts and passes
 * cancel and cleanup on to it. The volatile flag and delegate field let a cancel that may run on
 * another thread reach the delegate: loadData stores the delegate before it checks the flag, so a
 * cancel that lands in between still takes effect.
 */
package uriloader

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import java.io.File
import java.io.FileNotFoundException

/**
 * Loads media store Uris on Android 10 and later. With legacy external storage the file path is
 * looked up and loaded through fileDelegate; otherwise the Uri goes to uriDelegate, asking for the
 * original (with location data) when the app may read media locations.
 */
class UriModelLoader<T>(
    private val context: Context,
    private val fileDelegate: ModelLoader<File, T>,
    private val uriDelegate: ModelLoader<Uri, T>,
    private val dataClass: Class<T>
) : ModelLoader<Uri, T> {

    /**
     * Only Android 10 and later, and only media store Uris; other Uris are left to other loaders.
     */
    override fun handles(model: Uri): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && MediaStoreUtil.isMediaStoreUri(model)

    /**
     * The cache key is the Uri alone, so width, height and options do not change it.
     */
    override fun buildLoadData(model: Uri, width: Int, height: Int, options: Options) =
        ModelLoader.LoadData(ObjectKey(model), Fetcher(model, width, height, options))

    private inner class Fetcher(
        val uri: Uri, val width: Int, val height: Int, val options: Options
    ) : DataFetcher<T> {
        @Volatile private var cancelled = false
        @Volatile private var delegate: DataFetcher<T>? = null

        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in T>) {
            try {
                // buildDelegate may throw FileNotFoundException from the media store query; it is
                // caught below and reported as a failed load.
                val local = buildDelegate()?.fetcher
                if (local == null) {
                    callback.onLoadFailed(IllegalArgumentException("Failed to build fetcher for: $uri"))
                    return
                }
                delegate = local
                // If cancel ran before delegate was set, it missed the delegate; calling cancel
                // again passes the cancel on instead of starting the load.
                if (cancelled) cancel() else local.loadData(priority, callback)
            } catch (e: FileNotFoundException) {
                callback.onLoadFailed(e)
            }
        }

        private fun buildDelegate(): ModelLoader.LoadData<T>? =
            if (Environment.isExternalStorageLegacy()) {
                fileDelegate.buildLoadData(queryForFile(), width, height, options)
            } else {
                // setRequireOriginal needs this permission, so without it the plain Uri is used.
                val granted = context.checkSelfPermission(Manifest.permission.ACCESS_MEDIA_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED
                uriDelegate.buildLoadData(if (granted) MediaStore.setRequireOriginal(uri) else uri, width, height, options)
            }

        private fun queryForFile(): File {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null).use {
                // A null cursor or an empty result means the Uri has no entry; the use block
                // closes the cursor either way.
                if (it == null || !it.moveToFirst()) throw FileNotFoundException("Failed to media store entry for: $uri")
                val path = it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
                if (path.isNullOrEmpty()) throw FileNotFoundException("File path was empty in media store for: $uri")
                return File(path)
            }
        }

        override fun cleanup() {
            delegate?.cleanup()
        }

        override fun cancel() {
            cancelled = true
            delegate?.cancel()
        }

        override fun getDataClass(): Class<T> = dataClass

        override fun getDataSource() = DataSource.LOCAL
    }
}
