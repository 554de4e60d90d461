package com.mobile.shannon.pax.pdf

import android.content.Context
import com.mobile.shannon.pax.util.dialog.StringCallback
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/** Downloads the PDF at url into pdfFile behind the progress dialog, then hands on its path. */
class PdfDownloadTask(
    private val url: String,
    private val pdfFile: File,
    private val onDownloadOK: (String) -> Unit,
    private val context: Context,
    private val dialog: StringCallback,
    continuation: Continuation<*>?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = downloadPdf(url, pdfFile, onDownloadOK, context, dialog)
}

/**
 * Writes the body of url into the file at path on an IO thread, telling onProgress the percent
 * done (when the length is known), and gives back path. A failed request throws.
 */
suspend fun downloadToFile(url: String, path: String, onProgress: (Int) -> Unit): String = withContext(Dispatchers.IO) {
    OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
        val body = response.body
        if (!response.isSuccessful || body == null) throw IllegalStateException("download failed: ${response.code}")
        val total = body.contentLength()
        var done = 0L
        File(path).outputStream().use { out ->
            val buffer = ByteArray(8192)
            body.byteStream().use { input ->
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    out.write(buffer, 0, read)
                    done += read
                    if (total > 0) onProgress((done * 100 / total).toInt())
                }
            }
        }
    }
    path
}
