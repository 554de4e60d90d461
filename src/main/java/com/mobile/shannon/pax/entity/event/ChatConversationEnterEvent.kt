package com.mobile.shannon.pax.entity.event

import com.mobile.shannon.pax.entity.algo.ChatConversation

/** Posted when a conversation is picked in the chat history: the chat tab opens it. */
data class ChatConversationEnterEvent(val conversation: ChatConversation) {
    /** The Java-style getter PaxCallback's cases read. */
    @JvmName("conversationOf") fun getConversation() = conversation
}
