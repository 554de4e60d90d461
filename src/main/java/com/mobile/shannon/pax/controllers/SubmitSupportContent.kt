/*
 * Sends a feedback form with no file parts and two text fields, support_id and content, each
 * turned into a text request body.
 */
package com.mobile.shannon.pax.controllers

import java.util.ArrayList
import java.util.HashMap
import okhttp3.MultipartBody
import okhttp3.RequestBody

suspend fun submitSupportContent(supportId:Int, content:String) =
    UserSession.api.submitFeedback(ArrayList<MultipartBody.Part>(),
        HashMap<String,RequestBody>().apply {
            put("support_id", PaxRequestHelper.createTextBody(supportId.toString()))
            put("content", PaxRequestHelper.createTextBody(content))
        })
