package com.mobile.shannon.pax.util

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
}
