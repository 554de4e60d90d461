package com.mobile.shannon.pax.entity.algo

/** One row of the language tutor's chat: the user's question or the tutor's answer (is_robot). */
data class ChatRobotMessage(
    val user_id: Long = 0L,
    val content: String? = null,
    val timestamp: Long,
    val is_robot: Boolean,
    val is_loading: Boolean = false
)
