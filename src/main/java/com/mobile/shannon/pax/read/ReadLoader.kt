package com.mobile.shannon.pax.read

import android.content.Context
import com.mobile.shannon.pax.entity.comment.CommentEntity
import com.mobile.shannon.pax.read.comment.ReadCommentSubListAdapter
import kotlin.jvm.internal.Ref

/**
 * Loads the next page of a comment's replies (page index in [page]) into the reply list of its
 * sheet (ReadCommentListAdapter); ReadResponseHandler's case 6 runs it again from page 0.
 */
class ReadLoader(private val context: Context, private val entity: CommentEntity, private val page: Ref.IntRef,
                 private val adapter: Ref.ObjectRef<ReadCommentSubListAdapter?>) : Function0<Unit> {
    private var replyCount: Int
        get() = page.element
        set(value) { page.element = value }

    override fun invoke() {
        val replyListAdapter = adapter.element
        ReadHelper.getReplyList(context, entity.id, replyCount) {
            val replyList = it ?: emptyList()
            replyListAdapter?.apply {
                // A null or empty page stops load-more for the reply list.
                if (replyList.isEmpty()) {
                    loadMoreEnd()
                } else {
                    replyCount++
                    addData(replyList)
                    loadMoreComplete()
                }
            }
        }
    }
}
