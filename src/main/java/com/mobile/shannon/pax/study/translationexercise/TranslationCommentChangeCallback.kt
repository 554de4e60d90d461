package com.mobile.shannon.pax.study.translationexercise

import com.mobile.shannon.pax.entity.comment.CommentEntity
import com.mobile.shannon.pax.read.comment.BookCommentListAdapter

/**
 * The translation exercise's comment callback (PageActionHandler's kind 16, moved here): a
 * comment of the exercise changed, so its list is bound again.
 */
class TranslationCommentChangeCallback(val target: Any) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val left = p1 as String
        val entity = p2 as CommentEntity
        val host = target as TranslationExerciseActivity
        (host.commentAdapter.value as BookCommentListAdapter?)?.notifyDataSetChanged()
        return Unit
    }
}
