package com.mobile.shannon.pax.controllers

import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.aigc.AlgoManager
import com.mobile.shannon.pax.entity.algo.ChatMessage

/** The chats' stored conversations. */
object ChatController {
    /** A conversation's messages (chatDC_records) to onSuccess; doFinally when the request failed. */
    suspend fun queryConversationMessages(conversationId: String?, doFinally: () -> Unit, onSuccess: (List<ChatMessage>) -> Unit) {
        val result = AlgoManager.chatMessages(conversationId)
        if (result is SuccessResult) onSuccess(result.data) else doFinally()
    }
}
