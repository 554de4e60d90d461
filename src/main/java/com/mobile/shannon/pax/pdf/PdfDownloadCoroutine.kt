/*
 * Downloads url into a .tmp file beside pdfFile and forwards each progress value to callback as a
 * string. It then dismisses the loading dialog, renames the file onto pdfFile and calls
 * onDownloadOK with that path.
 */
package com.mobile.shannon.pax.pdf

import android.content.Context
import android.util.Log
import com.mobile.shannon.pax.util.dialog.DialogHelper
import com.mobile.shannon.pax.util.dialog.StringCallback
import java.io.File

suspend fun downloadPdf(url: String?, pdfFile: File, onDownloadOK: (String) -> Unit, context: Context, callback: StringCallback) {
    try {
        val url = url ?: ""
        val localTap = pdfFile.absolutePath + ".tmp"
        // Download file
        val downloadedPdfFilePath = downloadToFile(url, localTap) { progress ->
            callback.onInputSubmitted(progress.toString())
        }
        // When file is ready, close progress dialog
        DialogHelper.dismissLoading()

        val dlFile = File(downloadedPdfFilePath)
        val dstFile = pdfFile
        dlFile.renameTo(dstFile)
        onDownloadOK(dstFile.absolutePath)
    } catch (e: Throwable) {
        DialogHelper.dismissLoading()
        Log.e("pitaya", "showDownloadApkProgress error")
    }
}
