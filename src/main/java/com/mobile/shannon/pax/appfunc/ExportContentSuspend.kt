/*
 * Saves export content as a timestamped file for two exportType values. "txt" writes the string
 * itself; "word" Base64-decodes content and writes it as .docx. Either branch writes through
 * FileUtils2.saveToDownload or into the external cache directory, as saveToExternalDownload
 * chooses, and records a result string. Errors while writing are logged and leave that result
 * null. Only a non-blank result reaches onSuccess, on the main thread; any other exportType does
 * nothing.
 */
package com.mobile.shannon.pax.appfunc

import android.os.Build
import android.os.Environment
import android.util.Base64
import android.util.Log
import com.blankj.utilcode.util.FileIOUtils
import com.mobile.shannon.base.utils.showToast
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.util.FileUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun exportContentSuspend(
    exportType: String,
    content: String? = null,
    fileName: String? = null,
    saveToExternalDownload: Boolean = true,
    onSuccess: ((String) -> Unit)? = null
) {
    var md5FileName = ""
    // Stays null for an unknown exportType or after a failed write, which skips the final
    // callback.
    var cachedFilePath: String? = null
    if (exportType == "txt") {
        if (content.isNullOrBlank() || fileName.isNullOrBlank()) {
            showToast(PaxApplication.getPaxApplication().getString(R.string.export_title_content_must_not_empty_hint))
            return
        }
        // replace removes every ".txt" in the name, not only the suffix: "a.txt.b.txt" becomes
        // "a.b". A name such as "notes.txt" becomes "notes_<millis>.txt".
        val validFileName = if (fileName.endsWith(".txt")) {
            fileName.replace(".txt", "")
        } else {
            fileName
        }
        runCatching {
            // The millisecond suffix keeps repeated exports of the same title from sharing one
            // file name.
            md5FileName = "${validFileName}_${System.currentTimeMillis()}.txt"
            cachedFilePath = if (saveToExternalDownload) {
                FileUtils2.saveToDownload(
                    PaxApplication.getPaxApplication(), md5FileName, content.byteInputStream()
                )
                // Below Android Q the result is the app-specific Downloads directory, not the file
                // itself, and may be null. From Q onward it is a fixed display label rather than a
                // real path, so callers should show it rather than open it.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    PaxApplication.getPaxApplication()
                        .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath
                } else {
                    "手机存储Download目录"
                }
            } else {
                val targetFile = File(
                    PaxApplication.getPaxApplication().externalCacheDir!!.absolutePath, md5FileName
                )
                targetFile.also {
                    // When the target filename exists, it needs to be deleted.
                    if (it.exists()) it.delete()
                    FileIOUtils.writeFileFromIS(
                        targetFile,
                        content.byteInputStream()
                    )
                }
                "${PaxApplication.getPaxApplication().externalCacheDir!!.absolutePath}${File.separator}${md5FileName}"
            }
        }.onFailure {
            Log.e("pitaya", "saveContentAsTxt error.")
            cachedFilePath = null
        }
    } else if (exportType == "word") {
        if (content.isNullOrBlank()) {
            // Blank content returns silently here, unlike the txt branch, which shows a toast.
            return
        }
        // Base64.decode throws IllegalArgumentException on malformed input. This call sits outside
        // runCatching, so that error reaches the caller.
        val byteArray = Base64.decode(content, Base64.DEFAULT)
        if (byteArray.isEmpty() || fileName.isNullOrBlank()) {
            showToast(PaxApplication.getPaxApplication().getString(R.string.export_title_content_must_not_empty_hint))
            return
        }
        runCatching {
            // fileName is used as given, so "r.docx" becomes "r.docx_<millis>.docx".
            md5FileName = "${fileName}_${System.currentTimeMillis()}.docx"
            cachedFilePath = if (saveToExternalDownload) {
                FileUtils2.saveToDownload(
                    PaxApplication.getPaxApplication(), md5FileName, byteArray.inputStream()
                )
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    PaxApplication.getPaxApplication()
                        .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath
                } else {
                    "手机存储Download目录"
                }
            } else {
                val targetFile = File(
                    PaxApplication.getPaxApplication().externalCacheDir!!.absolutePath, md5FileName
                )
                targetFile.also {
                    // When the target filename exists, it needs to be deleted.
                    if (it.exists()) it.delete()
                    FileIOUtils.writeFileFromIS(
                        targetFile,
                        byteArray.inputStream()
                    )
                }
                "${PaxApplication.getPaxApplication().externalCacheDir!!.absolutePath}${File.separator}${md5FileName}"
            }
        }.onFailure {
            Log.e("pitaya", "saveContentAsTxt error.")
            cachedFilePath = null
        }
    }
    if (!cachedFilePath.isNullOrBlank()) {
        // The switch to the main thread lets onSuccess touch the UI directly.
        withContext(Dispatchers.Main) {
            returnResultSuspend(cachedFilePath.orEmpty(), onSuccess)
        }
    }
}
