/*
 * Deferred upload of a custom folder cover, sending root_id as a text form field beside the
 * multipart file part.
 */
package com.mobile.shannon.pax.controllers

import java.io.File
import java.util.HashMap
import okhttp3.RequestBody

fun UploadFileWithRoot(rootId: Long, file: File) = suspend {
    val data = HashMap<String, RequestBody>()
    data["root_id"] = PaxRequestHelper.createTextBody(rootId.toString())
    FontController.getResourceApi().uploadCustomFolderCover(
        PaxRequestHelper.createFilePart("file", file),
        data
    )
}
