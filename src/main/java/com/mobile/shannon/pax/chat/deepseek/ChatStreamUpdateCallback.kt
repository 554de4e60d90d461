/*
 * Appends one streamed chunk to a shared buffer and writes the whole text so far into the message.
 * Mode 0 writes it as reasoning content and other modes write it as the answer. It then redraws
 * the list and scrolls to the bottom.
 */
package com.mobile.shannon.pax.chat.deepseek

import com.mobile.shannon.pax.entity.algo.ChatMessage
import kotlin.jvm.internal.Ref

class ChatStreamUpdateCallback(
    private val messageRef: Ref.ObjectRef<ChatMessage>,
    private val bufferRef: Ref.ObjectRef<Any?>,
    private val adapter: ChatPaperAdapter,
    private val mode: Int
) : (String?) -> Unit {

    /**
     * 追加流式内容：模式0更新推理内容，其他模式更新回复内容
     * @param t 字符串类型，可能为空。
     * @return 无返回值。
     */
    override fun invoke(t: String?) {
        when (mode) {
            0 -> {
                // Loading gives way to streaming here, and either flag still blocks a new send.
                messageRef.element.isLoading = false
                messageRef.element.isSSELoading = true
                (bufferRef.element as StringBuffer).append(t)
                // The full buffer is passed, not the chunk, so chunks "Hel" then "lo" give "Hel"
                // and then "Hello".
                messageRef.element.updateReasoningContent((bufferRef.element as StringBuffer).toString())
                adapter.notifyDataSetChanged()
                adapter.fragment?.scrollToBottom(fromUser = true)
            }
            else -> {
                messageRef.element.isLoading = false
                messageRef.element.isSSELoading = true
                (bufferRef.element as StringBuffer).append(t)
                messageRef.element.updateMessage((bufferRef.element as StringBuffer).toString())
                adapter.notifyDataSetChanged()
                adapter.fragment?.scrollToBottom(fromUser = true)
            }
        }
    }
}
