package com.mobile.shannon.pax.controllers

import com.mobile.shannon.base.service.ErrorResult
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.aigc.AlgoManager
import com.mobile.shannon.pax.entity.algo.ChatRobotMessage

/** The language tutors' chat (ChatRobotFragment). */
object ChatRepository : PaxRequestHelper() {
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
}
