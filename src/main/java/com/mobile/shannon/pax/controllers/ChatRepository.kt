package com.mobile.shannon.pax.controllers

import api.ApiConfig
import api.PaxApi
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.entity.chat.ChatImgCount
import com.mobile.shannon.pax.entity.chat.PhotoAskingRequest

/**
 * The AI answers to photo questions: the user's photo questions left this month (GET
 * chat/img_count) and a question with its photos' urls asked (POST chat/img_ask). Each callback
 * runs only as its name says.
 */
object ChatRepository : PaxRequestHelper() {
    private val api: PaxApi by lazy { ApiConfig.container.create(PaxApi::class.java) }

    suspend fun getChatImgCount(callback: (ChatImgCount) -> Unit) {
        val result = handleApiCall(true) { api.getChatImgCount() }
        if (result is SuccessResult) callback(result.data)
    }

    suspend fun request(question: String, imageUrls: List<String>, onSuccess: (String) -> Unit, onFailure: (Throwable?) -> Unit) {
        val result = handleApiCall(true) { api.askWithImages(PhotoAskingRequest(question, imageUrls)) }
        if (result is SuccessResult) onSuccess(result.data.answer) else onFailure(null)
    }
}
