package com.mobile.shannon.pax.appfunc

import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Downloads through AppUtils.requestAndAwait. */
object DownloadFileManager {

    /**
     * Downloads url to savePath. Returns savePath, after a toast of successTip when it is not
     * blank, or null when the download fails.
     */
    suspend fun downloadShowPLProgressAndWait(url: String?, savePath: String?, successTip: String?): String? {
        return try {
            AppUtils.requestAndAwait(url, savePath, null)
            if (!successTip.isNullOrBlank()) {
                withContext(Dispatchers.Main) { SharedPrefsUtils.showToast(successTip) }
            }
            savePath
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Downloads url as fileName in the app's cache folder; success gets the file's path, error
     * runs when the download fails. Both run on the main thread.
     */
    suspend fun downloadAndSetBgImg(url: String?, fileName: String, success: ((String) -> Unit)?, error: (() -> Unit)?) {
        val path = File(PaxApplication.getPaxApplication().cacheDir, fileName).absolutePath
        val result = downloadShowPLProgressAndWait(url, path, null)
        withContext(Dispatchers.Main) {
            if (result != null) success?.invoke(result) else error?.invoke()
        }
    }
}
