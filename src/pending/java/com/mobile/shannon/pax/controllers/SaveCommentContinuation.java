/*
 * Suspended state of CommentController.saveComment; invokeSuspend saves the awaited outcome and
 * calls saveComment again with this frame.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveCommentContinuation extends ContinuationImpl {
    final CommentController owner;
    Object result;
    int label;
    Object L$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resume; the low bits keep the state index.
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveComment(null, null, null, this);
    }

    public SaveCommentContinuation(CommentController owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
