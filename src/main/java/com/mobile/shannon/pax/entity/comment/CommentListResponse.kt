/*
 * A page of comments read from comment_list, null when that field is absent.
 */
package com.mobile.shannon.pax.entity.comment

import com.google.gson.annotations.SerializedName

data class CommentListResponse(@SerializedName("comment_list") val commentList: List<CommentEntity>?)
