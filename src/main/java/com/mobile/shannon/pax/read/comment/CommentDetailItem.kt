package com.mobile.shannon.pax.read.comment

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of the comment thread: type 1 the root comment, 2 the reply the thread was opened at
 * (both CommentEntity), 3 the reply count (Int), 4 one reply (CommentReplyEntity).
 */
class CommentDetailItem(var data: Any?, val type: Int) : MultiItemEntity {
    override fun getItemType() = type

    /** The row's data under the name read/bookread/BookReadLambda's case 9 uses. */
    var content: Any?
        get() = data
        set(value) { data = value }
}
