package com.mobile.shannon.pax.dictionary.sentence

import com.mobile.shannon.pax.controllers.CommentController
import com.mobile.shannon.pax.entity.read.ReadMark
import kotlinx.coroutines.CoroutineScope

/** A thought's like, already flipped on its row, is flipped on the server (PUT comment/like of its comment). */
class LikeThoughtTask(private val thought: ReadMark) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CommentController.syncComment(thought.commentId)
    }
}
