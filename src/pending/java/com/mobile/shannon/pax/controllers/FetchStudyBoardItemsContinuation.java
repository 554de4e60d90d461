/*
 * Suspended state of ExamApiProvider.fetchStudyBoardItems; invokeSuspend re-enters that method
 * with this frame after the awaited value arrives.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchStudyBoardItemsContinuation extends ContinuationImpl {
    final ExamApiProvider owner;
    /**
     * Outcome handed in on resume, read by the method after re-entry.
     */
    Object result;
    int label;
    Object L$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchStudyBoardItems(null, null, null, this);
    }

    public FetchStudyBoardItemsContinuation(ExamApiProvider owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
