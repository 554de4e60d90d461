package com.mobile.shannon.pax.chat

import com.mobile.shannon.pax.appfunc.AppUtils
import com.mobile.shannon.pax.entity.algo.ChatMessage
import navigation.ReportNavigator

/** The long-press menu of an AI answer: 0 copies it, 1 reports it. */
class AiMessageMenuListener(private val adapter: ChatAdapter, private val item: ChatMessage) : (Int) -> Unit {
    override fun invoke(option: Int) {
        when (option) {
            0 -> AppUtils.copyToClipboard(adapter.context(), item.msg)
            1 -> ReportNavigator.openAIGCReport(adapter.context(), "智聊举报(conversation_id=${adapter.inputText},msg_id=${item.msgId})")
        }
    }
}

/** The long-press menu of the user's own message: 0 copies it. */
class UserMessageMenuListener(private val adapter: ChatAdapter, private val item: ChatMessage) : (Int) -> Unit {
    override fun invoke(option: Int) {
        if (option == 0) AppUtils.copyToClipboard(adapter.context(), item.msg)
    }
}
