/*
 * Requests comments for the book held by BookReadUserInfoListener, passing 0. When they arrive, it
 * opens the comment list dialog over the activity with a copy-on-write copy of the list and a
 * listener that ignores both its arguments.
 */
package com.mobile.shannon.pax.read.bookread

import com.mobile.shannon.pax.controllers.CommentController
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.read.CommentInputDialog
import java.util.concurrent.CopyOnWriteArrayList

class FetchBookCoroutine(private val activity: BookReadBaseActivity) {
    suspend fun run() {
        CommentController.getComments(PaxFileType.BOOK.requestType, BookReadUserInfoListener.currentBook.bookId, 0) { comments ->
            CommentInputDialog.showCommentList(activity, BookReadUserInfoListener.currentBook.bookId, PaxFileType.BOOK.requestType,
                BookReadUserInfoListener.currentBook.title(), CopyOnWriteArrayList(comments)) { _, _ -> }
        }
    }
}
