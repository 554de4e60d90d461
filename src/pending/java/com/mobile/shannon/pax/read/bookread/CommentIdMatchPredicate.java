/*
 * Tests whether a comment has the same id as the one captured at construction and returns a boxed
 * Boolean; a null captured comment never matches, and both mode branches compare the same way.
 */
package com.mobile.shannon.pax.read.bookread;

import com.mobile.shannon.pax.entity.comment.CommentEntity;

import kotlin.jvm.functions.Function1;

public final class CommentIdMatchPredicate implements Function1 {
    public final int mode;
    public final CommentEntity comment;

    public CommentIdMatchPredicate(CommentEntity commentEntity, int mode) {
        this.mode = mode;
        this.comment = commentEntity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        CommentEntity commentEntity = this.comment;
        // The cast has no null check, so a null argument throws at getId whenever the captured
        // comment is non-null.
        CommentEntity it = (CommentEntity) obj;
        switch (this.mode) {
            case 0:
                int i = BookReadBaseActivity.DEFAULT_FLAG;
                return Boolean.valueOf(commentEntity != null && it.getId() == commentEntity.getId());
            default:
                return Boolean.valueOf(commentEntity != null && it.getId() == commentEntity.getId());
        }
    }
}
