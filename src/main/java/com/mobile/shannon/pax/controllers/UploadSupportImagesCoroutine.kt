/*
 * Builds a multipart feedback submission from a support id and image files, and wraps sending it
 * in a suspend lambda.
 */
package com.mobile.shannon.pax.controllers

import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody

fun uploadSupportImagesCoroutine(supportId: Int, images: List<File>) = suspend {
    val imageParts = ArrayList<MultipartBody.Part>()
    val requestMap = HashMap<String, RequestBody>()
    requestMap["support_id"] = PaxRequestHelper.createTextBody(supportId.toString())
    for (file in images) {
        // Each file becomes its own part under the same images field name, so an empty list sends
        // only the support_id field.
        imageParts.add(PaxRequestHelper.createFilePart("images", file))
    }
    UserSession.api.submitFeedback(imageParts, requestMap)
}
