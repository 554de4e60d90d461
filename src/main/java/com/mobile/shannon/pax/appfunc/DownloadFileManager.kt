package com.mobile.shannon.pax.appfunc

import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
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
            withContext(NonCancellable + Dispatchers.Main) { DialogHelper.dismissLoading() }
        }
    }

    /** Downloads url as fileName in the app's cache folder (downloadFileSuspend). */
    suspend fun downloadAndSetBgImg(url: String?, fileName: String, success: ((String) -> Unit)?, error: (() -> Unit)?) =
        downloadFileSuspend(fileName, url.orEmpty(), null, success, error)
}
