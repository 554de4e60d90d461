package com.mobile.shannon.pax.controllers

import api.ApiConfig
import api.PaxApi
import com.mobile.shannon.base.service.ErrorResult
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.aigc.AlgoManager
import com.mobile.shannon.pax.entity.algo.ChatRobotMessage
import com.mobile.shannon.pax.entity.chat.ChatImgCount
import com.mobile.shannon.pax.entity.chat.PhotoAskingRequest

/**
 * The language tutors' chat (ChatRobotFragment), and the AI answers to photo questions: the user's
 * photo questions left this month (GET chat/img_count) and a question with its photos' urls asked
 * (POST chat/img_ask). Each callback runs only as its name says.
 */
object ChatRepository : PaxRequestHelper() {
    private val api: PaxApi by lazy { ApiConfig.container.create(PaxApi::class.java) }

    /** A page of the talk with the tutor of language to onSuccess; onError when it failed. */
    suspend fun loadHistoryMessages(page: Int, language: String, onError: () -> Unit, onSuccess: (List<ChatRobotMessage>) -> Unit) {
        val result = executeRequest { AlgoManager.writingApi.getChatRobotHistory(page, language) }
        if (result is SuccessResult) onSuccess(result.data) else onError()
    }

    /** The tutor's answer to question to onSuccess; the error's text to onError. */
    suspend fun requestChatResponse(question: String, language: String, onSuccess: (ChatRobotMessage) -> Unit, onError: (String) -> Unit) {
        val result = executeRequest { AlgoManager.writingApi.requestChatRobot(mapOf("question" to question, "language" to language)) }
        when (result) {
            is SuccessResult -> onSuccess(result.data)
            is ErrorResult -> onError(result.exception.message.toString())
            else -> onError("")
        }
    }

    suspend fun getChatImgCount(callback: (ChatImgCount) -> Unit) {
        val result = handleApiCall(true) { api.getChatImgCount() }
        if (result is SuccessResult) callback(result.data)
    }

    suspend fun request(question: String, imageUrls: List<String>, onSuccess: (String) -> Unit, onFailure: (Throwable?) -> Unit) {
        val result = handleApiCall(true) { api.askWithImages(PhotoAskingRequest(question, imageUrls)) }
        when (result) {
            is SuccessResult -> onSuccess(result.data.answer)
            is ErrorResult -> onFailure(result.exception)
            else -> onFailure(null)
        }
    }
}
