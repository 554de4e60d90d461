package com.mobile.shannon.pax.chat.deepseek

import com.mobile.shannon.pax.entity.algo.ChatMessage
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * The chat's JSON events. Mode 0 (an event without a name of its own): a delta
 * {"reasoning_content", "content"}, each part appended to its buffer and shown. Mode 1 (the
 * "message" event that opens an answer): {"conversation_id", "msg_id"}, the conversation the
 * fragment goes on in and the answer's id.
 */
class ChatSseEventHandler(
    private val fragment: ChatPaperFragment?,
    private val messageRef: Ref.ObjectRef<ChatMessage>,
    private val answerBuffer: Ref.ObjectRef<Any?>,
    private val reasoningBuffer: Ref.ObjectRef<Any?>?,
    private val adapter: ChatPaperAdapter,
    private val mode: Int
) : (String?) -> Unit {

    constructor(
        messageRef: Ref.ObjectRef<ChatMessage>,
        answerBuffer: Ref.ObjectRef<Any?>,
        reasoningBuffer: Ref.ObjectRef<Any?>,
        adapter: ChatPaperAdapter,
        mode: Int
    ) : this(null, messageRef, answerBuffer, reasoningBuffer, adapter, mode)

    constructor(
        fragment: ChatPaperFragment,
        messageRef: Ref.ObjectRef<ChatMessage>,
        answerBuffer: Ref.ObjectRef<Any?>,
        adapter: ChatPaperAdapter
    ) : this(fragment, messageRef, answerBuffer, null, adapter, 1)

    override fun invoke(data: String?) {
        val json = JSONObject(data ?: "{}")
        val item = messageRef.element
        when (mode) {
            0 -> {
                item.isLoading = false
                item.isSSELoading = true
                (reasoningBuffer?.element as StringBuffer).append(json.optString("reasoning_content"))
                item.updateReasoningContent(reasoningBuffer.element.toString())
                (answerBuffer.element as StringBuffer).append(json.optString("content"))
                item.updateMessage(answerBuffer.element.toString())
                adapter.notifyDataSetChanged()
                adapter.fragment?.scrollToBottom(fromUser = true)
            }
            else -> {
                json.optString("conversation_id").takeIf { it.isNotEmpty() }?.let {
                    fragment?.conversationId = it
                    adapter.conversationId = it
                }
                item.msgId = json.optString("msg_id").takeIf { it.isNotEmpty() } ?: item.msgId
            }
        }
    }
}
