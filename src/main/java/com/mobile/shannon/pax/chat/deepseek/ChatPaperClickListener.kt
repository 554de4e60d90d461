/*
 * Handles one chat-page click per mode: 0 opens a menu, 1 sends the typed question, 2 stops
 * generation, and any other mode calls the fragment's extra action. Sending adds a user row and a
 * loading assistant row, then streams the reply through sendChatMessage. Stopping cancels every
 * event source in SseManager and clears the loading flags that the send path checks.
 */
package com.mobile.shannon.pax.chat.deepseek

import android.view.View
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.SseManager
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.entity.algo.ChatMessage
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf

class ChatPaperClickListener(private val fragment: ChatPaperFragment, private val mode: Int) : View.OnClickListener {

    /**
     * 实现方法：点击事件监听，根据模式执行不同操作
     * @param v 被点击的视图。
     */
    override fun onClick(v: View?) {
        when (mode) {
            // 模式0: 处理更多按钮点击事件
            // PageActionHandler's kind 0 is the fragment's onMenuPicked.
            0 -> DiscoverTagController.showBottomListDialog(
                fragment.requireActivity(),
                listOf(fragment.getString(R.string.new_conversation), fragment.getString(R.string.conversation_history)),
                listOf(R.drawable.ic_add_new_chat, R.drawable.ic_clock)
            ) { fragment.onMenuPicked(it) }
            // 模式1: 处理发送按钮点击事件
            1 -> {
                if (fragment.binding.inputEdit.text.isNullOrBlank()) {
                    SharedPrefsUtils.showToast(fragment.getString(R.string.please_input_text))
                } else {
                    // A new question is refused while any message is still loading or streaming,
                    // so a reply in progress blocks the next send.
                    if (fragment.adapter?.data?.any { it.isLoading || it.isSSELoading } == true) {
                        SharedPrefsUtils.showToast(fragment.getString(R.string.chat_ai_processing_hint))
                    } else {
                        val question = fragment.binding.inputEdit.text.toString()
                        // The fragment must still be attached and the input panel visible;
                        // otherwise the click does nothing.
                        if (question.isNotBlank() && fragment.isAdded && fragment.binding.inputPanel.visibility == View.VISIBLE) {
                            fragment.autoScrollEnabled = false
                            // 调用sendChatMessage函数，发送聊天消息
                            fragment.adapter?.let { adapter ->
                                val item = Ref.ObjectRef<ChatMessage>()

                                // Rows are added on the main thread. The input box is cleared
                                // below without waiting for this block, which does no harm because
                                // question was already copied.
                                fragment.launch(Dispatchers.Main) {
                                    // The question's own row comes first.
                                    adapter.addData(ChatMessage(0L, "user", question, System.currentTimeMillis() / 1000))
                                    // 创建AI消息并添加到数据列表中
                                    item.element = ChatMessage(0L, "assistant", "", System.currentTimeMillis() / 1000)
                                    // The placeholder starts out loading, which makes the check
                                    // above reject further sends until the stream callbacks clear
                                    // the flag.
                                    item.element.isLoading = true
                                    adapter.addData(item.element)
                                    adapter.sendChatMessage(fragment, question, item)
                                }
                            }
                            // 清空编辑框
                            fragment.binding.inputEdit.setText("")
                        }
                    }
                }
            }
            // 模式2: 处理停止按钮点击事件
            2 -> {
                fragment.binding.stopButton.setGoneIf(true)
                fragment.binding.sendButton.setVisibleIf(true)
                // 取消所有进行中的SSE请求
                val eventSources = SseManager.eventSources
                for (eventSource in eventSources) {
                    eventSource?.cancel()
                }
                // The list is emptied after each source is cancelled, so afterwards it holds only
                // requests started after this stop.
                eventSources.clear()
                fragment.adapter?.data?.forEach {
                    // Only rows still waiting with no answer text are marked stopped. A row with
                    // reasoning content keeps its empty message instead of getting the stopped
                    // text.
                    if ((it.isLoading || it.isSSELoading) && it.msg.isEmpty()) {
                        it.reasoningStopped = true
                        if (!it.hasReasoningContent) it.msg = fragment.getString(R.string.ai_generate_stopped)
                    }
                    it.isLoading = false
                    it.isSSELoading = false
                }
                fragment.adapter?.notifyDataSetChanged()
            }
            // 默认情况：处理额外的操作
            else -> {
                fragment.onExtraAction()
            }
        }
    }
}
