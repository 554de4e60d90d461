package com.mobile.shannon.pax.read.readmark

import com.mobile.shannon.pax.controllers.BookRepository

/**
 * Replies for commentId are handled by ThoughtReplyCallback2 kind 1.
 */
suspend fun OpenThoughtReplyAdapter.fetchThoughtRepliesCoroutine() {
    BookRepository.requestRecommend(commentId, ThoughtReplyCallback2(this, 1))
}
