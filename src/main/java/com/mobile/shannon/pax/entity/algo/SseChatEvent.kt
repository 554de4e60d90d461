package com.mobile.shannon.pax.entity.algo

/** One server-sent event of a chat's answer: its name and its data. */
data class SseChatEvent(val event: String?, val data: String?)
