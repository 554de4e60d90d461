package com.mobile.shannon.pax.entity.algo

import com.google.gson.annotations.SerializedName

/**
 * A past chat; targetModel names the model it was held with, e.g. "GPT-3.5" or "DeepSeek".
 */
data class ChatConversation(
    @SerializedName("conversation_id") val conversationId: String?,
    @SerializedName("target_model") val targetModel: String?,
    @SerializedName("is_over_limit") val isOverLimit: Boolean = false
) {
    /** Shown in the history; set by a rename. */
    @SerializedName("name") var name: String? = null

    /** The Java-style getters PaxCallback's cases read. */
    @JvmName("conversationIdOf") fun getConversationId() = conversationId
    @JvmName("overLimitOf") fun isOverLimit() = isOverLimit
}
