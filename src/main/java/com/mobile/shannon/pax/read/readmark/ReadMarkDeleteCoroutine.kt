/*
 * Hands the mark's comment id to BookRepository.requestRecommend, with a SentenceCommentCallback
 * that carries the mark, the reply-list adapter reference and mode 1.
 */
package com.mobile.shannon.pax.read.readmark

import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.dictionary.sentence.SentenceCommentCallback
import com.mobile.shannon.pax.entity.read.ReadMark
import kotlin.jvm.internal.Ref

internal suspend fun readMarkDeleteCoroutine(item: ReadMark, replyListAdapterRef: Ref.ObjectRef<*>) {
    BookRepository.requestRecommend(
        commentId = item.commentId,
        callback = SentenceCommentCallback(item, replyListAdapterRef, 1)
    )
}
