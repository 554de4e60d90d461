package com.mobile.shannon.pax.entity.algo

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * One chat row. type is "header", "hint", "user", or the AI's reply ("ai", "assistant"); the
 * flags below are local display state and never come from the server.
 */
data class ChatMessage(
    val id: Long = 0L,
    val type: String,
    var msg: String = "",
    @SerializedName("created_at") val createdAt: Long,
    @SerializedName("msg_id") val msgId: String? = null,
    @SerializedName("reasoning_content") var reasoningContent: String? = null
) : MultiItemEntity {
    var isLoading = false
    var isSSELoading = false
    var showRed = false
    var isCollapseReasoning = false
    var reasoningStopped = false

    val hasReasoningContent: Boolean
        get() = !reasoningContent.isNullOrEmpty()

    /** The reasoning fold's title: thinking while the answer streams, then done, or stopped. */
    fun reasonTitle(): String = com.bumptech.glide.d_2.k(
        when {
            reasoningStopped -> com.mobile.shannon.pax.R.string.ai_generate_stopped
            isSSELoading -> com.mobile.shannon.pax.R.string.chat_reasoning
            else -> com.mobile.shannon.pax.R.string.chat_reasoning_done
        }
    )

    fun updateMessage(text: String) {
        msg = text
    }

    fun updateReasoningContent(text: String) {
        reasoningContent = text
    }

    /** The adapters register 0 header, 1 hint, 2 AI reply and 3 user rows. */
    override fun getItemType(): Int = when (type) {
        "header" -> 0
        "hint" -> 1
        "user" -> 3
        else -> 2
    }
}
