/*
 * The reply text for the comment whose id is sent as comment_id.
 */
package com.mobile.shannon.pax.entity.comment

import com.google.gson.annotations.SerializedName

data class ReplyCommentRequest(@SerializedName("comment_id") val commentId: Int, val reply: String)
