package com.mobile.shannon.pax.entity.share

import android.net.Uri

/**
 * The outcome of saving an image to share: errType 0 with the file's path and its uri, or -1 with
 * a message.
 */
class LocalShareImageInfo(val errType: Int = 0, val filePath: String = "", val localUri: Uri? = null, val msg: String = "") {
    constructor(path: String, uri: Uri) : this(0, path, uri)

    /** errType, as the share-card callbacks read it. */
    val code: Int get() = errType
    val path: String get() = filePath
    val uri: Uri get() = localUri!!
}
