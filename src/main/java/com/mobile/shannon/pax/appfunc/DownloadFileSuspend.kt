/*
 * Downloads url into the app's external cache directory as fileName and waits for it to finish. On
 * success it passes the absolute file path to onSuccess; on any other exception it calls onFail.
 */
package com.mobile.shannon.pax.appfunc

import com.mobile.shannon.pax.PaxApplication
import java.io.File
import java.util.concurrent.CancellationException

suspend fun downloadFileSuspend(
    fileName: String,
    url: String,
    onProgress: ProgressCallback? = null,
    onSuccess: ((String) -> Unit)? = null,
    onFail: (() -> Unit)? = null
) {
    try {
        val resultFile = File(PaxApplication.getPaxApplication().externalCacheDir!!.absolutePath, fileName)
        AppUtils.requestAndAwait(url, resultFile.absolutePath, onProgress ?: DownloadCallback())
        onSuccess?.invoke(resultFile.absolutePath)
    } catch (e: Exception) {
        // Cancellation is rethrown so it travels up the coroutine rather than being reported as a
        // failed download.
        if (e is CancellationException) throw e
        onFail?.invoke()
    }
}
