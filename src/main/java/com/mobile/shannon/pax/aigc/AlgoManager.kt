package com.mobile.shannon.pax.aigc

import api.WritingApi
import com.mobile.pitaya.appdomestic.AppServiceProvider
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.PaxRequestHelper
import com.mobile.shannon.pax.entity.algo.AlgoGenerateRequest
import com.mobile.shannon.pax.entity.algo.GenerateByCommandRequest
import org.greenrobot.eventbus.EventBus

/** AI writing requests (WritingApi). */
object AlgoManager : PaxRequestHelper() {
    val writingApi: WritingApi by lazy { AppServiceProvider(17).invoke() as WritingApi }

    /** Asks how many words are left for generation and posts the answer on the EventBus. */
    suspend fun refreshAvailableWordCount() {
        val result = executeRequest { writingApi.getAvailableWordCount() }
        if (result is SuccessResult) EventBus.getDefault().post(result.data)
    }

    /** Texts generated from [text] in an editor mode: by command to create, by tone otherwise. */
    suspend fun generate(mode: AIGCMode, text: String) = executeRequest {
        if (mode == AIGCMode.CreateContent) writingApi.generateByCommand(GenerateByCommandRequest(text, "auto", "auto")).result
        else writingApi.convertTone(AlgoGenerateRequest(text, mode.name, 1)).result
    }

    /** The AI chat's history, a page of conversations. */
    suspend fun chatHistory(page: Int) = executeRequest { writingApi.getChatConversationHistory(page, null) }

    /** The messages of one conversation. */
    suspend fun chatMessages(conversationId: String?) = executeRequest { writingApi.getChatMessages(conversationId) }

    suspend fun renameChat(conversationId: String?, name: String) = executeRequest { writingApi.renameChatConversation(conversationId, name) }

    suspend fun deleteChat(conversationId: String?) = executeRequest { writingApi.deleteChatConversation(conversationId) }
}
