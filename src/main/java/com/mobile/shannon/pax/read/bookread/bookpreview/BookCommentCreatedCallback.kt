package com.mobile.shannon.pax.read.bookread.bookpreview

import android.widget.TextView
import com.mobile.shannon.pax.entity.comment.CommentEntity
import com.mobile.shannon.pax.read.comment.BookCommentListAdapter
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref

/**
 * A comment just posted from the preview: it goes first in comments (the full list) and, while
 * the row shows fewer than three, first in the row; the row's link then reads "All comments".
 */
class BookCommentCreatedCallback(
    private val comments: CopyOnWriteArrayList<CommentEntity>,
    private val adapterRef: Ref.ObjectRef<*>,
    private val textView: TextView,
) : (CommentEntity) -> Unit {
    override fun invoke(comment: CommentEntity) {
        comments.add(0, comment)
        (adapterRef.element as BookCommentListAdapter?)?.apply {
            if (data.size < 3) data.add(0, comment)
            notifyDataSetChanged()
        }
        textView.text = com.bumptech.glide.e.h("全部短评", "All comments")
    }
}
