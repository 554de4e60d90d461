package com.mobile.shannon.pax.util

import android.content.ContentResolver
import android.content.Context
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.InputStream

/**
 * File helpers.
 */
object FileUtils2 {

    /** File extension (with its dot, lower case) to MIME type, for upload parts. */
    val MIME_TABLE = arrayOf(
        arrayOf(".txt", "text/plain"),
        arrayOf(".html", "text/html"),
        arrayOf(".htm", "text/html"),
        arrayOf(".md", "text/markdown"),
        arrayOf(".pdf", "application/pdf"),
        arrayOf(".doc", "application/msword"),
        arrayOf(".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
        arrayOf(".ppt", "application/vnd.ms-powerpoint"),
        arrayOf(".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"),
        arrayOf(".xls", "application/vnd.ms-excel"),
        arrayOf(".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
        arrayOf(".epub", "application/epub+zip"),
        arrayOf(".zip", "application/zip"),
        arrayOf(".jpg", "image/jpeg"),
        arrayOf(".jpeg", "image/jpeg"),
        arrayOf(".png", "image/png"),
        arrayOf(".gif", "image/gif"),
        arrayOf(".webp", "image/webp"),
        arrayOf(".mp3", "audio/mpeg"),
        arrayOf(".m4a", "audio/mp4"),
        arrayOf(".wav", "audio/x-wav"),
        arrayOf(".mp4", "video/mp4")
    )

    /**
     * The file path behind a file or content uri: the uri's own path for file uris, else the data
     * column the provider gives ("" when it gives none).
     */
    fun getPath(context: Context, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            if (it.moveToFirst()) {
                val index = it.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (index >= 0) return it.getString(index) ?: ""
            }
        }
        return ""
    }

    /** The uri's path part, for when the provider cannot be asked. */
    fun getPathFromUri(uri: Uri): String? = uri.path

    /**
     * Writes [input] as [fileName] into the phone's Download folder (MediaStore, Android Q on), or
     * into the app's Downloads folder before Q. Returns where it went.
     */
    fun saveToDownload(context: Context, fileName: String, input: InputStream): Uri? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            }
            val uri = context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: return null
            context.contentResolver.openOutputStream(uri)?.use { input.copyTo(it) }
            return uri
        }
        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)
        file.outputStream().use { input.copyTo(it) }
        return Uri.fromFile(file)
    }

    /**
     * The tokens of [from] and [to] in order, each marked as only in [from], in both (their
     * longest common run of tokens) or only in [to]. Tokens are the words when [split], else the
     * characters.
     */
    fun diffTokens(from: String, to: String?, split: Boolean): List<DiffToken> {
        fun tokens(text: String) = if (split) text.split(Regex("\\s+")).filter { it.isNotEmpty() } else text.map { it.toString() }
        val a = tokens(from)
        val b = tokens(to ?: "")
        // common[i][j]: the length of the longest common run of a from i and b from j.
        val common = Array(a.size + 1) { IntArray(b.size + 1) }
        for (i in a.indices.reversed()) for (j in b.indices.reversed()) {
            common[i][j] = if (a[i] == b[j]) common[i + 1][j + 1] + 1 else maxOf(common[i + 1][j], common[i][j + 1])
        }
        val result = ArrayList<DiffToken>()
        var i = 0
        var j = 0
        while (i < a.size || j < b.size) {
            when {
                i < a.size && j < b.size && a[i] == b[j] -> { result.add(DiffToken(a[i++], DiffType.EQUAL)); j++ }
                i < a.size && (j == b.size || common[i + 1][j] >= common[i][j + 1]) -> result.add(DiffToken(a[i++], DiffType.DELETE))
                else -> result.add(DiffToken(b[j++], DiffType.INSERT))
            }
        }
        return result
    }

    /** Writes input to the file at path (its folders made); false when that fails. */
    fun writeToFile(context: Context, path: String, input: InputStream): Boolean = try {
        File(path).apply { parentFile?.mkdirs() }.outputStream().use { input.copyTo(it) }
        true
    } catch (e: java.io.IOException) {
        false
    }
}
