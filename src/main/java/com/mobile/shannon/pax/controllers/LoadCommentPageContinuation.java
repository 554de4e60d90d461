/*
 * Suspended state of CommentController.loadCommentPage; invokeSuspend stores the outcome and calls
 * loadCommentPage again with this frame.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadCommentPageContinuation extends ContinuationImpl {
    final CommentController owner;
    /**
     * Value handed back on resume, read by the method after it is re-entered.
     */
    Object result;
    int label;
    Object L$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadCommentPage(0, 0, null, this);
    }

    public LoadCommentPageContinuation(CommentController owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
