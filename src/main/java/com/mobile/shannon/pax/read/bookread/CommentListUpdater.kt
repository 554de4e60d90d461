/*
 * Applies comment add and delete events to a comment list adapter held in a shared reference,
 * whose element may still be null.
 */
package com.mobile.shannon.pax.read.bookread

import com.mobile.shannon.pax.entity.comment.CommentEntity
import com.mobile.shannon.pax.read.comment.BookCommentListAdapter
import kotlin.jvm.internal.Ref

class CommentListUpdater(
    private val adapterRef: Ref.ObjectRef<*>,
    // Identifies the call site that created this updater.
    variant: Int,
) : Function2<String, CommentEntity?, Unit> {
    override fun invoke(type: String, comment: CommentEntity?) {
        when (type) {
            "add" -> {
                // A comment is added only while the list holds fewer than three entries. A comment
                // already present with the same id is not added again, but the list still redraws.
                if (comment != null && adapterRef.element != null && (adapterRef.element as BookCommentListAdapter?)?.data != null && (adapterRef.element as BookCommentListAdapter?)?.data!!.size < 3) {
                    if ((adapterRef.element as BookCommentListAdapter?)?.data?.find { it.id == comment.id } == null) {
                        (adapterRef.element as BookCommentListAdapter?)?.data?.add(comment)
                    }
                    (adapterRef.element as BookCommentListAdapter?)?.notifyDataSetChanged()
                }
            }
            "delete" -> {
                // Every entry whose id matches the event's comment is removed; any other event
                // type is ignored.
                if ((adapterRef.element as BookCommentListAdapter?)?.data?.isNotEmpty() == true) {
                    (adapterRef.element as BookCommentListAdapter?)?.data?.removeAll { it.id == comment?.id }
                    (adapterRef.element as BookCommentListAdapter?)?.notifyDataSetChanged()
                }
            }
        }
    }

}
