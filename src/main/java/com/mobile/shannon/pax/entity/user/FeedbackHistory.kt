package com.mobile.shannon.pax.entity.user

import com.google.gson.annotations.SerializedName

/**
 * One of the user's feedback threads (feedback/supports): what the user sent first, and whether
 * the user has read the thread since its last answer.
 */
class FeedbackHistory(
    @SerializedName("support_id") val id: Int = 0,
    val title: String? = null,
    val content: String? = null,
    @SerializedName("create_time") val createTime: Long = 0,
    @SerializedName("is_read") var isRead: Boolean = false
)
