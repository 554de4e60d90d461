/*
 * Uploads a file as multipart form data through UserSession.api. The file goes in the "file" part,
 * next to two fixed text fields, product_type and version, and the API result is returned.
 */
package com.mobile.shannon.pax.controllers

import okhttp3.RequestBody
import java.io.File

internal suspend fun uploadFileCoroutine(file: File): Any {
        val params = HashMap<String, RequestBody>()
        params["product_type"] = PaxRequestHelper.createTextBody("wanfang")
        params["version"] = PaxRequestHelper.createTextBody("v2")
        val paxApi = UserSession.api
        val filePart = PaxRequestHelper.createFilePart("file", file)
        return paxApi.uploadWordWithResourceCheck(filePart, params)
    }
