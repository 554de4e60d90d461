/*
 * Sends feedback as a multipart request: the title, the content and the device info JSON go as
 * text bodies, and each image goes as a file part.
 */
package com.mobile.shannon.pax.controllers

import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

suspend fun submitFeedback(title: String, content: String, images: List<File>?): Any? {
    val parts = ArrayList<MultipartBody.Part>()
    val params = HashMap<String, RequestBody>()
    params["title"] = PaxRequestHelper.createTextBody(title)
    params["content"] = PaxRequestHelper.createTextBody(content)
    params["device_info"] = PaxRequestHelper.createTextBody(DeviceUtils.getDeviceInfoJson())
    // Each file adds its own part named images, and a null or empty list adds none.
    images?.forEachIndexed { _, file -> parts.add(PaxRequestHelper.createFilePart("images", file)) }
    return UserSession.api.submitFeedback(parts, params)
}
