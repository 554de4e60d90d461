package com.mobile.shannon.pax.dictionary.sentence

import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.controllers.CommentController
import com.mobile.shannon.pax.entity.read.ReadMark
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * The text typed as a reply to a thought is sent (a blank one is not); the thought's replies are
 * then fetched again into its reply list (SentenceCommentCallback kind 1).
 */
class PostReplyTask(
    private val thought: ReadMark,
    private val text: String,
    private val adapter: SentenceMultiFunctionAdapter,
    private val replyAdapterRef: Ref.ObjectRef<*>
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (text.isBlank()) return
        CommentController.sendReply(thought.commentId, text) {}
        BookRepository.requestRecommend(thought.commentId, SentenceCommentCallback(thought, replyAdapterRef, 1))
    }
}
