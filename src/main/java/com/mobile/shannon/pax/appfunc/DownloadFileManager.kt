package com.mobile.shannon.pax.appfunc

import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.util.dialog.DialogHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Downloads through AppUtils.requestAndAwait. */
object DownloadFileManager {

    /**
     * Downloads url to savePath behind a progress dialog on the current screen. Returns savePath,
     * after a toast of successTip when it is not blank, or null when the download fails.
     */
    suspend fun downloadShowPLProgressAndWait(url: String?, savePath: String?, successTip: String?): String? {
        val progress = withContext(Dispatchers.Main) {
            DialogHelper.showLoadingProgress(PaxBaseActivity.currentActivity, 100, null)
        }
        return try {
            AppUtils.requestAndAwait(url, savePath) { read, total, _ ->
                // ProgressBar takes its progress from any thread.
                if (total > 0) progress.onInputSubmitted((read * 100 / total).toString())
            }
            if (!successTip.isNullOrBlank()) {
                withContext(Dispatchers.Main) { SharedPrefsUtils.showToast(successTip) }
            }
            savePath
        } catch (e: Exception) {
            null
        } finally {
            withContext(Dispatchers.Main) { DialogHelper.dismissLoading() }
        }
    }

    /**
     * Downloads url as fileName in the app's cache folder; success gets the file's path, error
     * runs when the download fails. Both run on the main thread; the caller shows its own loading.
     */
    suspend fun downloadAndSetBgImg(url: String?, fileName: String, success: ((String) -> Unit)?, error: (() -> Unit)?) {
        val path = File(PaxApplication.getPaxApplication().cacheDir, fileName).absolutePath
        val result = try {
            AppUtils.requestAndAwait(url, path, null)
        } catch (e: Exception) {
            null
        }
        withContext(Dispatchers.Main) {
            if (result != null) success?.invoke(result) else error?.invoke()
        }
    }
}
