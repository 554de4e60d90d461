package com.mobile.shannon.pax.aigc

import api.WritingApi
import com.mobile.pitaya.appdomestic.AppServiceProvider
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.PaxRequestHelper
import org.greenrobot.eventbus.EventBus

/** AI writing requests (WritingApi). */
object AlgoManager : PaxRequestHelper() {
    val writingApi: WritingApi by lazy { AppServiceProvider(17).invoke() as WritingApi }

    /** Asks how many words are left for generation and posts the answer on the EventBus. */
    suspend fun refreshAvailableWordCount() {
        val result = executeRequest { writingApi.getAvailableWordCount() }
        if (result is SuccessResult) EventBus.getDefault().post(result.data)
    }

    /** The AI chat's history, a page of conversations. */
    suspend fun chatHistory(page: Int) = executeRequest { writingApi.getChatConversationHistory(page, null) }

    /** The messages of one conversation. */
    suspend fun chatMessages(conversationId: String?) = executeRequest { writingApi.getChatMessages(conversationId) }

    suspend fun renameChat(conversationId: String?, name: String) = executeRequest { writingApi.renameChatConversation(conversationId, name) }

    suspend fun deleteChat(conversationId: String?) = executeRequest { writingApi.deleteChatConversation(conversationId) }
}
