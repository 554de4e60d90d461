package com.mobile.shannon.pax.chat.deepseek

import com.mobile.shannon.pax.PaxCallback
import com.mobile.shannon.pax.controllers.AigcServiceProvider
import com.mobile.shannon.pax.entity.event.ChatConversationEnterEvent

/**
 * 进入指定的会话
 * @param event 聊天对话进入事件。
 * @return 无返回值。
 */
suspend fun ChatPaperFragment.enterConversation(event: ChatConversationEnterEvent) {
    // 调用sendMessage函数，发送消息
    AigcServiceProvider.sendMessage(
        conversationUuid = event.conversation.conversationId,
        callback = PaxCallback(8, this, event),
        doFinally = ChatPaperUiAction(this, 0)
    )
}
