package com.mobile.shannon.pax.read.bookread

import com.mobile.shannon.pax.controllers.CommentController
import com.mobile.shannon.pax.entity.file.PaxFileType

class FetchBookCoroutine(private val activity: BookReadBaseActivity) {
    suspend fun run() {
        // Loads comments for the current book, so currentBook must be set before this runs.
        CommentController.loadComments(
            BookReadUserInfoListener.currentBook.bookId.toString(),
            PaxFileType.BOOK.requestType,
            ReadingPage(activity, 3)
        )
    }
}
