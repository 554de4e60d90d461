package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for loadCommentPage with one saved local.
 */
public final class LoadCommentPageContinuation extends ContinuationImpl {
    final CommentController owner;
    Object result;
    int label;
    Object L$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The continuation goes in the second argument of loadCommentPage, not the last.
        return this.owner.loadCommentPage(0, this, null);
    }

    public LoadCommentPageContinuation(CommentController owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
