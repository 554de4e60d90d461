package com.mobile.shannon.pax.controllers

import java.io.File

fun UploadFile(file: File) = suspend {
    // The file goes out as one multipart part named "file" when invoked.
    AigcController.api.uploadDoc(PaxRequestHelper.createFilePart("file", file))
}
