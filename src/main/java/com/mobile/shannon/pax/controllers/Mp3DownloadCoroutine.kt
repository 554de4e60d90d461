/*
 * Downloads a URL into a ".tmp" file next to the target, renames it onto mp3File and passes the
 * final path to onDownloadOK. Any throwable is caught and only logged, so the callback is skipped.
 */
package com.mobile.shannon.pax.controllers

import android.util.Log
import com.mobile.shannon.pax.appfunc.AppUtils
import com.mobile.shannon.pax.appfunc.DownloadCallback
import java.io.File

internal suspend fun mp3DownloadCoroutine(url: String?, mp3File: File, onDownloadOK: (String) -> Unit) {
        try {
            val safeUrl = url ?: ""
            // A separate temporary path keeps a partial download from appearing under the final
            // MP3 name.
            val tempPath = "${mp3File.absolutePath}.tmp"
            val downloadedPath = AppUtils.requestAndAwait(safeUrl, tempPath, DownloadCallback()) as String
            val downloadedFile = File(downloadedPath)
            downloadedFile.renameTo(mp3File)
            onDownloadOK(mp3File.absolutePath)
        } catch (e: Throwable) {
            Log.e("pitaya", "downloadMp3ToAppCacheDir error")
        }
    }
