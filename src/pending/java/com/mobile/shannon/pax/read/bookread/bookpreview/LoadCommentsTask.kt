package com.mobile.shannon.pax.read.bookread.bookpreview

import android.widget.TextView
import com.mobile.shannon.pax.collection.SavedBooksCallback
import com.mobile.shannon.pax.controllers.CacheController
import com.mobile.shannon.pax.entity.comment.CommentEntity
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.read.bookread.BookReadUserInfoListener
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.x_2

suspend fun BookPreviewAdapter.loadComments(
    itemId: String,
    comments: CopyOnWriteArrayList<CommentEntity>,
    adapter: x_2,
    textView: TextView,
) {
    // Always the BOOK request type, whatever type the preview was opened with.
    val bookType = PaxFileType.BOOK.requestType
    val resourceId = BookReadUserInfoListener.currentBook.id()
    // Comments for itemId on the current book arrive through a SavedBooksCallback tagged 5, with
    // comments, adapter and textView.
    CacheController.loadComments(
        bookType,
        resourceId,
        itemId,
        SavedBooksCallback(comments, itemId, adapter, textView, this, 5),
    )
}
