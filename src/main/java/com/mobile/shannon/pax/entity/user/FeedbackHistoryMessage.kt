package com.mobile.shannon.pax.entity.user

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * One message of a feedback thread: the user's (item type 0) or the support team's (1).
 */
class FeedbackHistoryMessage(
    val content: String? = null,
    @SerializedName("from_user") val fromUser: Boolean = true,
    @SerializedName("create_time") val createTime: Long = 0
) : MultiItemEntity {
    override fun getItemType() = if (fromUser) 0 else 1
}
