package com.mobile.shannon.pax.entity.read

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of the Q&A lists (discover/qa/QAListAdapter, QAFragment): a question with who asked it,
 * the passage it is about and its answers. Item type 0 is the list's header row, 1 a question.
 */
interface QALike : MultiItemEntity {
    fun readMarkId(): Int
    fun replyId(): Int?
    fun uid(): Long
    fun figureUrl(): String?
    fun markContent(): String?
    fun originContent(): String?
    fun originTitle(): String?
    fun replyCount(): Int?
    fun replyList(): List<ReadMarkReply>?
}
