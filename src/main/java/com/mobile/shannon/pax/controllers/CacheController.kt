package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.notification.CommentDetail
import com.mobile.shannon.pax.entity.read.ReadResponse

/**
 * Texts kept on the device: the article reader's copies, saved by BookRepository.saveReadResponse
 * each time a text is loaded; and a notice's comment, fetched to open it.
 */
object CacheController {

    /** Hands callback the kept copy of the text readId (copies are kept by id alone, whatever readType); nothing when none is kept. */
    suspend fun loadNewsRead(readId: String?, @Suppress("UNUSED_PARAMETER") readType: String?, callback: (ReadResponse) -> Unit) {
        BookRepository.queryAllReads { reads -> reads.firstOrNull { it.localId == readId }?.let(callback) }
    }

    /** Fetches the thread of comment commentId (comment/detailV2) for callback; provider runs when it answers. */
    suspend fun loadSourceDetails(commentId: Int, callback: (CommentDetail) -> Unit, provider: () -> Any?) {
        CommentController.getCommentDetail(commentId, callback)
        provider()
    }
}
