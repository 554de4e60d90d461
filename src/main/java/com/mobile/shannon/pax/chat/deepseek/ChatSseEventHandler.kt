package com.mobile.shannon.pax.chat.deepseek

import com.google.gson.Gson
import com.mobile.shannon.pax.entity.algo.AllergicInfo
import com.mobile.shannon.pax.entity.algo.ChatMessage
import kotlin.jvm.internal.Ref

/**
 * The chat's whole-answer events. Mode 0 ("replace"): the data replaces the answer so far. Mode 1
 * ("allergic", the fragment's): the data is an AllergicInfo (or, unparsed, the text itself, in red)
 * that replaces the answer, with a divider hint row after it when it asks for one.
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
        val item = messageRef.element
        item.isLoading = false
        item.isSSELoading = true
        if (mode == 0) {
            answerBuffer.element = StringBuffer(data.toString())
        } else {
            val info = try {
                Gson().fromJson(data, AllergicInfo::class.java) ?: AllergicInfo(data, true, false)
            } catch (t: Throwable) {
                AllergicInfo(data, true, false)
            }
            item.showRed = info.showRed
            answerBuffer.element = StringBuffer(info.msg.toString())
            if (info.showDivider) {
                fragment?.adapter?.addData(ChatMessage(0L, "hint", info.dividerText ?: "", System.currentTimeMillis() / 1000))
            }
        }
        item.updateMessage(answerBuffer.element.toString())
        adapter.notifyDataSetChanged()
        adapter.fragment?.scrollToBottom(fromUser = true)
    }
}
