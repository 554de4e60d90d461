/*
 * Updates an assistant message when its streamed answer ends. Mode 1 writes a received string into
 * the message and restores the send button. Every other mode reads a Boolean stop flag, clears the
 * message's loading flags, sets the sending state and may append an end-of-conversation hint. The
 * message is reached through a shared Ref, so the change lands on the row the caller added to the
 * adapter.
 */
package com.mobile.shannon.pax.chat.deepseek

import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.algo.ChatMessage
import kotlin.jvm.internal.Ref
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf

class ChatAnswerCallback(
    private val messageRef: Ref.ObjectRef<ChatMessage>,
    private val fragment: ChatPaperFragment,
    private val adapter: ChatPaperAdapter,
    private val mode: Int
) : (Any?) -> Unit {

    /**
     * Takes adapter before fragment and fixes the mode at 1.
     */
    constructor(
        messageRef: Ref.ObjectRef<ChatMessage>,
        adapter: ChatPaperAdapter,
        fragment: ChatPaperFragment
    ) : this(messageRef, fragment, adapter, 1)

    /**
     * 模式1：以收到的文本作为消息内容并恢复发送按钮；
     * 其他模式：结束加载，根据结果更新发送状态，会话结束时追加提示消息并滚动到底部
     */
    override fun invoke(answer: Any?) {
        when (mode) {
            0 -> {
                // In this branch answer must be a non-null Boolean; null or any other type makes
                // the cast throw.
                val shouldStop = answer as Boolean
                messageRef.element.isLoading = false
                messageRef.element.isSSELoading = false

                if (shouldStop) {
                    fragment.setSendingState(true)
                    // The hint row gets id 0 and a time in whole seconds, so 5250 ms gives 5.
                    fragment.adapter?.addData(ChatMessage(0L, "hint", fragment.getString(R.string.chat_conversation_end), System.currentTimeMillis() / 1000))
                } else {
                    fragment.setSendingState(false)
                }
                adapter.notifyDataSetChanged()
                adapter.fragment?.scrollToBottom(fromUser = true)
            }
            1 -> {
                val string = answer as String?
                messageRef.element.isLoading = false
                messageRef.element.isSSELoading = false
                messageRef.element.msg = string.toString()
                messageRef.element.showRed = true

                // Only this message's row is redrawn, located by its position in the adapter's
                // data.
                adapter.notifyItemChanged(adapter.data.indexOf(messageRef.element))
                fragment.binding.sendButton.setVisibleIf(true)
                fragment.binding.stopButton.setGoneIf(true)
            }
            else -> {
                val shouldStop = answer as Boolean
                messageRef.element.isLoading = false
                messageRef.element.isSSELoading = false

                if (shouldStop) {
                    fragment.setSendingState(true)
                    fragment.adapter?.addData(ChatMessage(0L, "hint", fragment.getString(R.string.chat_conversation_end), System.currentTimeMillis() / 1000))
                } else {
                    fragment.setSendingState(false)
                }
                adapter.notifyDataSetChanged()
                adapter.fragment?.scrollToBottom(fromUser = true)
            }
        }
    }
}
