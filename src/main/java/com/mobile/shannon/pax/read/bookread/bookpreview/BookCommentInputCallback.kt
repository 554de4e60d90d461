package com.mobile.shannon.pax.read.bookread.bookpreview

import android.widget.TextView
import com.bumptech.glide.d_2
import com.mobile.shannon.pax.entity.comment.CommentEntity
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref

/**
 * Gets the comment typed in the preview's comment row (its textView) and posts it on the current
 * book (loadComments); comments and the row's adapter get the new comment.
 */
class BookCommentInputCallback(
    private val textView: TextView,
    private val comments: CopyOnWriteArrayList<CommentEntity>,
    private val adapterRef: Ref.ObjectRef<*>,
    private val previewAdapter: BookPreviewAdapter,
) : (String) -> Unit {
    override fun invoke(text: String) {
        d_2.i(textView.context).launch {
            previewAdapter.loadComments(text, comments, adapterRef, textView)
        }
    }
}
