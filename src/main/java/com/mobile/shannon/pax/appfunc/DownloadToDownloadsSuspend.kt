/*
 * Downloads url through AppUtils.downloadAndAwait as fileName. It then passes onSuccess a path
 * made from the app-specific Downloads directory plus fileName; any exception calls onFail.
 */
package com.mobile.shannon.pax.appfunc

import android.os.Environment
import com.mobile.shannon.pax.PaxApplication
import java.io.File

suspend fun downloadToDownloadsSuspend(
    url: String,
    fileName: String,
    onProgress: ProgressCallback? = null,
    onSuccess: ((String) -> Unit)? = null,
    onFail: (() -> Unit)? = null
) {
    try {
        val downloadPath =
            PaxApplication.getPaxApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath.orEmpty()
        AppUtils.downloadAndAwait(
            PaxApplication.getPaxApplication(),
            url,
            fileName,
            onProgress ?: DownloadCallback()
        )
        onSuccess?.invoke(File(downloadPath, fileName).absolutePath)
    } catch (e: Exception) {
        // This catch also takes CancellationException, so cancelling the coroutine calls onFail
        // and does not rethrow.
        onFail?.invoke()
    }
}
