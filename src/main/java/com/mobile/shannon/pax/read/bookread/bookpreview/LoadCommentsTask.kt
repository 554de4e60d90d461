package com.mobile.shannon.pax.read.bookread.bookpreview

import android.widget.TextView
import com.mobile.shannon.pax.controllers.CommentController
import com.mobile.shannon.pax.entity.comment.CommentEntity
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.read.bookread.BookReadUserInfoListener
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref

suspend fun BookPreviewAdapter.loadComments(
    itemId: String,
    comments: CopyOnWriteArrayList<CommentEntity>,
    adapter: Ref.ObjectRef<*>,
    textView: TextView,
) {
    // Always the BOOK request type, whatever type the preview was opened with.
    val bookType = PaxFileType.BOOK.requestType
    val resourceId = BookReadUserInfoListener.currentBook.id()
    // itemId is the text typed: it is posted as a comment on the current book, and the new
    // comment reaches comments, adapter and textView through a BookCommentCreatedCallback.
    CommentController.createComment(
        bookType,
        resourceId,
        itemId,
        BookCommentCreatedCallback(comments, adapter, textView),
    )
}
