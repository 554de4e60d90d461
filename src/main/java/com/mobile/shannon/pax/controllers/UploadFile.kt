/*
 * Deferred upload of the file as the multipart part "file" through uploadDoc.
 */
package com.mobile.shannon.pax.controllers

import java.io.File

fun UploadFile(file: File) = suspend {
    api.ApiConfig.container.create(api.WritingApi::class.java).uploadDoc(PaxRequestHelper.createFilePart("file", file))
}
